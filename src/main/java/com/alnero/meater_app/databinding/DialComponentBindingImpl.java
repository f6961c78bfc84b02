/*
 * Concrete binding for dial_component. It maps the layout's views into the superclass fields,
 * wraps the three ViewStub layers in ViewStubProxy objects tied to this binding, and keeps a dirty
 * flag word guarded by its own lock. setDetailFragmentModel only stores the model: it neither
 * registers it for change notifications nor sets a dirty bit. executeBindings clears the flags and
 * then runs the pending bindings of whichever stub layers have been inflated. It binds no values
 * into the dial, mask or container views itself.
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
import android.widget.FrameLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DetailFragmentModel;
import com.alnero.meater_app.views.MEATERDialView;
import com.alnero.meater_app.views.MaskLayerView;

public class DialComponentBindingImpl extends DialComponentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 are the views with ids, and slot 0 is the root FrameLayout, which gives the
        // 6 slots passed to mapBindings below.
        sViewsWithIds.put(R.id.progressArcLayer, 1);
        sViewsWithIds.put(R.id.fireLayerView, 2);
        sViewsWithIds.put(R.id.rippleLayer, 3);
        sViewsWithIds.put(R.id.maskLayerView, 4);
        sViewsWithIds.put(R.id.meaterView, 5);
    }
    private long mDirtyFlags = -1L;

    public DialComponentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The stubs are wrapped here because a stub's layout, and any binding for it, exists only
        // after the stub is inflated.
        super(bindingComponent, root, 1
            , new ViewStubProxy((ViewStub) bindings[2])
            , (MaskLayerView) bindings[4]
            , (MEATERDialView) bindings[5]
            , new ViewStubProxy((ViewStub) bindings[1])
            , new ViewStubProxy((ViewStub) bindings[3])
            , (FrameLayout) bindings[0]
            );
        // Each proxy is tied to this binding, so the layout it inflates later is bound in the
        // context of this binding.
        this.fireLayerView.setContainingBinding(this);
        this.progressArcLayer.setContainingBinding(this);
        this.rippleLayer.setContainingBinding(this);
        this.viewsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidate. executeBindings tests no bits, so any non-zero
                // value simply leads to a pass.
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
        // Only variable id 30 is accepted; any other id returns false.
        if (30 == variableId) {
            setDetailFragmentModel((DetailFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailFragmentModel(@Nullable DetailFragmentModel DetailFragmentModel) {
        // Assigns the field and nothing else: no registration, no dirty bit and no rebind request,
        // so setting a model does not by itself trigger a pass.
        this.mDetailFragmentModel = DetailFragmentModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetailFragmentModel((DetailFragmentModel) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 sets bit 0x1 and returns true, which tells the caller a rebind is wanted; any
     * other id is ignored.
     */
    private boolean onChangeDetailFragmentModel(DetailFragmentModel DetailFragmentModel, int fieldId) {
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
        // Each stub is checked separately because getBinding returns null until that stub is
        // inflated. Inflated layers are rebound in the order fire, progress arc, ripple.
        if (fireLayerView.getBinding() != null) {
            executeBindingsOn(fireLayerView.getBinding());
        }
        if (progressArcLayer.getBinding() != null) {
            executeBindingsOn(progressArcLayer.getBinding());
        }
        if (rippleLayer.getBinding() != null) {
            executeBindingsOn(rippleLayer.getBinding());
        }
    }
}
