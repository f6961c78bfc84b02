/*
 * Binds the temperature-graph layout, whose root is a FrameLayout, to the 37 view fields declared
 * by its base class. The public constructor has mapBindings walk the inflated tree into a 38-slot
 * array using the id table below. The private constructor casts each slot to its view type and
 * forwards slots 1 to 37 in order to the base constructor. With no variables or observable fields,
 * the only state is mDirtyFlags, guarded by this binding's monitor: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.alnero.meater_app.R;

public class FragmentTemperatureGraphBindingImpl extends FragmentTemperatureGraphBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each layout view id to its slot in the bindings array. Numbering starts at 1
        // because slot 0 belongs to the root. The numbers must stay dense and unique, since the
        // constructor reads bindings[1] through bindings[37] by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alertImage, 1);
        sViewsWithIds.put(R.id.connectionLostAlert, 2);
        sViewsWithIds.put(R.id.connectionStatusInfo1, 3);
        sViewsWithIds.put(R.id.connectionStatusInfo2, 4);
        sViewsWithIds.put(R.id.connectionStatusInfo3, 5);
        sViewsWithIds.put(R.id.cook_description, 6);
        sViewsWithIds.put(R.id.cook_details, 7);
        sViewsWithIds.put(R.id.cook_icon, 8);
        sViewsWithIds.put(R.id.cook_icon_circle, 9);
        sViewsWithIds.put(R.id.cookStarted, 10);
        sViewsWithIds.put(R.id.cook_started_container, 11);
        sViewsWithIds.put(R.id.cook_started_container_d, 12);
        sViewsWithIds.put(R.id.cook_started_value, 13);
        sViewsWithIds.put(R.id.cookTime, 14);
        sViewsWithIds.put(R.id.cookTimeLabel, 15);
        sViewsWithIds.put(R.id.fetchingHistoryLabel, 16);
        sViewsWithIds.put(R.id.fetchingHistoryText, 17);
        sViewsWithIds.put(R.id.fetchingHistoryTittle, 18);
        // graph fills slot 19, which the constructor casts to CookGraph. A view of another type at
        // this id would make that cast throw ClassCastException while the binding is built.
        sViewsWithIds.put(R.id.graph, 19);
        sViewsWithIds.put(R.id.graphRootView, 20);
        sViewsWithIds.put(R.id.heading, 21);
        sViewsWithIds.put(R.id.meaterPlusConnectionAlertImage, 22);
        sViewsWithIds.put(R.id.meaterPlusConnectionLostAlert, 23);
        sViewsWithIds.put(R.id.meaterPlusConnectionLostText, 24);
        sViewsWithIds.put(R.id.meaterPlusConnectionLostText1, 25);
        sViewsWithIds.put(R.id.meaterPlusDisconnectedImage, 26);
        sViewsWithIds.put(R.id.nCImage0, 27);
        sViewsWithIds.put(R.id.nCText4, 28);
        sViewsWithIds.put(R.id.nCText5, 29);
        sViewsWithIds.put(R.id.peak, 30);
        sViewsWithIds.put(R.id.peakLabel, 31);
        sViewsWithIds.put(R.id.target, 32);
        sViewsWithIds.put(R.id.targetLabel, 33);
        sViewsWithIds.put(R.id.temperature_graph_container, 34);
        sViewsWithIds.put(R.id.topDivider, 35);
        sViewsWithIds.put(R.id.topDivider1, 36);
        sViewsWithIds.put(R.id.topDivider3, 37);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentTemperatureGraphBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is root slot 0 plus the 37 ids in sViewsWithIds. The highest id slot, 37, needs an
        // array of at least 38.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentTemperatureGraphBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches the empty onFieldChange
        // switch. The casts must stay in the order of the base constructor's parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.support.v7.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.alnero.meater_app.views.RoundedLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.alnero.meater_app.views.CookGraph) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ScrollView) bindings[34]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[37]
            );
        // The root is kept in a private field, not passed to super. Its plain view tag is cleared,
        // and setRootTag then attaches this binding to the root so DataBindingUtil can find the
        // binding from the view later.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single bit 0x1. Any nonzero value
                // counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after construction mDirtyFlags is 0x1, so this returns true until
            // executeBindings has run and reset it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock means a concurrent invalidateAll either lands
            // before the copy or leaves a fresh pending bit after it. No view is written because
            // the layout binds no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
