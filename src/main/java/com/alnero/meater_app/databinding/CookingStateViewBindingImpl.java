/*
 * Keeps the five views of the cooking-state layout in step with a DialViewModel. setModel
 * registers the model as observed slot 0, so each property change the model reports reaches
 * onFieldChange, and onChangeModel turns it into one dirty bit. executeBindings then takes and
 * clears mDirtyFlags and re-reads a getter only when its own bit, the model bit 0x1 or the
 * catch-all bit 0x80 is set. Only six view properties are written: probe-number text, tint and
 * visibility, plus the visibility of the estimate label, time label and time value. All flag
 * changes happen under the object lock, and view work waits for the scheduled rebind.
 */
package com.alnero.meater_app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnero.meater_app.viewmodel.DialViewModel;

public class CookingStateViewBindingImpl extends CookingStateViewBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every bound view is found through its layout tag, so no id table is needed.
        sViewsWithIds = null;
    }

    public CookingStateViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array; slot 0 holds the RelativeLayout passed on as
        // defaultView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CookingStateViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one local observable field, the model, which setModel registers in slot 0.
        super(bindingComponent, root, 1
            , (com.alnero.meater_app.views.FontFitTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[1]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[3]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[2]
            );
        this.cookStateProbeNumberLabel.setTag(null);
        this.defaultView.setTag(null);
        this.estimataLabel.setTag(null);
        this.timeLabel.setTag(null);
        this.timeValue.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets all views from the model or from defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the catch-all bit: every mask in executeBindings includes it, so this
                // bit alone refreshes all six view properties.
                mDirtyFlags = 0x80L;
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
        // 9 is the binding id of the model variable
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
        // Moves the change listener from the previous model to the new one before storing it, so
        // later property changes from the new model arrive in onFieldChange slot 0. With null,
        // only the old listener is removed.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 appears in every mask, so a new model refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((DialViewModel) object, fieldId);
        }
        return false;
    }
    // maps a changed model property id to its dirty flag
    private boolean onChangeModel(DialViewModel Model, int fieldId) {
        // Property id 0 sets the same bit as a new model, so every view refreshes. Each other id
        // sets one bit that reaches only the views depending on that getter. Example: id 32 sets
        // 0x8, and in executeBindings only the 0x89 blocks run, recomputing and setting timeLabel
        // visibility alone. Returning true makes the caller request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unknown property ids leave the flags unchanged and return false, so no rebind is
        // requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int startedBGColor = 0;
        int probeIdViewVisibility = 0;
        int timeLabelViewViewVisibility = 0;
        int estimataLabelViewVisibility = 0;
        java.lang.String meaterProbeIdProbeModelMeaterProbeId = null;
        int timeValueVisibilityViewVisibility = 0;
        com.alnero.meater_app.viewmodel.DialViewModel probeModel = mModel;
        boolean probeIdVisibilityProbeModelProbeIdVisibility = false;
        boolean timeLabelVisibilityProbeModelTimeLabelVisibility = false;
        boolean estimateLabelVisibilityProbeModelEstimateLabelVisibility = false;
        boolean timeValueVisibilityProbeModelTimeValueVisibility = false;

        // 0xff covers bits 0–7, every bit that the setters and onChangeModel can set.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each mask is 0x81 plus the bit of one getter. Here 0x91 adds 0x10 for the background
            // colour, so only a colour change, a new model or full invalidation re-reads it.
            if ((dirtyFlags & 0x91L) != 0) {

                    // With a null model the colour stays 0, the probe id stays null and every
                    // visibility flag stays false.
                    if (probeModel != null) {
                        // read probeModel.getStartedBGColor()
                        startedBGColor = probeModel.getStartedBGColor();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (probeModel != null) {
                        // read probeModel.isProbeIdVisibility()
                        probeIdVisibilityProbeModelProbeIdVisibility = probeModel.isProbeIdVisibility();
                    }
                if((dirtyFlags & 0xc1L) != 0) {
                    if(probeIdVisibilityProbeModelProbeIdVisibility) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read probeModel.isProbeIdVisibility() ? View.VISIBLE : View.GONE
                    probeIdViewVisibility = ((probeIdVisibilityProbeModelProbeIdVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x89L) != 0) {

                    if (probeModel != null) {
                        // read probeModel.isTimeLabelVisibility()
                        timeLabelVisibilityProbeModelTimeLabelVisibility = probeModel.isTimeLabelVisibility();
                    }
                if((dirtyFlags & 0x89L) != 0) {
                    if(timeLabelVisibilityProbeModelTimeLabelVisibility) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read probeModel.isTimeLabelVisibility() ? View.VISIBLE : View.INVISIBLE
                    timeLabelViewViewVisibility = ((timeLabelVisibilityProbeModelTimeLabelVisibility) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x83L) != 0) {

                    if (probeModel != null) {
                        // read probeModel.isEstimateLabelVisibility()
                        estimateLabelVisibilityProbeModelEstimateLabelVisibility = probeModel.isEstimateLabelVisibility();
                    }
                if((dirtyFlags & 0x83L) != 0) {
                    if(estimateLabelVisibilityProbeModelEstimateLabelVisibility) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read probeModel.isEstimateLabelVisibility() ? View.VISIBLE : View.INVISIBLE
                    estimataLabelViewVisibility = ((estimateLabelVisibilityProbeModelEstimateLabelVisibility) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (probeModel != null) {
                        // read probeModel.getMeaterProbeId()
                        meaterProbeIdProbeModelMeaterProbeId = probeModel.getMeaterProbeId();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    if (probeModel != null) {
                        // read probeModel.isTimeValueVisibility()
                        timeValueVisibilityProbeModelTimeValueVisibility = probeModel.isTimeValueVisibility();
                    }
                if((dirtyFlags & 0x85L) != 0) {
                    if(timeValueVisibilityProbeModelTimeValueVisibility) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read probeModel.isTimeValueVisibility() ? View.VISIBLE : View.INVISIBLE
                    timeValueVisibilityViewVisibility = ((timeValueVisibilityProbeModelTimeValueVisibility) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Each view property is written under the same mask that recomputed its value. Values not
        // recomputed still hold their default 0, false or null, and writing them under any other
        // condition would wipe the view.
        if ((dirtyFlags & 0x91L) != 0) {
            // background tint needs API 21

            if (getBuildSdkInt() >= 21) {
                // Wraps the colour int in a single-colour ColorStateList because
                // setBackgroundTintList takes a state list.
                this.cookStateProbeNumberLabel.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(startedBGColor));
            }
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // A null probe id from a missing model leaves the label without text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cookStateProbeNumberLabel, meaterProbeIdProbeModelMeaterProbeId);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.cookStateProbeNumberLabel.setVisibility(probeIdViewVisibility);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            this.estimataLabel.setVisibility(estimataLabelViewVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            this.timeLabel.setVisibility(timeLabelViewViewVisibility);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.timeValue.setVisibility(timeValueVisibilityViewVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): probeModel.isEstimateLabelVisibility()
        flag 2 (0x4L): probeModel.isTimeValueVisibility()
        flag 3 (0x8L): probeModel.isTimeLabelVisibility()
        flag 4 (0x10L): probeModel.getStartedBGColor()
        flag 5 (0x20L): probeModel.getMeaterProbeId()
        flag 6 (0x40L): probeModel.isProbeIdVisibility()
        flag 7 (0x80L): null
    flag mapping end*/
}
