/*
 * Builds the intro_view binding. It locates seven id'd views plus the root, passes them to the
 * base class, and watches one observable slot for the DialViewModel. Dirty bits are guarded by the
 * object's lock: 0x1 marks a change reported by the observed model, and 0x2 marks invalidateAll.
 * executeBindings takes and clears them. Variable id 9 is routed to setModel.
 */
package com.alnero.meater_app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alnero.meater_app.R;

public class IntroViewBindingImpl extends IntroViewBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root, so these seven ids plus the root give the 8 entries
        // requested from mapBindings.
        sViewsWithIds.put(R.id.headingText, 1);
        sViewsWithIds.put(R.id.titleImage, 2);
        sViewsWithIds.put(R.id.titleImage1, 3);
        sViewsWithIds.put(R.id.row1, 4);
        sViewsWithIds.put(R.id.row2, 5);
        sViewsWithIds.put(R.id.row3, 6);
        sViewsWithIds.put(R.id.row4, 7);
    }

    public IntroViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // One walk of root fills an 8-entry array indexed by the slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private IntroViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One observed local field, the model at slot 0. Casts pick slots by index: R.id.row1 maps
        // to 4, so bindings[4] becomes row1. A view of another type in that slot throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (com.alnero.meater_app.views.TextWithImageRow) bindings[4]
            , (com.alnero.meater_app.views.TextWithImageRow) bindings[5]
            , (com.alnero.meater_app.views.TextWithImageRow) bindings[6]
            , (com.alnero.meater_app.views.TextWithImageRow) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the root's lookup tag, then setRootTag binds this object to the root.
        this.viewsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit with 0x2, so hasPendingBindings is true
                // afterwards.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 9 is the generated id of the model variable
        if (9 == variableId) {
            // A non-null value of another type throws ClassCastException. Null sets the model to
            // null.
            setModel((com.alnero.meater_app.viewmodel.DialViewModel) variable);
        }
        else {
            // Unknown ids return false and store nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alnero.meater_app.viewmodel.DialViewModel Model) {
        // Stores the model without setting a dirty bit or calling requestRebind.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is handled. Other local field ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.alnero.meater_app.viewmodel.DialViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.alnero.meater_app.viewmodel.DialViewModel Model, int fieldId) {
        // Field id 0 means the whole model changed and sets 0x1. Other field ids return false
        // without touching the flags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a bit set by a later change survives
            // for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
