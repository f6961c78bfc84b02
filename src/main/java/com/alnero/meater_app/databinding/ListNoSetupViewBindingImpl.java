/*
 * Binds a DialListViewModel to the no-setup row, driving only defaultViewMeaterNumber: its
 * background tint from defaultBGColor, its text from meaterProbeId and its visibility from
 * probeHasId. Pending work is a bit mask in which 0x1 is the whole model, 0x2 the probeHasId
 * ObservableBoolean, 0x4 and 0x8 single model properties, and 0x10 invalidateAll. Setters and
 * change listeners set bits and request a rebind; executeBindings takes and clears the mask, then
 * reads and writes only what its masks select.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.viewmodel.DialListViewModel;

public class ListNoSetupViewBindingImpl extends ListNoSetupViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ListNoSetupViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the root defaultStateView, 1 defaultViewMeaterNumber; no view is found by
        // id alone, so sViewsWithIds stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListNoSetupViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the model, 1 for its probeHasId field.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.defaultStateView.setTag(null);
        this.defaultViewMeaterNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask of executeBindings, so the first pass after construction
                // writes tint, text and visibility.
                mDirtyFlags = 0x10L;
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
        // 9: model variable id
        if (9 == variableId) {
            setModel((DialListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DialListViewModel Model) {
        // Moves the change listener from the previous model to this one before the field is
        // replaced.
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
                return onChangeModel((com.alnero.meater_app.viewmodel.DialListViewModel) object, fieldId);
            case 1 :
                return onChangeModelProbeHasId((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means all properties; the others mark defaultBGColor and meaterProbeId
    private boolean onChangeModel(com.alnero.meater_app.viewmodel.DialListViewModel Model, int fieldId) {
        // Bit 0x1 is part of every mask in executeBindings, so this refreshes all three bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProbeHasId(android.databinding.ObservableBoolean ModelProbeHasId, int fieldId) {
        // Sets 0x2, which only the 0x13 visibility mask contains, so a flip of probeHasId rewrites
        // visibility alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Clearing under the lock lets changes arriving mid-pass set new bits and schedule
            // another rebind.
            mDirtyFlags = 0;
        }
        java.lang.String modelMeaterProbeId = null;
        int modelDefaultBGColor = 0;
        boolean modelProbeHasId = false;
        com.alnero.meater_app.viewmodel.DialListViewModel model = mModel;
        int viewVISIBLEViewINVISIBLE = 0;
        android.databinding.ObservableBoolean modelProbeHasId1 = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a defaultBGColor change sets 0x4; 0x4 & 0x15 is nonzero while 0x4 & 0x13
            // and 0x4 & 0x19 are zero, so only the tint is refreshed.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (model != null) {
                        // read model.defaultBGColor
                        modelDefaultBGColor = model.getDefaultBGColor();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                        if (model != null) {
                            // read model.probeHasId
                            modelProbeHasId1 = model.probeHasId;
                        }
                        // Registered on each visibility pass so a replaced or null probeHasId
                        // field is tracked or dropped in slot 1.
                        updateRegistration(1, modelProbeHasId1);


                        if (modelProbeHasId1 != null) {
                            // read model.probeHasId.get()
                            modelProbeHasId = modelProbeHasId1.get();
                        }
                if((dirtyFlags & 0x13L) != 0) {
                    if(modelProbeHasId) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                        // read model.probeHasId.get() ? View.VISIBLE : View.INVISIBLE
                        viewVISIBLEViewINVISIBLE = ((modelProbeHasId) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x19L) != 0) {

                        if (model != null) {
                            // read model.meaterProbeId
                            modelMeaterProbeId = model.getMeaterProbeId();
                        }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Tint lists need API 21; below that the color is skipped and the view keeps its
            // existing background.
            if (getBuildSdkInt() >= 21) {
                    this.defaultViewMeaterNumber.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(modelDefaultBGColor));
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.defaultViewMeaterNumber, modelMeaterProbeId);
        }
        // With a null model or null probeHasId the flag stays false, so the number becomes
        // INVISIBLE but keeps its space.
        if ((dirtyFlags & 0x13L) != 0) {

            this.defaultViewMeaterNumber.setVisibility(viewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
