/*
 * Concrete binding for guide_block_animation_views, which declares no variables. The constructor
 * maps the two views, tags the root and calls invalidateAll. That sets a one-bit dirty mask and
 * schedules a rebind. executeBindings only clears the mask again, because there are no expressions
 * to evaluate.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.views.BlockImageAnimationView;

public class GuideBlockAnimationViewsBindingImpl extends GuideBlockAnimationViewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the animated image needs an id entry, at slot 1; the root takes slot 0, which gives
        // the 2-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blockImageAnimated, 1);
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public GuideBlockAnimationViewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GuideBlockAnimationViewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields; bindings[1] is the image and bindings[0] the root
        // container.
        super(bindingComponent, root, 0
            , (BlockImageAnimationView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        this.viewsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the mask under the lock is the whole pass: it makes hasPendingBindings return
        // false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
