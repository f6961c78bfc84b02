/*
 * Binds the firmware-update screen's views by looking up each id-tagged view once at construction
 * and handing the typed references to ActivityMeaterPlusFirmwareBinding. The static id table
 * drives mapBindings, which fills a twelve-slot array, and the private constructor casts each slot
 * to its view type, clears the root container's tag and queues a rebind. The dirty-flag methods
 * share mDirtyFlags under the instance lock. Because there are no variables or observable fields,
 * a rebind only clears the flag and changes no view.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.views.MEATERSpinner;

public class ActivityMeaterPlusFirmwareBindingImpl extends ActivityMeaterPlusFirmwareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so
        // slots run 1 to 11 and the array needs the 12 entries passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.meaterPlus_image_container, 1);
        sViewsWithIds.put(R.id.spinnerLayout, 2);
        sViewsWithIds.put(R.id.download_spinner, 3);
        sViewsWithIds.put(R.id.text, 4);
        sViewsWithIds.put(R.id.stateTxtView, 5);
        sViewsWithIds.put(R.id.progress_indicator, 6);
        sViewsWithIds.put(R.id.updateStartBtns, 7);
        sViewsWithIds.put(R.id.update_later, 8);
        sViewsWithIds.put(R.id.start_update, 9);
        sViewsWithIds.put(R.id.gotItLayout, 10);
        sViewsWithIds.put(R.id.got_it, 11);
    }

    public ActivityMeaterPlusFirmwareBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the superclass constructor receives the views, which is
        // why this public constructor delegates with the finished array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMeaterPlusFirmwareBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, slot 11
        // (got_it) is the third view argument. The 0 is the number of observed local fields, which
        // matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (MEATERSpinner) bindings[3]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[10]
            , (FrameLayout) bindings[1]
            , (ProgressBar) bindings[6]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[7]
            );
        this.baseLayoutContainer.setTag(null);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
