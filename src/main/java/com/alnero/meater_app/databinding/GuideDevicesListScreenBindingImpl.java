/*
 * Concrete binding for guide_devices_list_screen, which declares no variables. The constructor
 * finds the 16 views by slot and passes them on in alphabetical order. It then tags the root and
 * calls invalidateAll, which sets a one-bit mask and schedules a rebind. executeBindings only
 * clears that mask, since nothing in the layout is bound to data.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.views.MEATERSpinner;

public class GuideDevicesListScreenBindingImpl extends GuideDevicesListScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and these 15 ids take slots 1 to 15, so the array needs 16 entries;
        // for example, scanning_spinner lands at slot 8.
        sViewsWithIds.put(R.id.topDivider, 1);
        sViewsWithIds.put(R.id.headingText, 2);
        sViewsWithIds.put(R.id.scanDevices, 3);
        sViewsWithIds.put(R.id.discover_recyler_view, 4);
        sViewsWithIds.put(R.id.scanningViewsContainer, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.searchingLayout, 7);
        sViewsWithIds.put(R.id.scanning_spinner, 8);
        sViewsWithIds.put(R.id.searchingMeaterText, 9);
        sViewsWithIds.put(R.id.nearText, 10);
        sViewsWithIds.put(R.id.unableFindProbeLayout, 11);
        sViewsWithIds.put(R.id.unableToFindText, 12);
        sViewsWithIds.put(R.id.getHelpTextView, 13);
        sViewsWithIds.put(R.id.searchAgainText, 14);
        sViewsWithIds.put(R.id.restartMeaterText, 15);
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public GuideDevicesListScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private GuideDevicesListScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the constructor: slot 4 becomes discoverRecylerView, slot
        // 13 getHelpTextView and slot 0 rootView. The count 0 means no local field is observed.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[4]
            , (TextView) bindings[13]
            , (TextView) bindings[2]
            , (ImageView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[15]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (MEATERSpinner) bindings[8]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[14]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[9]
            , (View) bindings[1]
            , (RelativeLayout) bindings[11]
            , (TextView) bindings[12]
            );
        // Clears the tag that let mapBindings find the root before setRootTag attaches this
        // binding to it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned, because it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, one bit is enough; it keeps hasPendingBindings true until the
                // next pass.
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
        // Clearing the mask under the lock is the whole pass, which makes hasPendingBindings
        // return false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
