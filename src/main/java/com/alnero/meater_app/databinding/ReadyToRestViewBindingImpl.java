/*
 * Keeps the ready-to-rest views in step with a DialViewModel. Model assignment and observed
 * property changes OR bits into mDirtyFlags and request a rebind. executeBindings then consumes
 * the bits under the object lock, reads only the matching getters, and sets readyToRestBg's tint
 * plus removeStateProbeNumberLabel's text and visibility. The bits are described in the flag
 * mapping that closes the class.
 */
package com.alnero.meater_app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnero.meater_app.R;

public class ReadyToRestViewBindingImpl extends ReadyToRestViewBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // removeStatePrimaryLabel is found by id rather than by tag and lands in slot 3, after the
        // tagged slots 0 to 2.
        sViewsWithIds.put(R.id.removeStatePrimaryLabel, 3);
    }

    public ReadyToRestViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, one per view the superclass stores.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReadyToRestViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object: the model, at local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[3]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.readyToRestBg.setTag(null);
        this.removeStateProbeNumberLabel.setTag(null);
        this.rtsView.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes all views even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask in executeBindings, so setting just that bit
                // refreshes everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Every access to the flags after construction holds this lock, so this check sees a
            // consistent value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 9 is the model; any other id is reported back as not set.
        boolean variableSet = true;
        // 9: model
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
        // Registers for the new model's property changes, which come back through onFieldChange
        // with local id 0.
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
                return onChangeModel((com.alnero.meater_app.viewmodel.DialViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true for the four handled ids so that ViewDataBinding requests a rebind, and false
     * for any other id. Example: id 37 sets 0x4, which only the 0x15 mask matches, so only the
     * label text is rewritten.
     */
    private boolean onChangeModel(com.alnero.meater_app.viewmodel.DialViewModel Model, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 48: readyToRestBGColor
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 37: probe id
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 47: probeIdVisibility
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The swap happens under the lock, so bits set while this pass runs survive into the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null model leaves the defaults in place: color 0, null text and a GONE label.
        com.alnero.meater_app.viewmodel.DialViewModel model = mModel;
        int modelProbeIdVisibilityViewVISIBLEViewGONE = 0;
        int modelReadyToRestBGColor = 0;
        java.lang.String modelMeaterProbeId = null;
        boolean modelProbeIdVisibility = false;

        // 0x1f is the union of all input bits; each inner mask is 0x11 plus one property bit.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {

                    if (model != null) {
                        // read model.readyToRestBGColor
                        modelReadyToRestBGColor = model.getReadyToRestBGColor();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.probeIdVisibility
                        modelProbeIdVisibility = model.isProbeIdVisibility();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(modelProbeIdVisibility) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    modelProbeIdVisibilityViewVISIBLEViewGONE = modelProbeIdVisibility ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (model != null) {
                        // read model.meaterProbeId
                        modelMeaterProbeId = model.getMeaterProbeId();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Tint lists exist from API 21; below that the color is not applied.
            if (getBuildSdkInt() >= 21) {

                this.readyToRestBg.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(modelReadyToRestBGColor));
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.removeStateProbeNumberLabel, modelMeaterProbeId);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // GONE collapses the label so it takes no space when hidden.
            this.removeStateProbeNumberLabel.setVisibility(modelProbeIdVisibilityViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.readyToRestBGColor
        flag 2 (0x4L): model.meaterProbeId
        flag 3 (0x8L): model.probeIdVisibility
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): model.probeIdVisibility ? View.VISIBLE : View.GONE
        flag 6 (0x40L): model.probeIdVisibility ? View.VISIBLE : View.GONE
    flag mapping end*/
}
