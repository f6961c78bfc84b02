/*
 * Implements the binding from DetailFragmentModel to the details screen. The constructor finds
 * every view in one walk of the tree, passes them to the parent constructor and marks all values
 * stale. setDetailFragmentModel and the model's property-change callbacks set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits, reads only the model
 * properties whose bits are set, and writes them into the text, colour, visibility and alpha of
 * eight views. Every read and write of mDirtyFlags is done while holding this binding's monitor.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DetailFragmentModel;

public class FragmentMeaterDetailsBindingImpl extends FragmentMeaterDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null for them.
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns; slots 9 to 49 are
        // found by id here, while slots 0 to 8 (the root and the views that receive values) are
        // filled by the library from their tags.
        sViewsWithIds = new SparseIntArray();
        // For example indicatorsLayout lands in bindings[9], which the private constructor passes
        // on as the indicatorsLayout argument.
        sViewsWithIds.put(R.id.indicatorsLayout, 9);
        sViewsWithIds.put(R.id.dialContainer, 10);
        sViewsWithIds.put(R.id.progressArcLayer, 11);
        sViewsWithIds.put(R.id.fireLayerView, 12);
        sViewsWithIds.put(R.id.rippleLayer, 13);
        sViewsWithIds.put(R.id.maskLayerView, 14);
        sViewsWithIds.put(R.id.meaterView, 15);
        sViewsWithIds.put(R.id.fabButtonContainer, 16);
        sViewsWithIds.put(R.id.fabBtn, 17);
        sViewsWithIds.put(R.id.circleAnimation, 18);
        sViewsWithIds.put(R.id.connectionLostAlert, 19);
        sViewsWithIds.put(R.id.alertImage, 20);
        sViewsWithIds.put(R.id.connectionStatusInfo1, 21);
        sViewsWithIds.put(R.id.connectionStatusInfo2, 22);
        sViewsWithIds.put(R.id.connectionStatusInfo3, 23);
        sViewsWithIds.put(R.id.n_c_text_4, 24);
        sViewsWithIds.put(R.id.n_c_image_0, 25);
        sViewsWithIds.put(R.id.n_c_text_5, 26);
        sViewsWithIds.put(R.id.longDisconnectionAlert, 27);
        sViewsWithIds.put(R.id.alertImage1, 28);
        sViewsWithIds.put(R.id.alert_text1, 29);
        sViewsWithIds.put(R.id.alert_text2, 30);
        sViewsWithIds.put(R.id.ble_image, 31);
        sViewsWithIds.put(R.id.alert_text3, 32);
        sViewsWithIds.put(R.id.alert_text4, 33);
        sViewsWithIds.put(R.id.wifi_image, 34);
        sViewsWithIds.put(R.id.alert_text6, 35);
        sViewsWithIds.put(R.id.alert_text7, 36);
        sViewsWithIds.put(R.id.cloud_image, 37);
        sViewsWithIds.put(R.id.alert_text8, 38);
        sViewsWithIds.put(R.id.alert_text9, 39);
        sViewsWithIds.put(R.id.meaterPlusConnectionLostAlert, 40);
        sViewsWithIds.put(R.id.meaterPlusConnectionAlertImage, 41);
        sViewsWithIds.put(R.id.meaterPlusConnectionLostText, 42);
        sViewsWithIds.put(R.id.meaterPlusDisconnectedImage, 43);
        sViewsWithIds.put(R.id.meaterPlusConnectionLostText1, 44);
        sViewsWithIds.put(R.id.rGuide4, 45);
        sViewsWithIds.put(R.id.toolTipView, 46);
        sViewsWithIds.put(R.id.rGuide1, 47);
        sViewsWithIds.put(R.id.rGuide2, 48);
        sViewsWithIds.put(R.id.rGuide3, 49);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentMeaterDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array has 50 entries, one more than the highest slot used (49); a new slot
        // beyond that would need a larger count here.
        this(bindingComponent, root, 
                mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private FragmentMeaterDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only the model is observed, as local field 0. Arguments
        // follow the parent's parameter order, not slot order; for example indicatorAmbient takes
        // bindings[3], indicatorInternal bindings[1] and indicatorTarget bindings[2], and the
        // three stubs are wrapped in new ViewStubProxy objects.
        super(bindingComponent, root, 1
            , (com.alnero.meater_app.views.FontFitTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[31]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (com.alnero.meater_app.views.FontFitTextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[17]
            , (android.widget.FrameLayout) bindings[16]
            , new ViewStubProxy((android.view.ViewStub) bindings[12])
            , (com.alnero.meater_app.views.TemperatureIndicatorView) bindings[3]
            , (com.alnero.meater_app.views.TemperatureIndicatorView) bindings[1]
            , (com.alnero.meater_app.views.TemperatureIndicatorView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[27]
            , (com.alnero.meater_app.views.MaskLayerView) bindings[14]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageView) bindings[43]
            , (com.alnero.meater_app.views.MEATERDialView) bindings[15]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[8]
            , new ViewStubProxy((android.view.ViewStub) bindings[11])
            , (android.support.constraint.Guideline) bindings[47]
            , (android.support.constraint.Guideline) bindings[48]
            , (android.support.constraint.Guideline) bindings[49]
            , (android.support.constraint.Guideline) bindings[45]
            , new ViewStubProxy((android.view.ViewStub) bindings[13])
            , (com.alnero.meater_app.views.ToolTipView) bindings[46]
            , (android.widget.ImageView) bindings[34]
            );
        // Clears the lookup tags on the views in slots 0 to 8 now that they have been found,
        // leaving each of those tags null.
        this.adjustCookTemp.setTag(null);
        this.alertCounter.setTag(null);
        this.cookNameLabel.setTag(null);
        this.fabAddAlarm.setTag(null);
        // Links each stub proxy to this binding, so that a binding for a layout inflated from the
        // stub later is tied to this one and driven from executeBindings.
        this.fireLayerView.setContainingBinding(this);
        this.indicatorAmbient.setTag(null);
        this.indicatorInternal.setTag(null);
        this.indicatorTarget.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.plusIcon.setTag(null);
        this.progressArcLayer.setContainingBinding(this);
        this.rippleLayer.setContainingBinding(this);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Runs after the field initialisers, so it replaces the all-ones start value of
        // mDirtyFlags with 0x100 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is part of every test mask in executeBindings (0x103, 0x105, 0x109,
                // 0x111, 0x121, 0x141, 0x181), so this single bit makes every view be rewritten.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change is recorded but not yet applied; executeBindings resets the flags
        // to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false and leaves the binding untouched.
        boolean variableSet = true;
        // 30: id of the detailFragmentModel variable
        if (30 == variableId) {
            // The cast fails with ClassCastException for a value of another type; null passes
            // through and clears the model.
            setDetailFragmentModel((com.alnero.meater_app.viewmodel.DetailFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailFragmentModel(@Nullable DetailFragmentModel DetailFragmentModel) {
        // Moves the change listener from the previous model to the new one, so later property
        // changes arrive in onFieldChange as local field 0.
        updateRegistration(0, DetailFragmentModel);
        this.mDetailFragmentModel = DetailFragmentModel;
        synchronized(this) {
            // Bit 0x1 is in every mask in executeBindings, so a new model, or null, refreshes all
            // eight views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        // Only schedules a later pass, so several changes made before it runs are applied
        // together.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setDetailFragmentModel; there is no other local
        // field, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailFragmentModel((com.alnero.meater_app.viewmodel.DetailFragmentModel) object, fieldId);
        }
        return false;
    }
    // Maps a changed model property id to its dirty flag
    private boolean onChangeDetailFragmentModel(DetailFragmentModel DetailFragmentModel, int fieldId) {
        // Field id 0 means every property changed and sets 0x1, which refreshes everything. Each
        // other id sets one bit that executeBindings tests for one value: 44 sets 0x2 for alpha,
        // 26 sets 0x4 for colour, 23 sets 0x8 for adjustCookTemp visibility, 14 sets 0x10 for the
        // cook name, 60 sets 0x20 for the alarm count, 17 sets 0x40 for alertCounter visibility
        // and 39 sets 0x80 for plusIcon visibility. Returning true tells the base class to rebind.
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
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Changes to model properties whose ids are not listed above return false and trigger no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and is applied by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the model is null: alpha 0 makes the three indicators
        // fully transparent, both texts become null, the colour is 0, and since every boolean
        // stays false, adjustCookTemp and plusIcon become GONE and alertCounter INVISIBLE.
        float alpha = 0f;
        java.lang.String cookName = null;
        int alertCounterVisibility = 0;
        boolean alarmsTextVisible = false;
        java.lang.String numberOfAlarms = null;
        boolean plusIconVisible = false;
        int plusIconVisibility = 0;
        boolean adjustCookVisible = false;
        DetailFragmentModel mDetailFragmentModel = this.mDetailFragmentModel;
        int fabButtonBGColor = 0;
        int adjustCookVisibility = 0;

        // 0x1ff covers bits 0 to 8; when none of them is set, no model getter is called.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Example: a change with field id 44 sets only 0x2, which matches 0x103 but none of
            // the other masks, so only alpha is read and only the three indicators are updated.
            if (((dirtyFlags & 0x103L) != 0) && (mDetailFragmentModel != null)) {
                    alpha = mDetailFragmentModel.getAlpha();
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (mDetailFragmentModel != null) {
                    alarmsTextVisible = mDetailFragmentModel.isAlarmsTextVisibility();
                }
                if((dirtyFlags & 0x141L) != 0) {
                    if(alarmsTextVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // INVISIBLE keeps the counter's space in the layout when hidden, while plusIcon
                // and adjustCookTemp below use GONE and give their space up.
                alertCounterVisibility = ((alarmsTextVisible) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if (((dirtyFlags & 0x111L) != 0) && (mDetailFragmentModel != null)) {
                    // read mDetailFragmentModel.cookName
                    cookName = mDetailFragmentModel.getCookName();
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (mDetailFragmentModel != null) {
                    plusIconVisible = mDetailFragmentModel.isPlusIconVisibility();
                }
                if((dirtyFlags & 0x181L) != 0) {
                    if(plusIconVisible) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                plusIconVisibility = ((plusIconVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x109L) != 0) {
                if (mDetailFragmentModel != null) {
                    adjustCookVisible = mDetailFragmentModel.isAdjustCookVisibility();
                }
                if((dirtyFlags & 0x109L) != 0) {
                    if(adjustCookVisible) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                adjustCookVisibility = ((adjustCookVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if (((dirtyFlags & 0x105L) != 0) && (mDetailFragmentModel != null)) {
                    // read mDetailFragmentModel.fabButtonBGColor
                    fabButtonBGColor = mDetailFragmentModel.getFabButtonBGColor();
            }
            if (((dirtyFlags & 0x121L) != 0) && (mDetailFragmentModel != null)) {
                    // read mDetailFragmentModel.numberOfAlarms
                    numberOfAlarms = mDetailFragmentModel.getNumberOfAlarms();
            }
        }
        // The text colour is applied on every SDK level, but the two tints only from API 21, where
        // setBackgroundTintList and setImageTintList exist; Converters wraps the single colour in
        // a ColorStateList used for all states.
        if ((dirtyFlags & 0x105L) != 0) {

                this.adjustCookTemp.setTextColor(fabButtonBGColor);
                this.alertCounter.setTextColor(fabButtonBGColor);
            if (getBuildSdkInt() >= 21) {

                    this.fabAddAlarm.setBackgroundTintList(Converters.convertColorToColorStateList(fabButtonBGColor));
                    this.plusIcon.setImageTintList(Converters.convertColorToColorStateList(fabButtonBGColor));
            }
        }
        if ((dirtyFlags & 0x109L) != 0) {

            this.adjustCookTemp.setVisibility(adjustCookVisibility);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            TextViewBindingAdapter.setText(this.alertCounter, numberOfAlarms);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.alertCounter.setVisibility(alertCounterVisibility);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            TextViewBindingAdapter.setText(this.cookNameLabel, cookName);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            // View.setAlpha exists only from API 11, so below that level the indicators' alpha is
            // left as it is.
            if(getBuildSdkInt() >= 11) {

            this.indicatorAmbient.setAlpha(alpha);
            this.indicatorInternal.setAlpha(alpha);
            this.indicatorTarget.setAlpha(alpha);
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.plusIcon.setVisibility(plusIconVisibility);
        }

        // A stub's binding exists only after the stub has been inflated; those that exist have
        // their pending bindings run in this same pass, so the layers are updated together with
        // this binding.
        if (fireLayerView.getBinding() != null) {
            executeBindingsOn(fireLayerView.getBinding());
        }
        if (progressArcLayer.getBinding() != null) {
            executeBindingsOn(progressArcLayer.getBinding());
        }
        if (rippleLayer.getBinding() != null) {
            executeBindingsOn(rippleLayer.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
