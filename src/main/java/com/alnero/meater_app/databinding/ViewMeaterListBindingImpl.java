/*
 * Binds a DialListViewModel to a ViewFlipper whose children show a probe's cooking states, writing
 * the model's probe id, a visibility flag, background drawables and tint colors into the matching
 * views. Setting a model, or a change the model reports, only sets bits in mDirtyFlags and asks
 * for a rebind. executeBindings later takes and clears those bits under the object's lock, calls
 * only the getters whose bits are set and writes only the views that depend on them. Bit 0x1
 * stands for the model itself, bits 0x2 through 0x10000 for single model properties, and 0x20000
 * for a full refresh, so each view block tests its own bit together with 0x1 and 0x20000.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnero.meater_app.R;

public class ViewMeaterListBindingImpl extends ViewMeaterListBinding  {

    /**
     * No included layouts, so mapBindings resolves only views that belong to this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the 36-slot bindings array; the views found this way fill
     * slots 19 to 35, which the private constructor casts and hands to the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.defaultStateView, 19);
        sViewsWithIds.put(R.id.default_view_text, 20);
        sViewsWithIds.put(R.id.cookingStateView, 21);
        sViewsWithIds.put(R.id.defaultBg, 22);
        sViewsWithIds.put(R.id.timeElapsedLabel, 23);
        sViewsWithIds.put(R.id.readyToRestStateView, 24);
        sViewsWithIds.put(R.id.removeFromHeatLabel, 25);
        sViewsWithIds.put(R.id.restingStateView, 26);
        sViewsWithIds.put(R.id.restingLabel, 27);
        sViewsWithIds.put(R.id.finishedStateView, 28);
        sViewsWithIds.put(R.id.finishedLabel, 29);
        sViewsWithIds.put(R.id.slightlyOverCookStateView, 30);
        sViewsWithIds.put(R.id.slightlyOverCookLabel, 31);
        sViewsWithIds.put(R.id.overCookedStateView, 32);
        sViewsWithIds.put(R.id.skullImage, 33);
        sViewsWithIds.put(R.id.skullImageText, 34);
        sViewsWithIds.put(R.id.disconnected_view, 35);
    }
    /**
     * Starts with every bit set, so a bind is pending even before the constructor's invalidateAll
     * narrows the flags to 0x20000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Walks the view tree once with mapBindings to fill 36 slots, then hands the array to the
     * private constructor, which casts each slot to the view type the base class expects.
     */
    public ViewMeaterListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ViewMeaterListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: field 0 is the model, which setModel
        // registers. Slot 0, the ViewFlipper, is the root view.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[35]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ViewFlipper) bindings[0]
            );
        // Clears the tags mapBindings used to find these views, so they carry no leftover tag;
        // setRootTag then ties the root to this binding.
        this.defaultNumberBox.setTag(null);
        this.defaultViewMeaterNumber.setTag(null);
        this.finishNumberBox.setTag(null);
        this.finishedBg.setTag(null);
        this.finishedMeaterNumberText.setTag(null);
        this.overCookBg.setTag(null);
        this.overCookMeaterNumber.setTag(null);
        this.overCookNumberBox.setTag(null);
        this.readyToRestBg.setTag(null);
        this.removeFromHeatNumberBox.setTag(null);
        this.removeStateMeaterNumberText.setTag(null);
        this.restingBg.setTag(null);
        this.restingMeaterNumberText.setTag(null);
        this.restingNumberBox.setTag(null);
        this.slightlyOverCookBg.setTag(null);
        this.slightlyOverCookMeaterNumber.setTag(null);
        this.slightlyOverCookNumberBox.setTag(null);
        this.timeRemainingLabel.setTag(null);
        this.viewFlipper.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; no view is written until executeBindings runs.
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with 0x20000 rather than OR-ing it in; every view block in
     * executeBindings tests 0x20000, so the next pass rewrites all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * Stays true from any dirty bit until executeBindings zeroes the flags; the read takes the
     * same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 9 is accepted and routed to setModel; a value of another type under id 9
     * fails the cast with ClassCastException, and any other id returns false so the caller knows
     * nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setModel((com.alnero.meater_app.viewmodel.DialListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order matters: updateRegistration moves the change listener for local field 0 to the new
     * model, or drops it for null. The field is then stored, bit 0x1 marks every model-driven view
     * stale, notifyPropertyChanged(9) tells listeners of this binding that its model changed, and
     * requestRebind schedules executeBindings.
     */
    @Override
    public void setModel(@Nullable com.alnero.meater_app.viewmodel.DialListViewModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Local field 0 is the only observed field, so only model changes reach onChangeModel; any
     * other id returns false and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.alnero.meater_app.viewmodel.DialListViewModel) object, fieldId);
        }
        return false;
    }

    // Maps each changed model property id to its own dirty bit
    private boolean onChangeModel(com.alnero.meater_app.viewmodel.DialListViewModel Model, int fieldId) {
        // Property id 0 sets 0x1, the same bit as a new model, so every read and every view block
        // reruns. Other ids touch one block each: id 48 sets 0x40, which only the
        // readyToRestBGColor read and its tint block test, through mask 0x20041.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // An unlisted property id sets no bit and returns false, so that change is ignored.
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags inside the lock, so bits set while this pass runs are kept for
     * the next pass instead of being lost. With a null model the locals below keep their defaults
     * of 0, null and false, and those defaults are written: texts become null, the number views
     * are hidden and tints use color 0.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable modelReadyToRestBG = null;
        int modelReadyToRestBGColor = 0;
        int modelDefaultBGColor = 0;
        java.lang.String modelMeaterProbeId = null;
        android.graphics.drawable.Drawable modelOverCookBG = null;
        int modelRestingBGColor = 0;
        com.alnero.meater_app.viewmodel.DialListViewModel model = mModel;
        int modelSlightlyOverCookBGColor = 0;
        android.graphics.drawable.Drawable modelSlightlyOverCookBG = null;
        boolean modelProbeIdVisibility = false;
        int modelOverCookNumberBGColor = 0;
        android.graphics.drawable.Drawable modelReadyBG = null;
        int modelProbeIdVisibilityViewVISIBLEViewGONE = 0;
        int modelReadyNumberBGColor = 0;
        int modelOverCookBGColor = 0;
        int modelReadyBGColor = 0;
        int modelStartedBGColor = 0;
        android.graphics.drawable.Drawable modelRestingBG = null;
        int modelProbeIdVisibilityViewVISIBLEViewINVISIBLE = 0;

        // 0x3ffff covers all 18 bits from 0x1 through 0x20000, so when no bit is set no getter is
        // called.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            // Each read masks its property's own bit plus 0x1 and 0x20000; here 0x20041 = 0x20000
            // | 0x40 | 0x1.
            if ((dirtyFlags & 0x20041L) != 0 && model != null) {
                // read model.readyToRestBGColor
                modelReadyToRestBGColor = model.getReadyToRestBGColor();
            }
            if ((dirtyFlags & 0x20021L) != 0 && model != null) {
                // read model.readyToRestBG
                modelReadyToRestBG = model.getReadyToRestBG();
            }
            if ((dirtyFlags & 0x20009L) != 0 && model != null) {
                // read model.startedBGColor
                modelStartedBGColor = model.getStartedBGColor();
            }
            if ((dirtyFlags & 0x24001L) != 0 && model != null) {
                // read model.overCookBG
                modelOverCookBG = model.getOverCookBG();
            }
            // Unlike the other reads, this block runs even with a null model, so a null model
            // yields probeIdVisibility false and both derived visibility values are computed from
            // it.
            if ((dirtyFlags & 0x20011L) != 0) {
                if (model != null) {
                    // read model.probeIdVisibility
                    modelProbeIdVisibility = model.isProbeIdVisibility();
                }
                if(modelProbeIdVisibility) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
                // read model.probeIdVisibility ? View.VISIBLE : View.INVISIBLE
                modelProbeIdVisibilityViewVISIBLEViewINVISIBLE = modelProbeIdVisibility ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                // read model.probeIdVisibility ? View.VISIBLE : View.GONE
                modelProbeIdVisibilityViewVISIBLEViewGONE = modelProbeIdVisibility ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x20101L) != 0 && model != null) {
                // read model.restingBGColor
                modelRestingBGColor = model.getRestingBGColor();
            }
            if ((dirtyFlags & 0x20081L) != 0 && model != null) {
                // read model.restingBG
                modelRestingBG = model.getRestingBG();
            }
            if ((dirtyFlags & 0x28001L) != 0 && model != null) {
                // read model.overCookBGColor
                modelOverCookBGColor = model.getOverCookBGColor();
            }
            if ((dirtyFlags & 0x22001L) != 0 && model != null) {
                // read model.slightlyOverCookBGColor
                modelSlightlyOverCookBGColor = model.getSlightlyOverCookBGColor();
            }
            if ((dirtyFlags & 0x20801L) != 0 && model != null) {
                // read model.readyNumberBGColor
                modelReadyNumberBGColor = model.getReadyNumberBGColor();
            }
            if ((dirtyFlags & 0x20401L) != 0 && model != null) {
                // read model.readyBGColor
                modelReadyBGColor = model.getReadyBGColor();
            }
            // Mask 0x20003 holds 0x2, the bit onChangeModel sets for property id 11, so a change
            // to id 11 rereads only the default background color.
            if ((dirtyFlags & 0x20003L) != 0 && model != null) {
                // read model.defaultBGColor
                modelDefaultBGColor = model.getDefaultBGColor();
            }
            if ((dirtyFlags & 0x20005L) != 0 && model != null) {
                // read model.meaterProbeId
                modelMeaterProbeId = model.getMeaterProbeId();
            }
            // Worked case: property id 21 sets 0x10000, and 0x30001 = 0x20000 | 0x10000 | 0x1, so
            // only this getter and the overCookNumberBox tint are redone.
            if ((dirtyFlags & 0x30001L) != 0 && model != null) {
                // read model.overCookNumberBGColor
                modelOverCookNumberBGColor = model.getOverCookNumberBGColor();
            }
            if ((dirtyFlags & 0x21001L) != 0 && model != null) {
                // read model.slightlyOverCookBG
                modelSlightlyOverCookBG = model.getSlightlyOverCookBG();
            }
            if ((dirtyFlags & 0x20201L) != 0 && model != null) {
                // read model.readyBG
                modelReadyBG = model.getReadyBG();
            }
        }
        // Background tint lists exist only from API 21, so on older SDKs the color is read but
        // never applied. The int is wrapped into a single-color ColorStateList first.
        if ((dirtyFlags & 0x20009L) != 0) {

            if (getBuildSdkInt() >= 21) {

                this.defaultNumberBox.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(modelStartedBGColor));
            }
        }
        // True gives VISIBLE everywhere. False gives GONE for defaultNumberBox, which frees its
        // space, and INVISIBLE for the five state number texts, which keep their place in the
        // layout.
        if ((dirtyFlags & 0x20011L) != 0) {

            this.defaultNumberBox.setVisibility(modelProbeIdVisibilityViewVISIBLEViewGONE);
            this.finishedMeaterNumberText.setVisibility(modelProbeIdVisibilityViewVISIBLEViewINVISIBLE);
            this.overCookMeaterNumber.setVisibility(modelProbeIdVisibilityViewVISIBLEViewINVISIBLE);
            this.removeStateMeaterNumberText.setVisibility(modelProbeIdVisibilityViewVISIBLEViewINVISIBLE);
            this.restingMeaterNumberText.setVisibility(modelProbeIdVisibilityViewVISIBLEViewINVISIBLE);
            this.slightlyOverCookMeaterNumber.setVisibility(modelProbeIdVisibilityViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x20003L) != 0) {

            if (getBuildSdkInt() >= 21) {

                this.defaultViewMeaterNumber.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(modelDefaultBGColor));
            }
        }
        // The one probe id string goes to all seven text views, timeRemainingLabel included, so
        // they never show different ids.
        if ((dirtyFlags & 0x20005L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.defaultViewMeaterNumber, modelMeaterProbeId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.finishedMeaterNumberText, modelMeaterProbeId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.overCookMeaterNumber, modelMeaterProbeId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.removeStateMeaterNumberText, modelMeaterProbeId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.restingMeaterNumberText, modelMeaterProbeId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.slightlyOverCookMeaterNumber, modelMeaterProbeId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeRemainingLabel, modelMeaterProbeId);
        }
        if ((dirtyFlags & 0x20801L) != 0) {

            if (getBuildSdkInt() >= 21) {

                this.finishNumberBox.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(modelReadyNumberBGColor));
            }
        }
        // The drawable is set here and its tint in the next block; both masks also hold 0x1 and
        // 0x20000, so a new model or a full refresh sets both together.
        if ((dirtyFlags & 0x20201L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.finishedBg, modelReadyBG);
        }
        if ((dirtyFlags & 0x20401L) != 0) {

            if (getBuildSdkInt() >= 21) {

                this.finishedBg.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(modelReadyBGColor));
            }
        }
        if ((dirtyFlags & 0x24001L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.overCookBg, modelOverCookBG);
        }
        if ((dirtyFlags & 0x28001L) != 0) {

            if (getBuildSdkInt() >= 21) {

                this.overCookBg.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(modelOverCookBGColor));
            }
        }
        if ((dirtyFlags & 0x30001L) != 0) {

            if (getBuildSdkInt() >= 21) {

                this.overCookNumberBox.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(modelOverCookNumberBGColor));
            }
        }
        if ((dirtyFlags & 0x20021L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.readyToRestBg, modelReadyToRestBG);
        }
        // One color tints both the ready-to-rest background and its number box, so the two always
        // match; the resting and slightly overcooked blocks below pair their views the same way.
        if ((dirtyFlags & 0x20041L) != 0) {

            if (getBuildSdkInt() >= 21) {

                this.readyToRestBg.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(modelReadyToRestBGColor));
                this.removeFromHeatNumberBox.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(modelReadyToRestBGColor));
            }
        }
        if ((dirtyFlags & 0x20081L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.restingBg, modelRestingBG);
        }
        if ((dirtyFlags & 0x20101L) != 0) {

            if (getBuildSdkInt() >= 21) {

                this.restingBg.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(modelRestingBGColor));
                this.restingNumberBox.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(modelRestingBGColor));
            }
        }
        if ((dirtyFlags & 0x21001L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.slightlyOverCookBg, modelSlightlyOverCookBG);
        }
        if ((dirtyFlags & 0x22001L) != 0) {

            if (getBuildSdkInt() >= 21) {

                this.slightlyOverCookBg.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(modelSlightlyOverCookBGColor));
                this.slightlyOverCookNumberBox.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(modelSlightlyOverCookBGColor));
            }
        }
    }
}
