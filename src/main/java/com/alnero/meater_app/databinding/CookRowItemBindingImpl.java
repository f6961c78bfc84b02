/*
 * Binds one cook row: executeBindings reads every display value from the MeaterCook held in mCook
 * and pushes text, images, colours and the bell's visibility onto the row's views. setCook and
 * invalidateAll only mark bits in mDirtyFlags under the object lock and request a rebind. The
 * actual view work happens later in executeBindings, which takes and clears those bits. Views are
 * looked up once in the constructor through mapBindings and handed to the CookRowItemBinding
 * superclass. Nothing inside the cook is observed, so a changed cook shows only after setCook is
 * called again or the binding is invalidated.
 */
package com.alnero.meater_app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnero.meater_app.R;

import model.MeaterCook;

public class CookRowItemBindingImpl extends CookRowItemBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null here.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expression are found by view id. Each entry puts that view
        // into the given slot of the 19-slot bindings array, above slots 0–12, which mapBindings
        // fills from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rootView, 13);
        sViewsWithIds.put(R.id.targetText, 14);
        sViewsWithIds.put(R.id.clockImage, 15);
        sViewsWithIds.put(R.id.bottom_wrapper, 16);
        sViewsWithIds.put(R.id.tvEdit, 17);
        sViewsWithIds.put(R.id.deleteButton, 18);
    }

    /**
     * This is the public entry when the layout is inflated or bound: it maps the view tree under
     * root into a 19-element array before delegating to the private constructor.
     */
    public CookRowItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private CookRowItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields because no observable object is ever registered. Each
        // cast must match the view type found at that slot, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (com.alnero.meater_app.views.RoundedLayout) bindings[1]
            , (ru.rambler.libs.swipe_layout.SwipeLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            );
        // Clears the binding tags left on the views so they are not mistaken for unbound views
        // later; setRootTag then marks root with this binding.
        this.alertText.setTag(null);
        this.bellImage.setTag(null);
        this.cookImage.setTag(null);
        this.cookNameText.setTag(null);
        this.cookPresetText.setTag(null);
        this.dateText.setTag(null);
        this.peakLabel.setTag(null);
        this.peakTempText.setTag(null);
        this.roundedLayout.setTag(null);
        this.swipe.setTag(null);
        this.targetTempText.setTag(null);
        this.timeText.setTag(null);
        this.unFavourite.setTag(null);
        setRootTag(root);
        // Starts with everything dirty so the first executeBindings fills all views even before a
        // cook is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 54 is the binding id of the cook variable
        if (54 == variableId) {
            setCook((MeaterCook) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCook(@Nullable MeaterCook Cook) {
        this.mCook = Cook;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int totalAlarms = 0;
        java.lang.String alarmCount = null;
        int cookTextColor = 0;
        int meatColor = 0;
        java.lang.String peakTemp = null;
        java.lang.String date = null;
        int favouriteBtnImage = 0;
        int alertVisibility = 0;
        java.lang.String targetTemp = null;
        java.lang.String duration = null;
        java.lang.String cookName = null;
        java.lang.String cookPreset = null;
        int getMeatImage = 0;
        MeaterCook cook = mCook;

        // Either the cook bit 0x1 or the catch-all bit 0x2 makes every value be re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null cook every value keeps its default: strings null, resource and
                // colour ints 0, and totalAlarms 0, which hides the bell.
                if (cook != null) {
                    // read cook.totalAlarms()
                    totalAlarms = cook.totalAlarms();
                    // read cook.getCookTextColor()
                    cookTextColor = cook.getCookTextColor();
                    // read cook.meatColor()
                    meatColor = cook.meatColor();
                    // read cook.getFormattedPeakTemp()
                    peakTemp = cook.getFormattedPeakTemp();
                    // read cook.getDateInStringFormat()
                    date = cook.getDateInStringFormat();
                    // read cook.getFavouriteBtnImage()
                    favouriteBtnImage = cook.getFavouriteBtnImage();
                    // read cook.getFormattedTargetTemp()
                    targetTemp = cook.getFormattedTargetTemp();
                    // read cook.getFormattedTimeText()
                    duration = cook.getFormattedTimeText();
                    // read cook.cookNameForDisplay()
                    cookPreset = cook.cookNameForDisplay();
                    // read cook.getAlertCountText()
                    alarmCount = cook.getAlertCountText();
                    // read cook.meatNameForDisplay()
                    cookName = cook.meatNameForDisplay();
                    // read cook.getMeatImage()
                    getMeatImage = cook.getMeatImage();
                }


                // read cook.totalAlarms() > 0
                boolean totalAlarmsGt0 = (totalAlarms) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(totalAlarmsGt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read cook.totalAlarms() > 0 ? View.VISIBLE : View.GONE
                alertVisibility = ((totalAlarmsGt0) ? (View.VISIBLE) : (View.GONE));
        }
        // All thirteen updates share one condition, so any change to the cook rewrites the whole
        // row.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.alertText, alarmCount);
            this.bellImage.setVisibility(alertVisibility);
            DataBindingAdapters.setImageResource(this.cookImage, getMeatImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cookNameText, cookName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cookPresetText, cookPreset);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, date);
            DataBindingAdapters.setImageResource(this.peakLabel, cookTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.peakTempText, peakTemp);
            DataBindingAdapters.setImageResource(this.peakTempText, cookTextColor);
            DataBindingAdapters.setRoundedImageColor(this.roundedLayout, meatColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.targetTempText, targetTemp);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, duration);
            DataBindingAdapters.setImageResource(this.unFavourite, favouriteBtnImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cook
        flag 1 (0x2L): null
        flag 2 (0x4L): cook.totalAlarms() > 0 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): cook.totalAlarms() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
