/*
 * Binds a DialListViewModel to a small state view: the probe id text, whether the number and its
 * box are visible, the tint of the box by connection state, and the background drawable and tint
 * of the outer layout. setModel, invalidateAll and the listeners registered through
 * updateRegistration set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock and updates only the views whose bits are set. Bit 6
 * (0x40) marks a full rebind and is part of every mask, so invalidateAll refreshes every view.
 */
package com.alnero.meater_app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnero.meater_app.R;

public class ListSOverDoneStateViewBindingImpl extends ListSOverDoneStateViewBinding  {

    /**
     * Null because this layout has no included layouts to map.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the bindings array. Only the label is found by id, at slot 4,
        // while slots 0 to 3 come from the views whose tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.s_o_label, 4);
    }
    /**
     * Every bit starts set, so the binding reports pending work until its first pass; the
     * constructor then narrows this to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ListSOverDoneStateViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns a 5-slot array, indexed as in sViewsWithIds
        // and the view tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListSOverDoneStateViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: the model at 0, model.probeHasId at 1 and
        // model.connected at 2, the same slots used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (com.alnero.meater_app.views.FontFitTextView) bindings[4]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Clears the tags that were used to locate these views during mapBindings.
        this.slightlyOverCookMeaterNumber.setTag(null);
        this.slightlyOverCookNumberBox.setTag(null);
        this.slightlyOverCookStateView1.setTag(null);
        this.slightlyOverCookbg.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so every view gets its starting value while the model is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the full-rebind bit already covers every mask
                // in executeBindings and other pending bits would add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the model's variable id, the same id passed to notifyPropertyChanged in setModel;
        // any other id returns false so the caller knows the value was not taken.
        if (9 == variableId) {
            setModel((com.alnero.meater_app.viewmodel.DialListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alnero.meater_app.viewmodel.DialListViewModel Model) {
        // Moves the listener at local field 0 to the new model, so change events from a replaced
        // model no longer reach this binding.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 is part of every property mask, so a new model rereads all five values on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change event by the slot it was registered under and returns whether anything
        // was marked dirty; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.alnero.meater_app.viewmodel.DialListViewModel) object, fieldId);
            case 1 :
                return onChangeModelProbeHasId((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelConnected((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.alnero.meater_app.viewmodel.DialListViewModel Model, int fieldId) {
        // Field id 0 means the whole model changed, so it sets the model bit, which reaches every
        // view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 57) {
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
    private boolean onChangeModelProbeHasId(android.databinding.ObservableBoolean ModelProbeHasId, int fieldId) {
        // Only a change to the whole ObservableBoolean (field id 0) marks the visibility dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConnected(android.databinding.ObservableBoolean ModelConnected, int fieldId) {
        // Field id 0 is the only change that marks the box tint dirty; any other id is ignored.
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
        synchronized(this) {
            // Copies and clears the bits in one locked step, so a change that arrives during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelProbeHasIdGoneInt3Int40 = 0;
        // Read once into a local, so the whole pass uses the same model even if setModel runs
        // meanwhile.
        com.alnero.meater_app.viewmodel.DialListViewModel model = mModel;
        android.graphics.drawable.Drawable modelSlightlyOverCookBG = null;
        java.lang.String modelMeaterProbeId = null;
        boolean modelConnected1 = false;
        android.databinding.ObservableBoolean modelProbeHasId = null;
        int modelSlightlyOverCookBGColor = 0;
        int stateViewConnectedGetColor5StateViewNotConnectedGetColor6 = 0;
        boolean modelProbeHasId1 = false;
        android.databinding.ObservableBoolean modelConnected = null;

        // 0x7f covers bits 0 to 6. Higher bits are only set further down in this method, so if
        // none of these is set the reading step is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {


                // 0x49 is the full-rebind, background and model bits. Example: if only the probe
                // id changed (0x20), this mask and every other one except 0x61 give zero, so only
                // the text is read and set.
                if ((dirtyFlags & 0x49L) != 0) {
                    if (model != null) {
                        // read model.slightlyOverCookBG
                        modelSlightlyOverCookBG = model.getSlightlyOverCookBG();
                    }
                }
                if ((dirtyFlags & 0x51L) != 0) {
                    if (model != null) {
                        // read model.slightlyOverCookBGColor
                        modelSlightlyOverCookBGColor = model.getSlightlyOverCookBGColor();
                    }
                }
                // Reads probeHasId when the model, that observable, or everything is dirty.
                if ((dirtyFlags & 0x43L) != 0) {

                        if (model != null) {
                            // read model.probeHasId
                            modelProbeHasId = model.probeHasId;
                        }
                        // Registers slot 1 even when the value is null, which drops the listener
                        // on an observable from an earlier model.
                        updateRegistration(1, modelProbeHasId);


                        if (modelProbeHasId != null) {
                            // read model.probeHasId.get()
                            modelProbeHasId1 = modelProbeHasId.get();
                        }
                    if((dirtyFlags & 0x43L) != 0) {
                        // true gives 0 (View.VISIBLE) and false gives 4 (View.INVISIBLE). With a
                        // null model or observable the value stays false, so both views end up
                        // invisible.
                        if(modelProbeHasId1) {
                                // These bits only record which branch was taken; nothing later in
                                // this method reads them.
                                dirtyFlags |= 0x100L;
                                modelProbeHasIdGoneInt3Int40 = 0;
                                    }
                        else {
                                dirtyFlags |= 0x80L;
                                modelProbeHasIdGoneInt3Int40 = 4;
                                    }
                    }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (model != null) {
                        // read model.meaterProbeId
                        modelMeaterProbeId = model.getMeaterProbeId();
                    }
                }
                if ((dirtyFlags & 0x45L) != 0) {

                        if (model != null) {
                            // read model.connected
                            modelConnected = model.connected;
                        }
                        // Registers slot 2 even when the value is null, for the same reason as
                        // slot 1.
                        updateRegistration(2, modelConnected);


                        if (modelConnected != null) {
                            // read model.connected.get()
                            modelConnected1 = modelConnected.get();
                        }
                    if((dirtyFlags & 0x45L) != 0) {
                        // Connected picks the full primary colour, otherwise the faded one; both
                        // are looked up through the number box's resources.
                        if(modelConnected1) {
                                dirtyFlags |= 0x400L;
                                stateViewConnectedGetColor5StateViewNotConnectedGetColor6 = getColorFromResource(slightlyOverCookNumberBox, R.color.primary_color);
                                    }
                        else {
                                dirtyFlags |= 0x200L;
                                stateViewConnectedGetColor5StateViewNotConnectedGetColor6 = getColorFromResource(slightlyOverCookNumberBox, R.color.primary_color_faded);
                                    }
                    }
                }
        }
        // The text is null while there is no model.
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.slightlyOverCookMeaterNumber, modelMeaterProbeId);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.slightlyOverCookMeaterNumber.setVisibility(modelProbeHasIdGoneInt3Int40);
            this.slightlyOverCookNumberBox.setVisibility(modelProbeHasIdGoneInt3Int40);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // background tint lists need API 21

            if(getBuildSdkInt() >= 21) {
                this.slightlyOverCookNumberBox.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(stateViewConnectedGetColor5StateViewNotConnectedGetColor6));
            }
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // With a null model this sets a null background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.slightlyOverCookbg, modelSlightlyOverCookBG);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // background tint lists need API 21

            if(getBuildSdkInt() >= 21) {
                // With a null model the colour passed here is 0.
                this.slightlyOverCookbg.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(modelSlightlyOverCookBGColor));
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.probeHasId
        flag 2 (0x4L): model.connected
        flag 3 (0x8L): model.slightlyOverCookBG
        flag 4 (0x10L): model.slightlyOverCookBGColor
        flag 5 (0x20L): model.meaterProbeId
        flag 6 (0x40L): full rebind
        flag 7 (0x80L): model.probeHasId is false
        flag 8 (0x100L): model.probeHasId is true
        flag 9 (0x200L): model.connected is false
        flag 10 (0x400L): model.connected is true
    flag mapping end*/
}
