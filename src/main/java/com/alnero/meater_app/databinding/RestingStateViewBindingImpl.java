/*
 * Keeps the resting-state views in step with a DialViewModel. Setting the model, and each observed
 * property change, ORs a bit into mDirtyFlags and requests a rebind. executeBindings consumes the
 * bits under the object lock, calls only the getters they select, and updates restingBg's tint and
 * the text and visibility of almostThere, restingStateProbeNumberLabel and restingStateTimeLabel.
 * Two of the visibilities map false to INVISIBLE, which keeps the view's space, while the probe
 * number maps false to GONE. Bit meanings are in the flag mapping that closes the class.
 */
package com.alnero.meater_app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnero.meater_app.R;

public class RestingStateViewBindingImpl extends RestingStateViewBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // restingStatePrimaryLabel is found by id, not by tag, and goes to slot 5, after the
        // tagged slots 0 to 4.
        sViewsWithIds.put(R.id.restingStatePrimaryLabel, 5);
    }

    public RestingStateViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, one per view the superclass keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RestingStateViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object, the model, at local field id 0.
        super(bindingComponent, root, 1
            , (com.alnero.meater_app.views.FontFitTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[5]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[4]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the tags that mapBindings used; restingStatePrimaryLabel is not in this list
        // because it was located by id.
        this.almostThere.setTag(null);
        this.restingBg.setTag(null);
        this.restingStateProbeNumberLabel.setTag(null);
        this.restingStateTimeLabel.setTag(null);
        this.restingView.setTag(null);
        setRootTag(root);
        // Makes the first pass write all views even if no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here invalidateAll is bit 0x100, since bits 0 to 7 hold the model and its seven
                // properties. Every mask in executeBindings includes 0x100, so this bit alone
                // refreshes all views.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction the flags are touched only under this lock, so a nonzero value
            // means work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 9 is the model; other ids return false as not used here.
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
        // Moves the property listener to the new model; its changes arrive in onFieldChange as
        // local id 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is in every mask, so a new model rereads all seven getters.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the model, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.alnero.meater_app.viewmodel.DialViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each handled property id sets its own bit and returns true so that a rebind is requested;
     * other ids return false. Example: id 49 sets 0x4, and only the 0x105 mask (model, that bit
     * and invalidateAll) contains it, so only restingStateTimeLabel's text is reset. Id 36 sets
     * 0x8, which only 0x109 tests, and that mask drives the time label's visibility.
     */
    private boolean onChangeModel(com.alnero.meater_app.viewmodel.DialViewModel Model, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 27: restingBGColor
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 49: restingRemainingTime
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 36: restingTitleVisibility
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 66: restingRemainingText
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // 2: restingRemainingTextVisibility
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // 37: probe id
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // 47: probeIdVisibility
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step keeps any bits set during this pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once; if it is null, every value below keeps its default: color 0,
        // null texts, INVISIBLE for the two resting visibilities and GONE for the probe number.
        com.alnero.meater_app.viewmodel.DialViewModel model = mModel;
        int modelRestingBGColor = 0;
        java.lang.String modelRestingRemainingText = null;
        int modelRestingTitleVisibilityViewVISIBLEViewINVISIBLE = 0;
        boolean modelRestingTitleVisibility = false;
        boolean modelRestingRemainingTextVisibility = false;
        int modelRestingRemainingTextVisibilityViewVISIBLEViewINVISIBLE = 0;
        int modelProbeIdVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String modelMeaterProbeId = null;
        boolean modelProbeIdVisibility = false;
        java.lang.String modelRestingRemainingTime = null;

        // 0x1ff covers bits 0 to 8, every input bit; each inner mask is 0x101 plus one property
        // bit.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x103L) != 0) {

                    if (model != null) {
                        // read model.restingBGColor
                        modelRestingBGColor = model.getRestingBGColor();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (model != null) {
                        // read model.restingRemainingText
                        modelRestingRemainingText = model.getRestingRemainingText();
                    }
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (model != null) {
                        // read model.restingTitleVisibility
                        modelRestingTitleVisibility = model.isRestingTitleVisibility();
                    }
                if((dirtyFlags & 0x109L) != 0) {
                    if(modelRestingTitleVisibility) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // INVISIBLE rather than GONE, so the hidden time label keeps its space.
                    modelRestingTitleVisibilityViewVISIBLEViewINVISIBLE = modelRestingTitleVisibility ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (model != null) {
                        // read model.restingRemainingTextVisibility
                        modelRestingRemainingTextVisibility = model.isRestingRemainingTextVisibility();
                    }
                if((dirtyFlags & 0x121L) != 0) {
                    if(modelRestingRemainingTextVisibility) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // Same INVISIBLE mapping for almostThere.
                    modelRestingRemainingTextVisibilityViewVISIBLEViewINVISIBLE = modelRestingRemainingTextVisibility ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (model != null) {
                        // read model.meaterProbeId
                        modelMeaterProbeId = model.getMeaterProbeId();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (model != null) {
                        // read model.probeIdVisibility
                        modelProbeIdVisibility = model.isProbeIdVisibility();
                    }
                if((dirtyFlags & 0x181L) != 0) {
                    if(modelProbeIdVisibility) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // Unlike the other two visibilities, a hidden probe number collapses to GONE.
                    modelProbeIdVisibilityViewVISIBLEViewGONE = modelProbeIdVisibility ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (model != null) {
                        // read model.restingRemainingTime
                        modelRestingRemainingTime = model.getRestingRemainingTime();
                    }
            }
        }
        // Each write below uses the same mask as the read above it, so a view is touched only when
        // its value was refreshed.
        if ((dirtyFlags & 0x111L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.almostThere, modelRestingRemainingText);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.almostThere.setVisibility(modelRestingRemainingTextVisibilityViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            // Tint lists need API 21; on older platforms the color is not applied.
            if (getBuildSdkInt() >= 21) {

                this.restingBg.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(modelRestingBGColor));
            }
        }
        if ((dirtyFlags & 0x141L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.restingStateProbeNumberLabel, modelMeaterProbeId);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.restingStateProbeNumberLabel.setVisibility(modelProbeIdVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.restingStateTimeLabel, modelRestingRemainingTime);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // restingTitleVisibility controls restingStateTimeLabel, while almostThere follows
            // restingRemainingTextVisibility.
            this.restingStateTimeLabel.setVisibility(modelRestingTitleVisibilityViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.restingBGColor
        flag 2 (0x4L): model.restingRemainingTime
        flag 3 (0x8L): model.restingTitleVisibility
        flag 4 (0x10L): model.restingRemainingText
        flag 5 (0x20L): model.restingRemainingTextVisibility
        flag 6 (0x40L): model.meaterProbeId
        flag 7 (0x80L): model.probeIdVisibility
        flag 8 (0x100L): invalidateAll
        flag 9 (0x200L): model.restingRemainingTextVisibility ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): model.restingRemainingTextVisibility ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): model.probeIdVisibility ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): model.probeIdVisibility ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): model.restingTitleVisibility ? View.VISIBLE : View.INVISIBLE
        flag 14 (0x4000L): model.restingTitleVisibility ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
