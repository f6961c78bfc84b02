/*
 * Binds a layout's views, keyed by view id, into typed fields of ActivityGmailFbRegisterBinding.
 * The constructor has mapBindings fill a 37-slot array from sViewsWithIds, then casts each slot
 * into the superclass constructor, keeping the root RelativeLayout from slot 0 itself. The layout
 * declares no variables or observed fields, so a rebind only resets the dirty flags. mDirtyFlags
 * is the one piece of shared state, read and written under a lock on this object.
 */
package com.alnero.meater_app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnero.meater_app.R;

public class ActivityGmailFbRegisterBindingImpl extends ActivityGmailFbRegisterBinding  {

    /**
     * Null here, so mapBindings has no included layouts to handle.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are the slot in the bindings array where each view lands; slot
     * 0 is kept for the root, so numbering starts at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.alert_view, 1);
        sViewsWithIds.put(R.id.top_view, 2);
        sViewsWithIds.put(R.id.screen_heading, 3);
        sViewsWithIds.put(R.id.heading_text, 4);
        sViewsWithIds.put(R.id.register_about_me_text_view, 5);
        sViewsWithIds.put(R.id.about_heading, 6);
        sViewsWithIds.put(R.id.name_layout, 7);
        sViewsWithIds.put(R.id.name_valid_image, 8);
        sViewsWithIds.put(R.id.name_label, 9);
        sViewsWithIds.put(R.id.name_field, 10);
        sViewsWithIds.put(R.id.email_layout, 11);
        sViewsWithIds.put(R.id.email_valid_image, 12);
        sViewsWithIds.put(R.id.email_label, 13);
        sViewsWithIds.put(R.id.email_field, 14);
        sViewsWithIds.put(R.id.t_m_heading, 15);
        sViewsWithIds.put(R.id.tm_heading, 16);
        sViewsWithIds.put(R.id.termViewline, 17);
        sViewsWithIds.put(R.id.termsConditionTop, 18);
        sViewsWithIds.put(R.id.cloudImage, 19);
        sViewsWithIds.put(R.id.termsConditionTitle, 20);
        sViewsWithIds.put(R.id.termsConditionText1, 21);
        sViewsWithIds.put(R.id.termsConditionText2, 22);
        sViewsWithIds.put(R.id.privacyTopDevider, 23);
        sViewsWithIds.put(R.id.privacy_container, 24);
        sViewsWithIds.put(R.id.policy_text, 25);
        sViewsWithIds.put(R.id.terms_condition_container, 26);
        sViewsWithIds.put(R.id.terms_text, 27);
        sViewsWithIds.put(R.id.emailClubCheckBoxContainer, 28);
        sViewsWithIds.put(R.id.emailClubCheckBox, 29);
        sViewsWithIds.put(R.id.emailClubDivider, 30);
        sViewsWithIds.put(R.id.check_box_container, 31);
        sViewsWithIds.put(R.id.confirm_check_box, 32);
        sViewsWithIds.put(R.id.termBoxDevider, 33);
        sViewsWithIds.put(R.id.cancelButton, 34);
        sViewsWithIds.put(R.id.submitButton, 35);
        // 36 is the highest slot, and with the root in slot 0 the array needs the 37 entries
        // requested from mapBindings.
        sViewsWithIds.put(R.id.mProgressBar, 36);
    }
    /**
     * The root view from slot 0; the superclass has no field for it, so it is held here.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityGmailFbRegisterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 37 must be larger than the highest slot, 36, or that view would have no place
        // in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityGmailFbRegisterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in its own parameter order, not slot order, so each cast
        // picks its slot by id: the first argument is bindings[6], the view filed under
        // R.id.about_heading. The 0 is the number of observed fields, since this binding watches
        // none.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.alnero.meater_app.views.AlertView) bindings[1]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.CheckBox) bindings[32]
            , (android.widget.CheckBox) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.view.View) bindings[30]
            , (android.support.v7.widget.AppCompatTextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[36]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.view.View) bindings[23]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with one dirty bit and requests a rebind, so
        // hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also use under
        // the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, from construction or invalidateAll until
            // executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, so nothing is stored and the result is true for any
        // id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is no change that could call for a rebind, so this is
        // always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting happen in one locked step, so an invalidateAll from another thread
        // either lands before the reset or leaves its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
