/*
 * Holds typed references to the views of the activity_setting layout, so screen code reads fields
 * instead of calling findViewById. There is one public final field per view, assigned once by the
 * protected constructor from views that a subclass resolves and passes in a fixed order. The
 * static inflate factories build a fresh view tree, and the bind factories attach to a tree that
 * already exists. All of them pass R.layout.activity_setting to DataBindingUtil or
 * ViewDataBinding, so the binding class registered for that layout is the one returned. The
 * variants that take no DataBindingComponent fall back to DataBindingUtil.getDefaultComponent(),
 * and the class declares no binding variables or update logic of its own.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnero.meater_app.views.MCDevView;
import com.alnero.meater_app.views.MEATERHeaderTextOnly;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout accountSettingContainer;
    @NonNull
    public final TextView accountSettingLayout;
    @NonNull
    public final RelativeLayout alertLayout;
    @NonNull
    public final LinearLayout alertToneContainer;
    @NonNull
    public final TextView alertToneLabel;
    @NonNull
    public final SwitchCompat autoPairingSwitch;
    @NonNull
    public final TextView autoPairingSwitchText1;
    @NonNull
    public final TextView autoPairingSwitchText2;
    @NonNull
    public final SwitchCompat blockSwitch;
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final TextView celsiusLabel;
    @NonNull
    public final LinearLayout cloudDetailContainer;
    @NonNull
    public final MEATERHeaderTextOnly cloudHeading;
    @NonNull
    public final LinearLayout cloudSignInContainer;
    @NonNull
    public final LinearLayout cloudSignInDescriptionContainer;
    @NonNull
    public final SwitchCompat cloudSwitch;
    /**
     * This field is a LinearLayout despite its name, so text goes on its children; it has no
     * setText of its own.
     */
    @NonNull
    public final LinearLayout cloudTextView;
    /**
     * This field has the header type MEATERHeaderTextOnly, not a layout container, even though its
     * name ends in Container.
     */
    @NonNull
    public final MEATERHeaderTextOnly debugLayoutContainer;
    @NonNull
    public final MCDevView devIcon;
    @NonNull
    public final TextView fahrenheitLabel;
    @NonNull
    public final RelativeLayout fiveMinAlertLayout;
    @NonNull
    public final SwitchCompat fiveMinAlertSwitch;
    @NonNull
    public final TextView fiveMinAlertText;
    @NonNull
    public final MEATERHeaderTextOnly heading1;
    @NonNull
    public final MEATERHeaderTextOnly heading2;
    @NonNull
    public final MEATERHeaderTextOnly heading3;
    @NonNull
    public final ImageView helpBtn;
    @NonNull
    public final SwitchCompat keepScreenOnSwitch;
    @NonNull
    public final LinearLayout locationAccessContainer;
    /**
     * Like debugLayoutContainer, this field is a MEATERHeaderTextOnly rather than a ViewGroup, so
     * it cannot hold child views added by code.
     */
    @NonNull
    public final MEATERHeaderTextOnly locationContainer;
    @NonNull
    public final LinearLayout manageDeviceContainer;
    @NonNull
    public final MEATERHeaderTextOnly meaterBlcokHeading;
    @NonNull
    public final LinearLayout meaterCloudDetailLayout;
    @NonNull
    public final RelativeLayout meaterCloudDetailLayout1;
    @NonNull
    public final ImageView meaterCloudImage;
    @NonNull
    public final ImageView meaterCloudImages;
    @NonNull
    public final MEATERHeaderTextOnly meaterLinkHeading;
    @NonNull
    public final ImageView meaterLinkImage;
    @NonNull
    public final RelativeLayout meaterLinkLayout;
    @NonNull
    public final SwitchCompat meaterLinkSwitch;
    @NonNull
    public final RelativeLayout notificationLayout;
    @NonNull
    public final SwitchCompat notificationSwitch;
    @NonNull
    public final TextView overCookToneLabel;
    @NonNull
    public final RelativeLayout overcookContainer;
    @NonNull
    public final LinearLayout overcookToneContainer;
    @NonNull
    public final MEATERHeaderTextOnly pairedHeading;
    @NonNull
    public final MEATERHeaderTextOnly powerSavingHeader;
    @NonNull
    public final SwitchCompat probeInstructionSwitch;
    @NonNull
    public final RelativeLayout readyForRestingLayout;
    @NonNull
    public final TextView readyForRestingToneLabel;
    @NonNull
    public final RelativeLayout readyLayout;
    @NonNull
    public final LinearLayout readyToRestingToneContainer;
    @NonNull
    public final LinearLayout readyToneContainer;
    @NonNull
    public final TextView readyToneLabel;
    @NonNull
    public final TextView requiredMLinkText;
    @NonNull
    public final TextView resetEverything;
    @NonNull
    public final LinearLayout resetLayoutContainer;
    @NonNull
    public final TextView settingText1;
    @NonNull
    public final TextView settingText10;
    @NonNull
    public final TextView settingText11;
    @NonNull
    public final TextView settingText12;
    @NonNull
    public final TextView settingText13;
    @NonNull
    public final TextView settingText14;
    @NonNull
    public final TextView settingText15;
    @NonNull
    public final TextView settingText16;
    @NonNull
    public final TextView settingText18;
    @NonNull
    public final TextView settingText2;
    @NonNull
    public final TextView settingText3;
    @NonNull
    public final TextView settingText4;
    @NonNull
    public final TextView settingText5;
    @NonNull
    public final TextView settingText6;
    @NonNull
    public final TextView settingText6Part2;
    @NonNull
    public final TextView settingText7;
    @NonNull
    public final TextView settingText8;
    /**
     * Filled from the view with id setting_text8_1, slot 44 in the Impl's map, not from a view
     * named setting_text81.
     */
    @NonNull
    public final TextView settingText81;
    /**
     * Its constructor parameter comes after settingText81, but the Impl reads it from slot 43,
     * which lies between setting_text8 (42) and setting_text8_1 (44).
     */
    @NonNull
    public final TextView settingText8b;
    @NonNull
    public final TextView settingText9;
    /**
     * Typed only as View, so only generic View methods such as setVisibility apply without a cast.
     */
    @NonNull
    public final View topDivider;
    /**
     * Bound to warning_view1, which takes slot 24 after the other three warning icons (9, 14, 19),
     * so the numeric suffixes do not follow mapping order.
     */
    @NonNull
    public final ImageView warningView1;
    @NonNull
    public final ImageView warningView2;
    @NonNull
    public final ImageView warningView3;
    @NonNull
    public final ImageView warningView4;

    /**
     * The caller must pass views in exactly this parameter order. Several neighbouring parameters
     * share a type, for example the run of TextView settingText parameters, so a swapped pair
     * still compiles but puts the wrong view in a field. _localFieldCount is the number of
     * observable fields the subclass watches; ActivitySettingBindingImpl passes 0.
     */
    protected ActivitySettingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout accountSettingContainer
        , TextView accountSettingLayout
        , RelativeLayout alertLayout
        , LinearLayout alertToneContainer
        , TextView alertToneLabel
        , SwitchCompat autoPairingSwitch
        , TextView autoPairingSwitchText1
        , TextView autoPairingSwitchText2
        , SwitchCompat blockSwitch
        , RelativeLayout bottomBar
        , TextView celsiusLabel
        , LinearLayout cloudDetailContainer
        , MEATERHeaderTextOnly cloudHeading
        , LinearLayout cloudSignInContainer
        , LinearLayout cloudSignInDescriptionContainer
        , SwitchCompat cloudSwitch
        , LinearLayout cloudTextView
        , MEATERHeaderTextOnly debugLayoutContainer
        , MCDevView devIcon
        , TextView fahrenheitLabel
        , RelativeLayout fiveMinAlertLayout
        , SwitchCompat fiveMinAlertSwitch
        , TextView fiveMinAlertText
        , MEATERHeaderTextOnly heading1
        , MEATERHeaderTextOnly heading2
        , MEATERHeaderTextOnly heading3
        , ImageView helpBtn
        , SwitchCompat keepScreenOnSwitch
        , LinearLayout locationAccessContainer
        , MEATERHeaderTextOnly locationContainer
        , LinearLayout manageDeviceContainer
        , MEATERHeaderTextOnly meaterBlcokHeading
        , LinearLayout meaterCloudDetailLayout
        , RelativeLayout meaterCloudDetailLayout1
        , ImageView meaterCloudImage
        , ImageView meaterCloudImages
        , MEATERHeaderTextOnly meaterLinkHeading
        , ImageView meaterLinkImage
        , RelativeLayout meaterLinkLayout
        , SwitchCompat meaterLinkSwitch
        , RelativeLayout notificationLayout
        , SwitchCompat notificationSwitch
        , TextView overCookToneLabel
        , RelativeLayout overcookContainer
        , LinearLayout overcookToneContainer
        , MEATERHeaderTextOnly pairedHeading
        , MEATERHeaderTextOnly powerSavingHeader
        , SwitchCompat probeInstructionSwitch
        , RelativeLayout readyForRestingLayout
        , TextView readyForRestingToneLabel
        , RelativeLayout readyLayout
        , LinearLayout readyToRestingToneContainer
        , LinearLayout readyToneContainer
        , TextView readyToneLabel
        , TextView requiredMLinkText
        , TextView resetEverything
        , LinearLayout resetLayoutContainer
        , TextView settingText1
        , TextView settingText10
        , TextView settingText11
        , TextView settingText12
        , TextView settingText13
        , TextView settingText14
        , TextView settingText15
        , TextView settingText16
        , TextView settingText18
        , TextView settingText2
        , TextView settingText3
        , TextView settingText4
        , TextView settingText5
        , TextView settingText6
        , TextView settingText6Part2
        , TextView settingText7
        , TextView settingText8
        , TextView settingText81
        , TextView settingText8b
        , TextView settingText9
        , View topDivider
        , ImageView warningView1
        , ImageView warningView2
        , ImageView warningView3
        , ImageView warningView4
    ) {
        // ViewDataBinding keeps the component and root and uses the count to size its
        // field-observer storage, so this call has to come before any field is used.
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final and are only assigned here, so each reference stays fixed for the
        // life of the binding.
        this.accountSettingContainer = accountSettingContainer;
        this.accountSettingLayout = accountSettingLayout;
        this.alertLayout = alertLayout;
        this.alertToneContainer = alertToneContainer;
        this.alertToneLabel = alertToneLabel;
        this.autoPairingSwitch = autoPairingSwitch;
        this.autoPairingSwitchText1 = autoPairingSwitchText1;
        this.autoPairingSwitchText2 = autoPairingSwitchText2;
        this.blockSwitch = blockSwitch;
        this.bottomBar = bottomBar;
        this.celsiusLabel = celsiusLabel;
        this.cloudDetailContainer = cloudDetailContainer;
        this.cloudHeading = cloudHeading;
        this.cloudSignInContainer = cloudSignInContainer;
        this.cloudSignInDescriptionContainer = cloudSignInDescriptionContainer;
        this.cloudSwitch = cloudSwitch;
        this.cloudTextView = cloudTextView;
        this.debugLayoutContainer = debugLayoutContainer;
        this.devIcon = devIcon;
        this.fahrenheitLabel = fahrenheitLabel;
        this.fiveMinAlertLayout = fiveMinAlertLayout;
        this.fiveMinAlertSwitch = fiveMinAlertSwitch;
        this.fiveMinAlertText = fiveMinAlertText;
        this.heading1 = heading1;
        this.heading2 = heading2;
        this.heading3 = heading3;
        this.helpBtn = helpBtn;
        this.keepScreenOnSwitch = keepScreenOnSwitch;
        this.locationAccessContainer = locationAccessContainer;
        this.locationContainer = locationContainer;
        this.manageDeviceContainer = manageDeviceContainer;
        this.meaterBlcokHeading = meaterBlcokHeading;
        this.meaterCloudDetailLayout = meaterCloudDetailLayout;
        this.meaterCloudDetailLayout1 = meaterCloudDetailLayout1;
        this.meaterCloudImage = meaterCloudImage;
        this.meaterCloudImages = meaterCloudImages;
        this.meaterLinkHeading = meaterLinkHeading;
        this.meaterLinkImage = meaterLinkImage;
        this.meaterLinkLayout = meaterLinkLayout;
        this.meaterLinkSwitch = meaterLinkSwitch;
        this.notificationLayout = notificationLayout;
        this.notificationSwitch = notificationSwitch;
        this.overCookToneLabel = overCookToneLabel;
        this.overcookContainer = overcookContainer;
        this.overcookToneContainer = overcookToneContainer;
        this.pairedHeading = pairedHeading;
        this.powerSavingHeader = powerSavingHeader;
        this.probeInstructionSwitch = probeInstructionSwitch;
        this.readyForRestingLayout = readyForRestingLayout;
        this.readyForRestingToneLabel = readyForRestingToneLabel;
        this.readyLayout = readyLayout;
        this.readyToRestingToneContainer = readyToRestingToneContainer;
        this.readyToneContainer = readyToneContainer;
        this.readyToneLabel = readyToneLabel;
        this.requiredMLinkText = requiredMLinkText;
        this.resetEverything = resetEverything;
        this.resetLayoutContainer = resetLayoutContainer;
        this.settingText1 = settingText1;
        this.settingText10 = settingText10;
        this.settingText11 = settingText11;
        this.settingText12 = settingText12;
        this.settingText13 = settingText13;
        this.settingText14 = settingText14;
        this.settingText15 = settingText15;
        this.settingText16 = settingText16;
        this.settingText18 = settingText18;
        this.settingText2 = settingText2;
        this.settingText3 = settingText3;
        this.settingText4 = settingText4;
        this.settingText5 = settingText5;
        this.settingText6 = settingText6;
        this.settingText6Part2 = settingText6Part2;
        this.settingText7 = settingText7;
        this.settingText8 = settingText8;
        this.settingText81 = settingText81;
        this.settingText8b = settingText8b;
        this.settingText9 = settingText9;
        this.topDivider = topDivider;
        this.warningView1 = warningView1;
        this.warningView2 = warningView2;
        this.warningView3 = warningView3;
        this.warningView4 = warningView4;
    }

    /**
     * Delegates to the four-argument form with the default component, so the result matches a call
     * that names that component explicitly.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_setting and returns its binding. The parent is added
        // only when attachToRoot is true and root is non-null; otherwise root, if given, supplies
        // layout params only.
        return android.databinding.DataBindingUtil.<ActivitySettingBinding>inflate(inflater, com.alnero.meater_app.R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
    /**
     * Variant without a parent, for cases where the caller attaches the root view itself, such as
     * passing getRoot() to setContentView.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the inflated root gets no layout params from
        // a parent. Whatever adds it to a container supplies or generates them.
        return android.databinding.DataBindingUtil.<ActivitySettingBinding>inflate(inflater, com.alnero.meater_app.R.layout.activity_setting, null, false, bindingComponent);
    }
    /**
     * Uses the default component; see the two-argument bind for the requirements on the view.
     */
    public static ActivitySettingBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind looks up the binding class by the layout id. The view should
        // therefore be the root of a tree inflated from activity_setting, and the cast assumes the
        // lookup produced this type.
        return (ActivitySettingBinding)bind(bindingComponent, view, com.alnero.meater_app.R.layout.activity_setting);
    }
}
