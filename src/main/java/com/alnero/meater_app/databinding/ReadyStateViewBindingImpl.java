/*
 * Pushes DialViewModel values into the ready-state views. setModel and observed model property
 * changes set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears the
 * bits under the object lock, calls only the getters whose bits are set, and updates finishedBg's
 * tint and finishedProbeNumber's text and visibility. Bit meanings are listed in the flag mapping
 * at the end of the class.
 */
package com.alnero.meater_app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnero.meater_app.R;

public class ReadyStateViewBindingImpl extends ReadyStateViewBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression, mapped to bindings slots 3 and 4, after
        // the tagged views in slots 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.readyLabel, 3);
        sViewsWithIds.put(R.id.happyLabel, 4);
    }

    public ReadyStateViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills one slot per view the superclass keeps, five here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReadyStateViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[4]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.finishedBg.setTag(null);
        this.finishedProbeNumber.setTag(null);
        this.finishedView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x10 alone is enough, because every mask tested in executeBindings includes
        // it, so all three view updates run.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction this field is read and written only under this lock, so any set
            // bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 9, the model, is used here; any other id returns false to tell the caller it was
        // not set.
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
        // Moves the change listener to the new model, whose changes then arrive in onFieldChange
        // as local id 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model refreshes all the views.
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
     * Maps a model property id to a dirty bit and returns true so that a rebind follows; unused
     * ids return false. Example: id 12 sets 0x2, which only the 0x13 mask tests, so only the tint
     * is redone.
     */
    private boolean onChangeModel(com.alnero.meater_app.viewmodel.DialViewModel Model, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 12: readyBGColor
        else if (fieldId == 12) {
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
        // Takes and clears the bits in one locked step, so a change that arrives during this pass
        // sets fresh bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model the defaults below stay in place: color 0, null text and a GONE probe
        // number.
        com.alnero.meater_app.viewmodel.DialViewModel model = mModel;
        int modelReadyBGColor = 0;
        java.lang.String modelMeaterProbeId = null;
        int modelProbeIdVisibilityViewVISIBLEViewGONE = 0;
        boolean modelProbeIdVisibility = false;

        // 0x1f covers every input bit; each inner mask pairs the model and invalidateAll bits
        // (0x11) with one property bit.
        if ((dirtyFlags & 0x1fL) != 0) {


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
            if ((dirtyFlags & 0x13L) != 0) {

                    if (model != null) {
                        // read model.readyBGColor
                        modelReadyBGColor = model.getReadyBGColor();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (model != null) {
                        // read model.meaterProbeId
                        modelMeaterProbeId = model.getMeaterProbeId();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Tint lists need API 21, so on older platforms the color is read but not applied.
            if (getBuildSdkInt() >= 21) {

                this.finishedBg.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(modelReadyBGColor));
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.finishedProbeNumber, modelMeaterProbeId);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // GONE, so a hidden probe number takes no room in the layout.
            this.finishedProbeNumber.setVisibility(modelProbeIdVisibilityViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.readyBGColor
        flag 2 (0x4L): model.meaterProbeId
        flag 3 (0x8L): model.probeIdVisibility
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): model.probeIdVisibility ? View.VISIBLE : View.GONE
        flag 6 (0x40L): model.probeIdVisibility ? View.VISIBLE : View.GONE
    flag mapping end*/
}
