/*
 * Builds the finish-register binding from an inflated view tree. mapBindings walks the tree and,
 * guided by the id table, puts each of the eleven views with ids into its slot of a twelve-entry
 * array, with the top ConstraintLayout in slot 0. The constructor casts the slots into the base
 * fields, tags the root with this binding and schedules a first rebind. There are no variables or
 * observed fields, so later binding passes only clear the dirty flag.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class ActivityFinishRegisterBindingImpl extends ActivityFinishRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers pair with the bindings indices in the private constructor; contentLayout's
        // 1 becomes bindings[1].
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.fullscreenContainer, 2);
        sViewsWithIds.put(R.id.fullscreenControls, 3);
        sViewsWithIds.put(R.id.fullscreenVideoView, 4);
        sViewsWithIds.put(R.id.instructionText, 5);
        sViewsWithIds.put(R.id.loadingView, 6);
        sViewsWithIds.put(R.id.playButton, 7);
        sViewsWithIds.put(R.id.previewVideoView, 8);
        sViewsWithIds.put(R.id.thumbnailView, 9);
        sViewsWithIds.put(R.id.videoContainer, 10);
        sViewsWithIds.put(R.id.videoOverlay, 11);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityFinishRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at index 0 and the eleven views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityFinishRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.VideoView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.VideoView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[11]
            );
        // The layout's top view must be a ConstraintLayout, or this cast throws.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, as a full refresh is the only pending work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear under the lock so a concurrent invalidateAll is never lost between
            // the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
