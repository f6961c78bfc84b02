/*
 * Connects seven view stubs and their container to a dial model. The constructor maps the layout
 * into an eight-slot array, wraps each ViewStub slot in a proxy, links every proxy back to this
 * binding and schedules a first pass. A change to model property 0, reported through
 * onFieldChange, sets bit 0x1 of the dirty mask, and invalidateAll sets 0x2. Each executeBindings
 * pass clears the mask and runs the bindings of whichever stubs have been inflated, so one rebind
 * of this layout also refreshes the stub content.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DialViewModel;

public class ViewMeaterBindingImpl extends ViewMeaterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Stubs take slots 1 to 7, and the container fills slot 0 without this table. Another id
        // needs slot 8 and a larger count in mapBindings.
        sViewsWithIds.put(R.id.no_setup_stub, 1);
        sViewsWithIds.put(R.id.cooking_stub, 2);
        sViewsWithIds.put(R.id.readyToRest_stub, 3);
        sViewsWithIds.put(R.id.resting_stub, 4);
        sViewsWithIds.put(R.id.ready_stub, 5);
        sViewsWithIds.put(R.id.sOverCook_stub, 6);
        sViewsWithIds.put(R.id.overCook_stub, 7);
    }

    public ViewMeaterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewMeaterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, and onFieldChange treats index 0 as the model. Proxies
        // follow the superclass parameter order, not slot order: slot 2 becomes cookingStub and
        // slot 1 becomes noSetupStub.
        super(bindingComponent, root, 1
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , (android.widget.RelativeLayout) bindings[0]
            );
        // A linked proxy binds the layout it inflates using this binding's component. These links
        // are set before invalidateAll, so any later inflation already has its parent.
        this.cookingStub.setContainingBinding(this);
        this.noSetupStub.setContainingBinding(this);
        this.overCookStub.setContainingBinding(this);
        this.readyStub.setContainingBinding(this);
        this.readyToRestStub.setContainingBinding(this);
        this.restingStub.setContainingBinding(this);
        this.sOverCookStub.setContainingBinding(this);
        // Only the container, which came from slot 0 rather than the id table, has its tag reset.
        this.viewsContainer.setTag(null);
        setRootTag(root);
        // Queues the first pass even though no model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing turns the initial all-ones mask into 0x2, which is
                // still nonzero, so the pending state holds.
                mDirtyFlags = 0x2L;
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
        // Only variable id 9 is accepted, and the value is routed through setModel; any other id
        // returns false.
        if (9 == variableId) {
            setModel((DialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DialViewModel Model) {
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model. Other indices report no change, and returning false tells
        // the library not to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((DialViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(DialViewModel Model, int fieldId) {
        // Only property id 0, which an observable's notifyChange uses for the whole object, marks
        // the model dirty. Returning true then lets the library request a rebind.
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
        // The mask is snapshotted and zeroed in one locked step, so a change arriving during the
        // pass sets a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // only stubs that have been inflated carry a binding
        if (cookingStub.getBinding() != null) {
            executeBindingsOn(cookingStub.getBinding());
        }
        if (noSetupStub.getBinding() != null) {
            executeBindingsOn(noSetupStub.getBinding());
        }
        if (overCookStub.getBinding() != null) {
            executeBindingsOn(overCookStub.getBinding());
        }
        if (readyStub.getBinding() != null) {
            executeBindingsOn(readyStub.getBinding());
        }
        if (readyToRestStub.getBinding() != null) {
            executeBindingsOn(readyToRestStub.getBinding());
        }
        if (restingStub.getBinding() != null) {
            executeBindingsOn(restingStub.getBinding());
        }
        if (sOverCookStub.getBinding() != null) {
            executeBindingsOn(sOverCookStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
