/*
 * Concrete binding for the list view layout. It finds seven ViewStubs and the root in one
 * mapBindings pass, wraps each stub in a ViewStubProxy, and links every proxy back to this
 * binding. The model arrives through setVariable id 9 or setModel, and a change on observed slot 0
 * sets bit 0x1 in mDirtyFlags. executeBindings takes the flags under the lock, then runs pending
 * bindings on each stub that has already been inflated into a binding, so nested layouts are
 * updated as part of this binding's pass.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import com.alnero.meater_app.R;

public class MeaterListViewBindingImpl extends MeaterListViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_stub, 1);
        sViewsWithIds.put(R.id.cooking_stub, 2);
        sViewsWithIds.put(R.id.readyToRest_stub, 3);
        sViewsWithIds.put(R.id.resting_stub, 4);
        sViewsWithIds.put(R.id.ready_stub, 5);
        sViewsWithIds.put(R.id.sOverCook_stub, 6);
        sViewsWithIds.put(R.id.overCook_stub, 7);
    }

    public MeaterListViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MeaterListViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, the model. Stubs are wrapped in the base's parameter
        // order: slot 2 (R.id.cooking_stub) comes first and slot 1 (R.id.view_stub) comes last
        // among them.
        super(bindingComponent, root, 1
            , new ViewStubProxy((ViewStub) bindings[2])
            , new ViewStubProxy((ViewStub) bindings[7])
            , new ViewStubProxy((ViewStub) bindings[5])
            , new ViewStubProxy((ViewStub) bindings[3])
            , new ViewStubProxy((ViewStub) bindings[4])
            , new ViewStubProxy((ViewStub) bindings[6])
            , new ViewStubProxy((ViewStub) bindings[1])
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Each proxy needs its containing binding, so that when its stub inflates, the new layout
        // is bound with this binding's component and can be reached through getBinding.
        this.cookingStub.setContainingBinding(this);
        this.overCookStub.setContainingBinding(this);
        this.readyStub.setContainingBinding(this);
        this.readyToRestStub.setContainingBinding(this);
        this.restingStub.setContainingBinding(this);
        this.sOverCookStub.setContainingBinding(this);
        this.viewStub.setContainingBinding(this);
        this.viewsContainer.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so this replaces all ones with 0x2 and requests the
        // first rebind.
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
            // Nonzero after invalidateAll (0x2) or a model change (0x1); zero only after
            // executeBindings takes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 goes to setModel, and the cast throws ClassCastException for an object that is
        // not a DialListViewModel. Other ids return false.
        if (9 == variableId) {
            setModel((com.alnero.meater_app.viewmodel.DialListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alnero.meater_app.viewmodel.DialListViewModel Model) {
        // Stores the model only; no flag bit is set here.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.alnero.meater_app.viewmodel.DialListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.alnero.meater_app.viewmodel.DialListViewModel Model, int fieldId) {
        // fieldId 0 sets bit 0x1 and returns true so the base class can request a rebind; any
        // other id changes nothing.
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
        // Copying and clearing happen together under the lock, so bits set by a concurrent change
        // survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // getBinding is null until the stub has been inflated and bound, so stubs still waiting in
        // the hierarchy are skipped. Each inflated stub has its own pending bindings run in place.
        if (cookingStub.getBinding() != null) {
            executeBindingsOn(cookingStub.getBinding());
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
        if (viewStub.getBinding() != null) {
            executeBindingsOn(viewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Model
        flag 1 (0x2L): null
    flag mapping end*/
}
