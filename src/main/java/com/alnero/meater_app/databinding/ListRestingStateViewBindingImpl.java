/*
 * Drives the resting-state list views from a DialListViewModel through a dirty-bit mask, as the
 * ready-to-rest binding does, with one more observed flag. Three listener slots feed
 * onFieldChange: the model itself, its probeHasId and its connected ObservableBoolean. Each
 * callback sets one bit under the lock. executeBindings snapshots and clears the mask, rereads
 * only the values whose bits are set, and applies the background drawable and tint, the probe id
 * text, the visibilities and the number box tint. Bits 0x1 (new model) and 0x40 (invalidateAll)
 * occur in every check, so either forces a full refresh.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.adapters.Converters;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DialListViewModel;

public class ListRestingStateViewBindingImpl extends ListRestingStateViewBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // restingLabel is the sole view located by id, at bindings[4]. No step in executeBindings
        // touches it.
        sViewsWithIds.put(R.id.restingLabel, 4);
    }

    public ListRestingStateViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five entries hold the views at indices 0 to 4 before the private constructor distributes
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListRestingStateViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 listener slots: 0 is the model, 1 is probeHasId and 2 is connected. The array order is
        // not the parameter order; the outer restingStateView comes from bindings[0].
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[1]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[4]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.restingBg.setTag(null);
        this.restingMeaterNumberText.setTag(null);
        this.restingNumberBox.setTag(null);
        this.restingStateView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the row shows model state before any change event.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the one bit shared by every check in executeBindings (0x49, 0x51, 0x61,
                // 0x43, 0x45), so assigning it alone reruns all five updates.
                mDirtyFlags = 0x40L;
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
        // Only variable id 9 is handled, by routing it to setModel. Other ids return false with
        // nothing changed.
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
        // Detaches the slot 0 listener from any earlier model and attaches it to this one.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 belongs to every check, so even a null model clears all bound values to
            // their defaults.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls: 0 for setModel, 1 and 2 from
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((DialListViewModel) object, fieldId);
            case 1 :
                return onChangeModelProbeHasId((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelConnected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(DialListViewModel model, int fieldId) {
        // Maps model property ids to bits. For example, 63 sets 0x8 (drawable, check 0x49), 27
        // sets 0x10 (background colour, check 0x51) and 37 sets 0x20 (probe id text, check 0x61).
        // Id 0 sets 0x1 and refreshes everything. Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 27) {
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
        return false;
    }
    private boolean onChangeModelProbeHasId(ObservableBoolean ModelProbeHasId, int fieldId) {
        // 0x2 appears only in check 0x43, so a probeHasId change updates just the number text and
        // box visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConnected(ObservableBoolean ModelConnected, int fieldId) {
        // 0x4 appears only in check 0x45. For example, 0x4 & 0x49 is 0, so when connection flips
        // only the number box tint is redone.
        if (fieldId == 0) {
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
        // Taking and zeroing the mask inside the lock lets changes raised during this pass
        // accumulate for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSdkInt = getBuildSdkInt();
        // With a null model: no background, colour 0, null text, probeHasIdGet false (INVISIBLE),
        // and connectedGet false, which selects the faded colour.
        com.alnero.meater_app.viewmodel.DialListViewModel model = mModel;
        int modelProbeHasIdVISIBLEModelProbeHasIdINVISIBLE = 0;
        int modelRestingBGColor = 0;
        android.graphics.drawable.Drawable modelRestingBG = null;
        java.lang.String modelMeaterProbeId = null;
        int modelConnectedColorPrimary_colorColorPrimary_colorFaded = 0;
        ObservableBoolean modelProbeHasId = null;
        boolean modelProbeHasIdGet = false;
        ObservableBoolean modelConnected = null;
        boolean modelConnectedGet = false;

        // 0x7f spans all seven bits from 0x1 to 0x40, so the whole read phase is skipped only when
        // no bit is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {
                    if (model != null) {
                        // read model.restingBGColor
                        modelRestingBGColor = model.getRestingBGColor();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    if (model != null) {
                        // read model.restingBG
                        modelRestingBG = model.getRestingBG();
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                    if (model != null) {
                        // read model.probeHasId
                        modelProbeHasId = model.probeHasId;
                    }
                    // Keeps the slot 1 listener on the probeHasId object of whichever model is
                    // current.
                    updateRegistration(1, modelProbeHasId);


                    if (modelProbeHasId != null) {
                        // read model.probeHasId.get()
                        modelProbeHasIdGet = modelProbeHasId.get();
                    }
                if((dirtyFlags & 0x43L) != 0) {
                    if(modelProbeHasIdGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read model.probeHasId.get() ? VISIBLE : INVISIBLE
                    modelProbeHasIdVISIBLEModelProbeHasIdINVISIBLE = ((modelProbeHasIdGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    if (model != null) {
                        // read model.meaterProbeId
                        modelMeaterProbeId = model.getMeaterProbeId();
                    }
            }
            // Besides re-registering slot 2, this branch resolves primary_color when connected and
            // primary_color_faded otherwise, using restingNumberBox's resources.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (model != null) {
                        // read model.connected
                        modelConnected = model.connected;
                    }
                    // A new model brings its own connected object, so slot 2 is re-pointed here.
                    updateRegistration(2, modelConnected);


                    if (modelConnected != null) {
                        // read model.connected.get()
                        modelConnectedGet = modelConnected.get();
                    }
                if((dirtyFlags & 0x45L) != 0) {
                    if(modelConnectedGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                        // read (model.connected.get()) ? (@color/primary_color) : (@color/primary_color_faded)
                        modelConnectedColorPrimary_colorColorPrimary_colorFaded = ((modelConnectedGet) ? (getColorFromResource(restingNumberBox, R.color.primary_color)) : (getColorFromResource(restingNumberBox, R.color.primary_color_faded)));
            }
        }
        if ((dirtyFlags & 0x49L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.restingBg, modelRestingBG);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // background tint lists need API 21
            if (androidxDatabindingViewDataBindingSdkInt >= 21) {

                // Only the background takes the resting colour; the number box is tinted by
                // connection state instead.
                this.restingBg.setBackgroundTintList(Converters.convertColorToColorStateList(modelRestingBGColor));
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.restingMeaterNumberText, modelMeaterProbeId);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // INVISIBLE keeps the number's space in the row while the probe has no id.
            this.restingMeaterNumberText.setVisibility(modelProbeHasIdVISIBLEModelProbeHasIdINVISIBLE);
            this.restingNumberBox.setVisibility(modelProbeHasIdVISIBLEModelProbeHasIdINVISIBLE);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // background tint lists need API 21
            if (androidxDatabindingViewDataBindingSdkInt >= 21) {

                // The tint follows connected alone, independent of the resting background colour.
                this.restingNumberBox.setBackgroundTintList(Converters.convertColorToColorStateList(modelConnectedColorPrimary_colorColorPrimary_colorFaded));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
