/*
 * Concrete binding for block_firmware_update_activity that resolves the layout's views into fields
 * once, when constructed. sViewsWithIds assigns each view id a slot in the array filled by
 * mapBindings, and the private constructor casts slot 0 to the root ScrollView and the other slots
 * to their field types. The layout has no variables or expressions, so setVariable stores nothing,
 * onFieldChange never reports a change, and executeBindings only resets the dirty flags.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class  BlockFirmwareUpdateActivityBindingImpl extends BlockFirmwareUpdateActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so ids start at 1. For example, R.id.download_spinner maps
        // to slot 11, which the constructor passes on as downloadSpinner.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.block_image_container, 1);
        sViewsWithIds.put(R.id.text_layout_container, 2);
        sViewsWithIds.put(R.id.text1, 3);
        sViewsWithIds.put(R.id.text3, 4);
        sViewsWithIds.put(R.id.text4, 5);
        sViewsWithIds.put(R.id.text5, 6);
        sViewsWithIds.put(R.id.text6, 7);
        sViewsWithIds.put(R.id.update_later, 8);
        sViewsWithIds.put(R.id.start_update, 9);
        sViewsWithIds.put(R.id.progress_view_screen, 10);
        sViewsWithIds.put(R.id.download_spinner, 11);
        sViewsWithIds.put(R.id.download_start_text, 12);
        sViewsWithIds.put(R.id.download_start_detail_text, 13);
        sViewsWithIds.put(R.id.progress_indicator, 14);
        sViewsWithIds.put(R.id.update_finish_screen, 15);
        sViewsWithIds.put(R.id.download_complete_label, 16);
        sViewsWithIds.put(R.id.download_complete_detail_1, 17);
        sViewsWithIds.put(R.id.download_complete_detail_2, 18);
        sViewsWithIds.put(R.id.got_it, 19);
    }

    public BlockFirmwareUpdateActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 covers the 19 ids in the table plus the root in slot 0. It must exceed the
        // highest slot number in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private BlockFirmwareUpdateActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero tells ViewDataBinding that there are no observable fields to track.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (com.alnero.meater_app.views.MEATERSpinner) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the root's layout tag, then setRootTag stores this binding on the root so that a
        // later lookup on the same view returns it.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Flags the binding dirty and requests the first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables need separate flags.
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
        // Every id is reported as set, because the layout has no variables to hold.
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
        // Taking the snapshot and clearing the flags under the lock shared with invalidateAll
        // makes hasPendingBindings return false after this pass, unless another invalidation
        // follows it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
