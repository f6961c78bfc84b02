/*
 * Concrete binding for block_expected_range that finds the layout's views once, at construction,
 * and passes them to the abstract parent. The static table sViewsWithIds maps each view id to a
 * slot in a 23-element array filled by mapBindings, with slot 0 holding the root. The private
 * constructor casts each slot to its field type. The layout has no variables or expressions, so
 * setVariable stores nothing, onFieldChange never reports a change, and executeBindings only
 * clears the dirty flags.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class  BlockExpectedRangeBindingImpl extends BlockExpectedRangeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 1 because mapBindings puts the root in slot 0. For example, R.id.bleText1
        // goes to slot 9, which the private constructor casts to AppCompatTextView for bleText1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headingText, 1);
        sViewsWithIds.put(R.id.vertical_connection_1, 2);
        sViewsWithIds.put(R.id.vertical_connection_2, 3);
        sViewsWithIds.put(R.id.screen5_image1, 4);
        sViewsWithIds.put(R.id.divider0, 5);
        sViewsWithIds.put(R.id.imageView1, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.bleImageLayout1, 8);
        sViewsWithIds.put(R.id.bleText1, 9);
        sViewsWithIds.put(R.id.bleImage1, 10);
        sViewsWithIds.put(R.id.bleText2, 11);
        sViewsWithIds.put(R.id.divider2, 12);
        sViewsWithIds.put(R.id.imageView2, 13);
        sViewsWithIds.put(R.id.divider3, 14);
        sViewsWithIds.put(R.id.bleImageLayout2, 15);
        sViewsWithIds.put(R.id.bleText3, 16);
        sViewsWithIds.put(R.id.bleImage2, 17);
        sViewsWithIds.put(R.id.bleText4, 18);
        sViewsWithIds.put(R.id.divider4, 19);
        sViewsWithIds.put(R.id.imageView3, 20);
        sViewsWithIds.put(R.id.text1, 21);
        sViewsWithIds.put(R.id.divider5, 22);
    }

    public BlockExpectedRangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 23 is the 22 ids in sViewsWithIds plus the root. It must stay one above the
        // highest slot so that every mapped index fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private BlockExpectedRangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields because this layout has no observable variables to watch.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.support.v7.widget.AppCompatTextView) bindings[9]
            , (com.alnero.meater_app.views.TextSwitcherTextView) bindings[11]
            , (android.support.v7.widget.AppCompatTextView) bindings[16]
            , (android.support.v7.widget.AppCompatTextView) bindings[18]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (com.alnero.meater_app.views.VerticalConnectionComponent) bindings[2]
            , (com.alnero.meater_app.views.VerticalConnectionComponent) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // viewsContainer is the root from slot 0. Its layout tag is cleared, then setRootTag
        // records this binding on the root so that a later lookup on the same view finds it.
        this.viewsContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings returns true
        // right after construction.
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
        // The layout declares no variables, so nothing is stored and every id is reported as set.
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
        // Reads and resets the flags under the same lock that invalidateAll uses. A concurrent
        // invalidation is either consumed by this pass or left pending for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
