/*
 * Builds the setup screen binding by resolving its twelve id-tagged views and the untagged root
 * into a thirteen-slot array. The typed views go up to ActivityMeaterSetupBinding, while the root
 * RelativeLayout is kept privately. Construction ends with invalidateAll, which sets one dirty bit
 * and schedules a rebind. executeBindings later reads and clears that bit under the same lock, and
 * because there are no variables or observed fields, a rebind changes no view.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.views.MCDevView;

public class ActivityMeaterSetupBindingImpl extends ActivityMeaterSetupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are the array indices used by mapBindings. Slot 0 is the root, so the
        // highest slot, 12, gives an array size of 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabsContainer, 1);
        sViewsWithIds.put(R.id.smartCookButton, 2);
        sViewsWithIds.put(R.id.customCookButton, 3);
        sViewsWithIds.put(R.id.baseLayoutContainer, 4);
        sViewsWithIds.put(R.id.previousCookIndicator, 5);
        sViewsWithIds.put(R.id.previousCookText, 6);
        sViewsWithIds.put(R.id.downArrow, 7);
        sViewsWithIds.put(R.id.bottom_bar, 8);
        sViewsWithIds.put(R.id.help_btn, 9);
        sViewsWithIds.put(R.id.dev_icon, 10);
        sViewsWithIds.put(R.id.previousCookButton, 11);
        sViewsWithIds.put(R.id.setting_btn, 12);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityMeaterSetupBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMeaterSetupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in superclass parameter order, so slot 4 (baseLayoutContainer) comes
        // first and slot 1 (tabsContainer) comes last.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[3]
            , (MCDevView) bindings[10]
            , (ImageView) bindings[7]
            , (ImageView) bindings[9]
            , (ImageView) bindings[11]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[12]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag removes the layout marker from the root view once mapping is done.
        // setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because the layout has no variables. Any nonzero value makes
                // hasPendingBindings report true until executeBindings clears it.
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
        // Flags are copied and cleared under the lock. An invalidateAll that arrives during a pass
        // is therefore either included now or left pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
