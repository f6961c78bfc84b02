/*
 * Connects an inflated layout to a DialViewModel. The constructor finds fourteen views in one
 * mapBindings pass and hands them to the base class. The model can be set by variable id or
 * directly with setModel. Pending work lives in the mDirtyFlags bit set: invalidateAll and
 * onChangeModel set bits, hasPendingBindings reads them, and executeBindings takes and clears
 * them, all under this object's lock.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class MeaterExpectedRangeBindingImpl extends MeaterExpectedRangeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headingText, 1);
        sViewsWithIds.put(R.id.vertical_connection_1, 2);
        sViewsWithIds.put(R.id.subViewsContainer, 3);
        sViewsWithIds.put(R.id.imageView1, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.bleImageLayout1, 6);
        sViewsWithIds.put(R.id.bleText1, 7);
        sViewsWithIds.put(R.id.bleImage1, 8);
        sViewsWithIds.put(R.id.bleText2, 9);
        sViewsWithIds.put(R.id.divider3, 10);
        sViewsWithIds.put(R.id.imageView3, 11);
        sViewsWithIds.put(R.id.text1, 12);
        sViewsWithIds.put(R.id.bottomSapce, 13);
    }

    public MeaterExpectedRangeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates so that the view array is built once, before the base constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MeaterExpectedRangeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is the model slot handled in
        // onFieldChange case 0. Arguments follow the base constructor's parameter order, not slot
        // order: slot 8 (R.id.bleImage1) goes first and slot 0, the root RelativeLayout, goes
        // last.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.support.v7.widget.AppCompatTextView) bindings[7]
            , (com.alnero.meater_app.views.TextSwitcherTextView) bindings[9]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (com.alnero.meater_app.views.VerticalConnectionComponent) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the root's tag, then setRootTag stores this binding on the root so it can be
        // looked up from the view later.
        this.viewsContainer.setTag(null);
        setRootTag(root);
        // Field initializers have already run by this point, so the flags go from all ones to 0x2
        // and the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts: 0x2 after invalidateAll, 0x1 after a model change, and 0 once
            // executeBindings has taken the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is routed to setModel. Any other id changes nothing and returns
        // false.
        if (9 == variableId) {
            setModel((com.alnero.meater_app.viewmodel.DialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alnero.meater_app.viewmodel.DialViewModel Model) {
        // Stores the reference only; no dirty bit is set here.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.alnero.meater_app.viewmodel.DialViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.alnero.meater_app.viewmodel.DialViewModel Model, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Returning true lets the base class schedule a rebind, while
        // any other id leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a change arriving during the pass
        // sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Model
        flag 1 (0x2L): null
    flag mapping end*/
}
