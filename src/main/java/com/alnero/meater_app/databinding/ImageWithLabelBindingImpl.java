/*
 * Builds the image_with_label binding by collecting the root and three id'd views from the
 * inflated tree and passing them to the base class. There are no variables and no observed fields,
 * so the single dirty bit only records whether invalidateAll ran since the last executeBindings.
 */
package com.alnero.meater_app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alnero.meater_app.R;

public class ImageWithLabelBindingImpl extends ImageWithLabelBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot in the bindings array. Slot 0 is kept for the root, so three ids
        // need 1 + 3 = 4 slots, which is the 4 passed to mapBindings.
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.label, 2);
        sViewsWithIds.put(R.id.txtViewGuide, 3);
    }

    public ImageWithLabelBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks root once and returns the views indexed by the slots in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageWithLabelBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero observed local fields. Each cast must match the view type in the layout: slot 1
        // (R.id.imageView) must hold an ImageView, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[2]
            , (android.support.constraint.Guideline) bindings[3]
            );
        // Clears the tag that marked the root for lookup. setRootTag then links this binding to
        // the root view.
        this.baseLayoutContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit. Once it is set, hasPendingBindings stays true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and returns true without storing anything.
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
            // Reads and zeroes the flags in one locked step, so hasPendingBindings is false
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
