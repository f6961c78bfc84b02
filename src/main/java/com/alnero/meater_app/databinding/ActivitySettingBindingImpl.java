/*
 * Finds every id-bearing view of activity_setting and hands them to ActivitySettingBinding in the
 * order its constructor expects. A static table maps each R.id to a slot index from 1 to 82, and
 * mapBindings walks the root tree, placing each match in an 83-slot array with the root in slot 0.
 * The private constructor casts each slot to its field type, stores the root, tags it and marks
 * everything dirty. There are no variables or observed fields: setVariable stores nothing,
 * onFieldChange reports no change, and executeBindings only clears the dirty flags it read.
 */
package com.alnero.meater_app.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnero.meater_app.R;

/**
 * Instances normally come from ActivitySettingBinding.inflate or bind rather than direct
 * construction, and then run only the view lookup; rebinding never writes to the views.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    /**
     * A null value tells mapBindings that no included layouts need their own nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, top_divider maps to 1, so bindings[1] becomes the topDivider argument, the
        // second-to-last view parameter.
        sViewsWithIds.put(R.id.top_divider, 1);
        sViewsWithIds.put(R.id.heading_1, 2);
        sViewsWithIds.put(R.id.setting_text1, 3);
        sViewsWithIds.put(R.id.celsiusLabel, 4);
        sViewsWithIds.put(R.id.fahrenheitLabel, 5);
        sViewsWithIds.put(R.id.heading_2, 6);
        sViewsWithIds.put(R.id.ready_to_resting_tone_container, 7);
        sViewsWithIds.put(R.id.ready_for_resting_layout, 8);
        sViewsWithIds.put(R.id.warning_view2, 9);
        sViewsWithIds.put(R.id.setting_text2, 10);
        sViewsWithIds.put(R.id.readyForRestingToneLabel, 11);
        sViewsWithIds.put(R.id.ready_tone_container, 12);
        sViewsWithIds.put(R.id.ready_layout, 13);
        sViewsWithIds.put(R.id.warning_view3, 14);
        sViewsWithIds.put(R.id.setting_text3, 15);
        sViewsWithIds.put(R.id.readyToneLabel, 16);
        sViewsWithIds.put(R.id.alert_tone_container, 17);
        sViewsWithIds.put(R.id.alert_layout, 18);
        sViewsWithIds.put(R.id.warning_view4, 19);
        sViewsWithIds.put(R.id.setting_text4, 20);
        sViewsWithIds.put(R.id.alertToneLabel, 21);
        sViewsWithIds.put(R.id.overcook_tone_container, 22);
        sViewsWithIds.put(R.id.overcook_container, 23);
        sViewsWithIds.put(R.id.warning_view1, 24);
        sViewsWithIds.put(R.id.setting_text5, 25);
        sViewsWithIds.put(R.id.overCookToneLabel, 26);
        sViewsWithIds.put(R.id.heading_3, 27);
        sViewsWithIds.put(R.id.notification_layout, 28);
        sViewsWithIds.put(R.id.notificationSwitch, 29);
        sViewsWithIds.put(R.id.setting_text6, 30);
        sViewsWithIds.put(R.id.settingText6Part2, 31);
        sViewsWithIds.put(R.id.five_min_alert_layout, 32);
        sViewsWithIds.put(R.id.fiveMinAlertSwitch, 33);
        sViewsWithIds.put(R.id.five_min_alert_text, 34);
        sViewsWithIds.put(R.id.pairedHeading, 35);
        sViewsWithIds.put(R.id.manageDeviceContainer, 36);
        sViewsWithIds.put(R.id.setting_text7, 37);
        sViewsWithIds.put(R.id.meaterLinkHeading, 38);
        sViewsWithIds.put(R.id.meater_link_layout, 39);
        sViewsWithIds.put(R.id.meater_link_image, 40);
        sViewsWithIds.put(R.id.meaterLinkSwitch, 41);
        sViewsWithIds.put(R.id.setting_text8, 42);
        sViewsWithIds.put(R.id.setting_text8b, 43);
        // The id setting_text8_1 maps to slot 44, which the constructor passes as the
        // settingText81 parameter.
        sViewsWithIds.put(R.id.setting_text8_1, 44);
        sViewsWithIds.put(R.id.cloudHeading, 45);
        sViewsWithIds.put(R.id.cloudSignInContainer, 46);
        sViewsWithIds.put(R.id.meater_cloud_images, 47);
        sViewsWithIds.put(R.id.setting_text9, 48);
        sViewsWithIds.put(R.id.cloudSignInDescriptionContainer, 49);
        sViewsWithIds.put(R.id.required_m_link_text, 50);
        sViewsWithIds.put(R.id.cloudDetailContainer, 51);
        sViewsWithIds.put(R.id.meater_cloud_detail_layout, 52);
        sViewsWithIds.put(R.id.meater_cloud_detail_layout1, 53);
        sViewsWithIds.put(R.id.meater_cloud_image, 54);
        sViewsWithIds.put(R.id.cloudSwitch, 55);
        sViewsWithIds.put(R.id.cloud_text_view, 56);
        sViewsWithIds.put(R.id.setting_text10, 57);
        sViewsWithIds.put(R.id.setting_text11, 58);
        sViewsWithIds.put(R.id.setting_text12, 59);
        sViewsWithIds.put(R.id.accountSettingContainer, 60);
        sViewsWithIds.put(R.id.account_setting_layout, 61);
        sViewsWithIds.put(R.id.locationContainer, 62);
        sViewsWithIds.put(R.id.locationAccessContainer, 63);
        sViewsWithIds.put(R.id.setting_text13, 64);
        sViewsWithIds.put(R.id.powerSavingHeader, 65);
        sViewsWithIds.put(R.id.keepScreenOnSwitch, 66);
        sViewsWithIds.put(R.id.setting_text14, 67);
        sViewsWithIds.put(R.id.setting_text15, 68);
        sViewsWithIds.put(R.id.probeInstructionSwitch, 69);
        sViewsWithIds.put(R.id.meaterBlcokHeading, 70);
        sViewsWithIds.put(R.id.blockSwitch, 71);
        sViewsWithIds.put(R.id.setting_text16, 72);
        sViewsWithIds.put(R.id.setting_text18, 73);
        sViewsWithIds.put(R.id.autoPairingSwitch, 74);
        sViewsWithIds.put(R.id.autoPairingSwitchText1, 75);
        sViewsWithIds.put(R.id.autoPairingSwitchText2, 76);
        sViewsWithIds.put(R.id.debugLayoutContainer, 77);
        sViewsWithIds.put(R.id.resetLayoutContainer, 78);
        sViewsWithIds.put(R.id.reset_everything, 79);
        sViewsWithIds.put(R.id.bottom_bar, 80);
        sViewsWithIds.put(R.id.help_btn, 81);
        // The highest slot is 82 here, which is why the array requested in the public constructor
        // has 83 entries.
        sViewsWithIds.put(R.id.dev_icon, 82);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Entry point used when binding a view tree. It collects the views, then delegates to the
     * private constructor with the resulting array.
     */
    public ActivitySettingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 83 because slots run 0 to 82: slot 0 for the root and 1 to 82 from sViewsWithIds.
        // Lowering it below 83 would leave no room for the higher slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 83, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to its field type in superclass parameter order. If the layout changes
     * a view's class, the matching cast throws ClassCastException when the binding is built.
     */
    private ActivitySettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as the local field count matches onFieldChange, which has no cases, since
        // no observable fields are registered.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.support.v7.widget.SwitchCompat) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (android.support.v7.widget.SwitchCompat) bindings[71]
            , (android.widget.RelativeLayout) bindings[80]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[51]
            , (com.alnero.meater_app.views.MEATERHeaderTextOnly) bindings[45]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[49]
            , (android.support.v7.widget.SwitchCompat) bindings[55]
            , (android.widget.LinearLayout) bindings[56]
            , (com.alnero.meater_app.views.MEATERHeaderTextOnly) bindings[77]
            , (com.alnero.meater_app.views.MCDevView) bindings[82]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.support.v7.widget.SwitchCompat) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (com.alnero.meater_app.views.MEATERHeaderTextOnly) bindings[2]
            , (com.alnero.meater_app.views.MEATERHeaderTextOnly) bindings[6]
            , (com.alnero.meater_app.views.MEATERHeaderTextOnly) bindings[27]
            , (android.widget.ImageView) bindings[81]
            , (android.support.v7.widget.SwitchCompat) bindings[66]
            , (android.widget.LinearLayout) bindings[63]
            , (com.alnero.meater_app.views.MEATERHeaderTextOnly) bindings[62]
            , (android.widget.LinearLayout) bindings[36]
            , (com.alnero.meater_app.views.MEATERHeaderTextOnly) bindings[70]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[47]
            , (com.alnero.meater_app.views.MEATERHeaderTextOnly) bindings[38]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.support.v7.widget.SwitchCompat) bindings[41]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.support.v7.widget.SwitchCompat) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (com.alnero.meater_app.views.MEATERHeaderTextOnly) bindings[35]
            , (com.alnero.meater_app.views.MEATERHeaderTextOnly) bindings[65]
            , (android.support.v7.widget.SwitchCompat) bindings[69]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[79]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[48]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            );
        // Slot 0 holds the root that mapBindings reserved, which is never listed in sViewsWithIds.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's view tag now that the mapping step, which reads view tags, is done.
        this.rootLayout.setTag(null);
        // Links this binding to the root, so a later lookup of the binding from that view returns
        // this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass; executeBindings then only resets the flag.
        invalidateAll();
    }

    /**
     * Sets the dirty flag under the same lock executeBindings uses to read and clear it, so the
     * two cannot interleave.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending in hasPendingBindings; this also replaces
                // the all-ones start value with 1.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling the rebind does not hold this object's monitor.
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs and zeroes mDirtyFlags, then false
     * until invalidateAll runs again.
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
     * Reports every variable id as accepted without storing the value or touching the dirty flags,
     * so calling it has no effect on the views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No local field ids exist (the count passed up is 0), so this always returns false and no
     * field change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags inside the lock, so a concurrent invalidateAll either lands
     * before the copy or leaves a fresh flag for the next pass. No view writes follow, so a pass
     * only clears pending state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
