/*
 * Concrete binding for guide_block_activity: it finds views by slot, wraps each ViewStub in a
 * ViewStubProxy linked back to this binding, and tracks pending work in a bit mask. The
 * constructor maps the views, links the stubs, tags the root and ends with invalidateAll, which
 * marks work pending and schedules a rebind. The model arrives through setVariable or setModel,
 * and a whole-object change reported for local field 0 sets a dirty bit. executeBindings clears
 * the mask under the lock, then runs the nested binding of every stub that has been inflated.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DialViewModel;

public class GuideBlockActivityBindingImpl extends GuideBlockActivityBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array. Slot 0 is the root, so the ids use slots 1
        // to 11, and the array needs 12 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionbarDivider, 1);
        sViewsWithIds.put(R.id.introViewStub, 2);
        sViewsWithIds.put(R.id.chargerAnatomyViewStub, 3);
        sViewsWithIds.put(R.id.deviceAnatomyStub, 4);
        sViewsWithIds.put(R.id.permissionStub, 5);
        sViewsWithIds.put(R.id.turnOnBlockStub, 6);
        sViewsWithIds.put(R.id.blockWifiStub, 7);
        sViewsWithIds.put(R.id.blockAnimationStub, 8);
        sViewsWithIds.put(R.id.dialViewStub, 9);
        sViewsWithIds.put(R.id.rangeStub1, 10);
        sViewsWithIds.put(R.id.rangeStub2, 11);
    }
    /**
     * Bit 0x1 marks a whole-model change and 0x2 a full invalidation. The start value -1 has every
     * bit set until the constructor narrows it to 0x2 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public GuideBlockActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private GuideBlockActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical order, not slot order: blockAnimationStub
        // takes slot 8 and parentContainer slot 0. The count of 1 gives the single observable
        // local field, index 0, that onFieldChange handles.
        super(bindingComponent, root, 1
            , (View) bindings[1]
            , (ViewStubProxy) new ViewStubProxy((ViewStub) bindings[8])
            , (ViewStubProxy) new ViewStubProxy((ViewStub) bindings[7])
            , (ViewStubProxy) new ViewStubProxy((ViewStub) bindings[3])
            , (ViewStubProxy) new ViewStubProxy((ViewStub) bindings[4])
            , (ViewStubProxy) new ViewStubProxy((ViewStub) bindings[9])
            , (ViewStubProxy) new ViewStubProxy((ViewStub) bindings[2])
            , (RelativeLayout) bindings[0]
            , (ViewStubProxy) new ViewStubProxy((ViewStub) bindings[5])
            , (ViewStubProxy) new ViewStubProxy((ViewStub) bindings[10])
            , (ViewStubProxy) new ViewStubProxy((ViewStub) bindings[11])
            , (ViewStubProxy) new ViewStubProxy((ViewStub) bindings[6])
            );
        // Each proxy keeps this binding as its container and uses it when its stub is later
        // inflated.
        this.blockAnimationStub.setContainingBinding(this);
        this.blockWifiStub.setContainingBinding(this);
        this.chargerAnatomyViewStub.setContainingBinding(this);
        this.deviceAnatomyStub.setContainingBinding(this);
        this.dialViewStub.setContainingBinding(this);
        this.introViewStub.setContainingBinding(this);
        // Clears the tag that let mapBindings find the root; setRootTag then attaches this binding
        // to the root view so bind can find it later.
        this.parentContainer.setTag(null);
        this.permissionStub.setContainingBinding(this);
        this.rangeStub1.setContainingBinding(this);
        this.rangeStub2.setContainingBinding(this);
        this.turnOnBlockStub.setContainingBinding(this);
        setRootTag(root);
        // Runs last, after every field is assigned, because it schedules a rebind that reads those
        // fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing makes 0x2 stand for everything. The lock matches the one in
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings clears the mask, and again whenever a dirty
        // bit is set.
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
        // 9 is the id of the "model" variable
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
        switch (localFieldId) {
            case 0 :
                return onChangeModel((DialViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning all properties, sets bit 0x1 and returns true. A single-property
     * change returns false and leaves the mask unchanged.
     */
    private boolean onChangeModel(DialViewModel Model, int fieldId) {
        // 0 means all properties changed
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
            mDirtyFlags = 0;
        }
        // A stub that has not been inflated has no binding and is skipped. Each inflated one has
        // its nested bindings run now, in this fixed order.
        if (this.blockAnimationStub.getBinding() != null) {
            executeBindingsOn(this.blockAnimationStub.getBinding());
        }
        if (this.blockWifiStub.getBinding() != null) {
            executeBindingsOn(this.blockWifiStub.getBinding());
        }
        if (this.chargerAnatomyViewStub.getBinding() != null) {
            executeBindingsOn(this.chargerAnatomyViewStub.getBinding());
        }
        if (this.deviceAnatomyStub.getBinding() != null) {
            executeBindingsOn(this.deviceAnatomyStub.getBinding());
        }
        if (this.dialViewStub.getBinding() != null) {
            executeBindingsOn(this.dialViewStub.getBinding());
        }
        if (this.introViewStub.getBinding() != null) {
            executeBindingsOn(this.introViewStub.getBinding());
        }
        if (this.permissionStub.getBinding() != null) {
            executeBindingsOn(this.permissionStub.getBinding());
        }
        if (this.rangeStub1.getBinding() != null) {
            executeBindingsOn(this.rangeStub1.getBinding());
        }
        if (this.rangeStub2.getBinding() != null) {
            executeBindingsOn(this.rangeStub2.getBinding());
        }
        if (this.turnOnBlockStub.getBinding() != null) {
            executeBindingsOn(this.turnOnBlockStub.getBinding());
        }
    }
}
