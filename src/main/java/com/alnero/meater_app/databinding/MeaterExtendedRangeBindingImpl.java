/*
 * Concrete binding for the extended-range layout with no model. The constructor finds twenty-two
 * views by ID, plus the root, in one mapBindings pass and hands them to the abstract base. Nothing
 * is observed, so the base gets a local field count of 0 and onFieldChange reports no change. The
 * only pending-work bit is 0x1: invalidateAll sets it, executeBindings clears it under the
 * object's lock, and hasPendingBindings reports it.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class MeaterExtendedRangeBindingImpl extends MeaterExtendedRangeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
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

    public MeaterExtendedRangeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the view array first, then delegates to the private constructor, which casts each
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private MeaterExtendedRangeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields. Arguments follow the base's parameter order: slot 10
        // (R.id.bleImage1) comes first, slot 17 (R.id.bleImage2) second, and the root in slot 0
        // last.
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
        // Clears the root's tag, then stores this binding on the root so it can be found from the
        // view.
        this.viewsContainer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class uses, so a full invalidation sets just that bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings zeroes the flags, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so nothing is stored and the method reports true for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because the local field count is 0, so no observed slot can reach here, and every
        // change is reported as none.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags in one locked step; this is what makes hasPendingBindings
        // return false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
