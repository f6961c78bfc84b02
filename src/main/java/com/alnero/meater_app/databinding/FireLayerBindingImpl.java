/*
 * Keeps fireView's alpha and visibility in step with a DetailFragmentModel. setModel and model
 * change callbacks raise bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock and uses two masks, so each view property is reapplied only
 * when its own input or the model itself changed. Bit 0x1 marks a new model, 0x2 an alpha change,
 * 0x4 a visibility change and 0x8 a full invalidation.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class FireLayerBindingImpl extends FireLayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fireView, 1);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FireLayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FireLayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by the model at index 0.
        super(bindingComponent, root, 1
            , (com.alnero.meater_app.views.FireLayer) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks, 0xb and 0xd, so a full invalidation reapplies alpha
                // and visibility together.
                mDirtyFlags = 0x8L;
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
        // Only variable id 9 is accepted, and it is cast to DetailFragmentModel, so a non-null
        // object of another type throws ClassCastException.
        if (9 == variableId) {
            setModel((com.alnero.meater_app.viewmodel.DetailFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alnero.meater_app.viewmodel.DetailFragmentModel Model) {
        // Registering before storing means the new model's change events reach onFieldChange
        // through slot 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.alnero.meater_app.viewmodel.DetailFragmentModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.alnero.meater_app.viewmodel.DetailFragmentModel Model, int fieldId) {
        // Each known field id raises its own bit: 0 the model bit, 44 the alpha bit and 43 the
        // visibility bit. True makes the base class request a rebind, and any other id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        float modelAlpha = 0f;
        // These defaults apply when the model is null: alpha 0f and visibility false, which hides
        // fireView with GONE.
        boolean modelFireLayerVisibility = false;
        com.alnero.meater_app.viewmodel.DetailFragmentModel model = mModel;

        // Example: a field 43 change raises 0x4. Since 0x4 & 0xb is 0, alpha is left alone, while
        // 0x4 & 0xd is nonzero, so visibility is read and set.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                    // read model.getAlpha
                    if (model != null) {
                        modelAlpha = model.getAlpha();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                    // read model.isFireLayerVisibility
                    if (model != null) {
                        modelFireLayerVisibility = model.isFireLayerVisibility();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.fireView.setAlpha(modelAlpha);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // GONE rather than INVISIBLE, so a hidden fireView also takes up no layout space.
            this.fireView.setVisibility(modelFireLayerVisibility ? View.VISIBLE : View.GONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.getAlpha()
        flag 2 (0x4L): model.isFireLayerVisibility()
        flag 3 (0x8L): all bindings invalidated
    flag mapping end*/

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
