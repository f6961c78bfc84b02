/*
 * Builds the activity layout's binding by mapping 11 slots from the view tree, wrapping each
 * ViewStub slot in a ViewStubProxy and handing everything to the parent constructor. Each proxy is
 * linked to this binding, which it uses when its stub is inflated later. A dirty-flag word guarded
 * by the object's lock records invalidation (0x2) and model changes (0x1). executeBindings clears
 * that word and then runs pending bindings on each stub whose layout has been inflated, while
 * setModel only stores the model.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class GuideMeaterActivityBindingImpl extends GuideMeaterActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each id its slot number in the array from mapBindings; slot 0 is the root, and the ten
     * ids take slots 1 to 10.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionbar_divider, 1);
        sViewsWithIds.put(R.id.introViewStub, 2);
        sViewsWithIds.put(R.id.chargerAnatomyViewStub, 3);
        sViewsWithIds.put(R.id.plusChargerAnatomyViewStub, 4);
        sViewsWithIds.put(R.id.deviceAnatomyStub, 5);
        sViewsWithIds.put(R.id.permissionStub, 6);
        sViewsWithIds.put(R.id.connectToDeviceStub, 7);
        sViewsWithIds.put(R.id.dialViewStub, 8);
        sViewsWithIds.put(R.id.rangeStub1, 9);
        sViewsWithIds.put(R.id.rangeStub2, 10);
    }

    public GuideMeaterActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 11 slots: the root plus the ten mapped ids. For example, R.id.dialViewStub
        // maps to 8, so bindings[8] is wrapped and becomes dialViewStub.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GuideMeaterActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The divider and the root are cast directly, while slots 2 to 10 must hold ViewStub
        // elements because they are wrapped in proxies; any other element type throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , new ViewStubProxy((android.view.ViewStub) bindings[3])
            , new ViewStubProxy((android.view.ViewStub) bindings[7])
            , new ViewStubProxy((android.view.ViewStub) bindings[5])
            , new ViewStubProxy((android.view.ViewStub) bindings[8])
            , new ViewStubProxy((android.view.ViewStub) bindings[2])
            , (android.widget.RelativeLayout) bindings[0]
            , new ViewStubProxy((android.view.ViewStub) bindings[6])
            , new ViewStubProxy((android.view.ViewStub) bindings[4])
            , new ViewStubProxy((android.view.ViewStub) bindings[9])
            , new ViewStubProxy((android.view.ViewStub) bindings[10])
            );
        // Each proxy is linked to this binding so that, when its stub inflates, the child binding
        // is created with this binding's component.
        this.chargerAnatomyViewStub.setContainingBinding(this);
        this.connectToDeviceStub.setContainingBinding(this);
        this.deviceAnatomyStub.setContainingBinding(this);
        this.dialViewStub.setContainingBinding(this);
        this.introViewStub.setContainingBinding(this);
        // The root tag is cleared, and then setRootTag stores this binding on the root view, where
        // DataBindingUtil.getBinding can find it.
        this.parentContainer.setTag(null);
        this.permissionStub.setContainingBinding(this);
        this.plusChargerAnatomyViewStub.setContainingBinding(this);
        this.rangeStub1.setContainingBinding(this);
        this.rangeStub2.setContainingBinding(this);
        setRootTag(root);
        // Runs after the field initializer, replacing its all-ones value with 0x2 and scheduling
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The assignment drops any pending model bit, so only 0x2 stays set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set; only executeBindings resets the word to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9: the "model" variable id
        if (9 == variableId) {
            setModel((com.alnero.meater_app.viewmodel.DialViewModel) variable);
        }
        else {
            // An unknown id is ignored and reported with false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.alnero.meater_app.viewmodel.DialViewModel Model) {
        // Only stores the reference: no flag is set, no rebind is requested, and the stub bindings
        // do not receive the model.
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
        // Only field id 0 sets the model bit and returns true; other ids return false and cause no
        // rebind.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The word is copied and zeroed in one locked step, so a later change sets a new bit
            // instead of being cleared unseen; the copy is not read afterwards.
            mDirtyFlags = 0;
        }
        // A stub that has not been inflated has no binding and is skipped. Each inflated stub runs
        // its pending bindings now, in the order listed, whatever bits were set.
        if (chargerAnatomyViewStub.getBinding() != null) {
            executeBindingsOn(chargerAnatomyViewStub.getBinding());
        }
        if (connectToDeviceStub.getBinding() != null) {
            executeBindingsOn(connectToDeviceStub.getBinding());
        }
        if (deviceAnatomyStub.getBinding() != null) {
            executeBindingsOn(deviceAnatomyStub.getBinding());
        }
        if (dialViewStub.getBinding() != null) {
            executeBindingsOn(dialViewStub.getBinding());
        }
        if (introViewStub.getBinding() != null) {
            executeBindingsOn(introViewStub.getBinding());
        }
        if (permissionStub.getBinding() != null) {
            executeBindingsOn(permissionStub.getBinding());
        }
        if (plusChargerAnatomyViewStub.getBinding() != null) {
            executeBindingsOn(plusChargerAnatomyViewStub.getBinding());
        }
        if (rangeStub1.getBinding() != null) {
            executeBindingsOn(rangeStub1.getBinding());
        }
        if (rangeStub2.getBinding() != null) {
            executeBindingsOn(rangeStub2.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
