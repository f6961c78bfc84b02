/*
 * Keeps the ready-to-rest list views in step with a DialListViewModel by recording what changed in
 * a bit mask and applying only the affected updates. setModel and the change callbacks from the
 * model and from its probeHasId ObservableBoolean each set a bit in mDirtyFlags under the object's
 * lock. executeBindings later takes and clears the mask, reads the needed model values and pushes
 * them to the views. Bits 0x1 (new model) and 0x20 (invalidateAll) sit in every check, so either
 * one refreshes all views.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.adapters.Converters;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DialListViewModel;

public class ListReadyToRestViewBindingImpl extends ListReadyToRestViewBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The label is the only view located by id, and it lands at bindings[4]. executeBindings
        // never updates it, so it keeps what the layout gives it.
        sViewsWithIds.put(R.id.removeFromHeatLabel, 4);
    }

    public ListReadyToRestViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five entries, indices 0 through 4, filled from the root before the private
        // constructor hands them out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListReadyToRestViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 listener slots: slot 0 for the model, slot 1 for model.probeHasId. The array order
        // differs from the parameter order: bindings[1] is the background and bindings[0] the
        // outer state view.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[3]
            );
        // Tags are cleared only on the four views found without an id. The label keeps its tag.
        this.readyToRestBg.setTag(null);
        this.readyToRestStateView.setTag(null);
        this.removeFromHeatNumberBox.setTag(null);
        this.removeStateMeaterNumberText.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the views reflect the model before any change event
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed. Bit 0x20 alone appears in every check of
                // executeBindings (0x25, 0x29, 0x23, 0x31), so all four updates run.
                mDirtyFlags = 0x20L;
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
        // 9 is the only variable id this binding accepts. Any other id leaves the binding
        // untouched and returns false.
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
        // Moves the slot 0 listener to the new model, so that model's property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every executeBindings check, so setting a new model, or null, rereads
            // every value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: 0 is the model and 1 is its
        // probeHasId.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((DialListViewModel) object, fieldId);
            case 1 :
                return onChangeModelProbeHasId((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(DialListViewModel model, int fieldId) {
        // Each recognised id sets its own bit. For example, 31 sets 0x4 (drawable, check 0x25), 48
        // sets 0x8 (tint colour, check 0x29) and 37 sets 0x10 (probe id text, check 0x31). Id 0
        // sets 0x1, as setModel does, so everything is redone. Any other id returns false and
        // marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProbeHasId(ObservableBoolean ModelProbeHasId, int fieldId) {
        // 0x2 falls only in check 0x23, so toggling probeHasId updates just the two visibilities.
        // For example, 0x2 & 0x25 is 0, so the background is left alone.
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
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSdkInt = getBuildSdkInt();
        // With a null model every value keeps its default: null background, colour 0, null text,
        // and probeHasIdGet false, which makes the box and the number INVISIBLE.
        com.alnero.meater_app.viewmodel.DialListViewModel model = mModel;
        android.graphics.drawable.Drawable modelReadyToRestBG = null;
        int modelProbeHasIdVISIBLEModelProbeHasIdINVISIBLE = 0;
        int modelReadyToRestBGColor = 0;
        ObservableBoolean modelProbeHasId = null;
        boolean modelProbeHasIdGet = false;
        java.lang.String modelMeaterProbeId = null;

        // 0x3f covers all six bits from 0x1 to 0x20, so the reads are skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {
                    if (model != null) {
                        // read model.readyToRestBGColor
                        modelReadyToRestBGColor = model.getReadyToRestBGColor();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                    if (model != null) {
                        // read model.readyToRestBG
                        modelReadyToRestBG = model.getReadyToRestBG();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (model != null) {
                        // read model.probeHasId
                        modelProbeHasId = model.probeHasId;
                    }
                    // Registers whatever probeHasId object the current model holds, so after a
                    // model swap the slot 1 listener follows the new one.
                    updateRegistration(1, modelProbeHasId);


                    if (modelProbeHasId != null) {
                        // read model.probeHasId.get()
                        modelProbeHasIdGet = modelProbeHasId.get();
                    }
                if((dirtyFlags & 0x23L) != 0) {
                    if(modelProbeHasIdGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read model.probeHasId.get() ? VISIBLE : INVISIBLE
                    modelProbeHasIdVISIBLEModelProbeHasIdINVISIBLE = ((modelProbeHasIdGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x31L) != 0) {
                    if (model != null) {
                        // read model.meaterProbeId
                        modelMeaterProbeId = model.getMeaterProbeId();
                    }
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.readyToRestBg, modelReadyToRestBG);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // background tint lists need API 21
            if (androidxDatabindingViewDataBindingSdkInt >= 21) {

                // Converters wraps the single colour in a ColorStateList. The same colour tints
                // the background and the number box, so the two always match.
                this.readyToRestBg.setBackgroundTintList(Converters.convertColorToColorStateList(modelReadyToRestBGColor));
            }
            if (androidxDatabindingViewDataBindingSdkInt >= 21) {

                this.removeFromHeatNumberBox.setBackgroundTintList(Converters.convertColorToColorStateList(modelReadyToRestBGColor));
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // INVISIBLE rather than GONE, so the box and text keep their space in the row while
            // the probe has no id.
            this.removeFromHeatNumberBox.setVisibility(modelProbeHasIdVISIBLEModelProbeHasIdINVISIBLE);
            this.removeStateMeaterNumberText.setVisibility(modelProbeHasIdVISIBLEModelProbeHasIdINVISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Without a model, modelMeaterProbeId stays null and the text is set to null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.removeStateMeaterNumberText, modelMeaterProbeId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
