/*
 * Drives a step-by-step setup guide on one portrait screen, where each page is a ViewStub inside a
 * single data-bound layout, moved through by back and next arrows in a custom action bar and by
 * left and right swipes. The screenType field holds the current step; moveNextScreen and
 * moveBackScreen change it and hide one stub while showing another, and each stub is inflated and
 * styled the first time it is touched. The checklist page reflects Bluetooth, Wi-Fi,
 * coarse-location permission and a probe-charged answer, kept current by a broadcast receiver
 * registered between onResume and onPause. Later steps hand off to other activities under request
 * code 199 and react to their replies in onActivityResult.
 */
package com.alnero.meater_app.activities;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewStubProxy;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnero.meater_app.MainActivity;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.DevicesType;
import com.alnero.meater_app.databinding.BlockExpectedRangeBinding;
import com.alnero.meater_app.databinding.ChargerAnatomyViewBinding;
import com.alnero.meater_app.databinding.GuideBlockActivityBinding;
import com.alnero.meater_app.databinding.GuideBlockAnimationViewsBinding;
import com.alnero.meater_app.databinding.GuideDialViewBinding;
import com.alnero.meater_app.databinding.IntroViewBinding;
import com.alnero.meater_app.databinding.PermissionViewBinding;
import com.alnero.meater_app.databinding.TurnOnBlockViewBinding;
import com.alnero.meater_app.permission.PermissionType;
import com.alnero.meater_app.permission.Permissions;
import com.alnero.meater_app.utils.LocationPermissionHandler;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.MEATERFontSize;
import com.alnero.meater_app.views.MeaterCustomDialog;
import com.alnero.meater_app.views.MeaterSingleton;
import com.alnero.meater_app.views.OnSwipeTouchListener;

import java.util.ArrayList;

/**
 * Implements OnClickListener only for the two action-bar arrows; every other control gets its own
 * lambda listener.
 */
public class GuideMEATERBlockActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code passed to Permissions.askPermission from the location button;
     * onRequestPermissionsResult does not compare against it and treats every result as the
     * coarse-location one.
     */
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 3;
    /**
     * Set from its stub's inflate listener and null until that stub is first shown or hidden,
     * which is why the methods using it check for null first.
     */
    PermissionViewBinding permissionViewBinding;
    BlockExpectedRangeBinding blockExpectedRangeBinding;
    /**
     * Stored only so the animated image's timer can be started and stopped from the navigation
     * methods.
     */
    GuideBlockAnimationViewsBinding guideBlockAnimationViewsBinding;
    /**
     * Root binding holding every page stub; assigned in onCreate before any listener can run.
     */
    GuideBlockActivityBinding binding;
    /**
     * Set while the incomplete-checklist dialog is open so repeated next taps or swipes do not
     * stack a second dialog; cleared by either dialog button.
     */
    boolean checkListAlertDisplayed = false;
    /**
     * Arrow views from the custom action bar; assigned only when an action bar exists.
     */
    private ImageView backArrowBtn;
    private ImageView nextArrowBtn;
    /**
     * Current page of the guide; moveNextScreen and moveBackScreen branch on it, and
     * onActivityResult and the delayed auto-advance also change or read it.
     */
    private ScreenType screenType = ScreenType.INTRO_VIEW;
    /**
     * Seven pixel sizes for uniform autosizing on the range page, computed once when the activity
     * object is created. With a normal size of 40 px they are 28, 32, 34, 37, 38, 40 and 41, since
     * each product is truncated by the int cast (40 × 0.87 = 34.8 becomes 34).
     */
    int[] textPreset = {(int) (MEATERFontSize.getNormalTextSize() * 0.70), (int) (MEATERFontSize.getNormalTextSize() * 0.80),
            (int) (MEATERFontSize.getNormalTextSize() * 0.87f), (int) (MEATERFontSize.getNormalTextSize() * 0.93f),
            (int) (MEATERFontSize.getNormalTextSize() * 0.96f), (int) (MEATERFontSize.getNormalTextSize()), (int) (MEATERFontSize.getNormalTextSize() * 1.03f)};
    /**
     * Refreshes the checklist status rows when the Bluetooth adapter or Wi-Fi changes state while
     * the activity is resumed.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
                // A missing extra yields -1, which matches neither case, so nothing is refreshed.
                final int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                // Only the settled on and off states refresh the rows; turning-on and turning-off
                // transitions fall to the default branch and are ignored.
                switch (bluetoothState) {
                    case BluetoothAdapter.STATE_ON:
                        updateBlueToothEnableText();
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        updateBlueToothEnableText();
                        break;
                    default:
                        break;
                }
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // The default is WIFI_STATE_DISABLING, a transitional value, so an intent without
                // the extra fails the check below and refreshes nothing.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLING);

                // As with Bluetooth, only the final enabled and disabled states trigger a refresh;
                // the call updates both the Bluetooth and the Wi-Fi rows.
                if (wifiState == WifiManager.WIFI_STATE_DISABLED || wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    updateBlueToothEnableText();
                }
            }

        }
    };
    /**
     * The user's answer to the probe-charged dialog; one of the four checks that must all pass to
     * leave the checklist page without a warning.
     */
    private boolean probeChargedChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        binding = DataBindingUtil.setContentView(this, R.layout.guide_block_activity);

        // When the shared link service does not exist, the main activity is started with
        // CLEAR_TOP; this method does not return afterwards, so the guide still completes its own
        // setup below.
        MeaterLinkService meaterLinkService = MeaterLinkService.getSharedService();
        if (meaterLinkService == null) {
            Intent mainActivityIntent = new Intent(GuideMEATERBlockActivity.this, MainActivity.class);
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainActivityIntent);
        }

        // Replaces the action bar contents with a custom view holding back and next arrows and a
        // centred logo. The arrow fields are assigned only in this branch, so without an action
        // bar they stay null.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView((View) getLayoutInflater().inflate(R.layout.action_bar_with_arrows, new LinearLayout(this), false),
                    new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            // The custom view sits inside a Toolbar; zeroing its content insets and padding lets
            // the custom view span the full bar width.
            Toolbar parent = (Toolbar) actionBar.getCustomView().getParent();
            parent.setContentInsetsAbsolute(0, 0);
            parent.getContentInsetEnd();
            parent.setPadding(0, 0, 0, 0);
            backArrowBtn = actionBar.getCustomView().findViewById(R.id.backArrow);
            // Back is visible from the first page; on the intro page it closes the guide through
            // moveBackScreen.
            backArrowBtn.setVisibility(View.VISIBLE);
            nextArrowBtn = actionBar.getCustomView().findViewById(R.id.nextArrow);
            backArrowBtn.setOnClickListener(this);
            nextArrowBtn.setOnClickListener(this);
            ImageView actionbarImage = (ImageView) actionBar.getCustomView().findViewById(R.id.actionbar_image);
            if (actionbarImage != null) {
                actionbarImage.setImageResource(R.drawable.ic_meater_block_logo);
                // Logo size follows the screen width: on a 1080 px wide screen it is 526 × 85 px
                // (1080 / 2.05 = 526.8 and 1080 / 12.7 = 85.03, both truncated).
                actionbarImage.getLayoutParams().width = (int) (MeaterSingleton.screenWidthInPx / 2.05f);
                actionbarImage.getLayoutParams().height = (int) (MeaterSingleton.screenWidthInPx / 12.7f);
                actionbarImage.requestLayout();
            }
            getSupportActionBar().setElevation(0);
        }

        // Every stub gets its inflate listener before any stub is shown, because
        // updateStubVisibility inflates on first use and the listener is the only place the new
        // views are bound and styled. Each listener runs once, since a ViewStub inflates only
        // once.
        binding.introViewStub.setOnInflateListener((stub, inflated) -> updateIntroView(DataBindingUtil.bind(inflated)));

        binding.chargerAnatomyViewStub.setOnInflateListener((stub, inflated) -> updateChargerAnatomyView(DataBindingUtil.bind(inflated)));

        binding.deviceAnatomyStub.setOnInflateListener((stub, inflated) -> updateDeviceAnatomyView(DataBindingUtil.bind(inflated)));

        // The checklist binding is kept in a field because the receiver, onResume, permission and
        // dialog callbacks all update it later.
        binding.permissionStub.setOnInflateListener((stub, inflated) -> {
            permissionViewBinding = DataBindingUtil.bind(inflated);
            updatePermissionViews();
        });

        binding.turnOnBlockStub.setOnInflateListener((stub, inflated) -> updateTurnOnBlockViews(DataBindingUtil.bind(inflated)));

        binding.blockWifiStub.setOnInflateListener((stub, inflated) -> updateBlockWifiModeViews(DataBindingUtil.bind(inflated)));

        // The animation page only stores its binding; its timer is started by
        // showAndSetupBlockWifiAnimationView and stopped before leaving for the device list.
        binding.blockAnimationStub.setOnInflateListener((stub, inflated) -> guideBlockAnimationViewsBinding = DataBindingUtil.bind(inflated));

        binding.dialViewStub.setOnInflateListener((stub, inflated) -> updateGuideDialViews(DataBindingUtil.bind(inflated)));

        // The range stub's layout is chosen here in code, which has to happen before the stub is
        // inflated.
        binding.rangeStub1.getViewStub().setLayoutResource(R.layout.block_expected_range);
        binding.rangeStub1.setOnInflateListener((stub, inflated) -> {
            blockExpectedRangeBinding = DataBindingUtil.bind(inflated);
            // Also called by moveNextScreen right after the stub is shown, so on first display the
            // range page is filled twice.
            UpdateExpectedRangeView(true);
        });

        // Shows the intro page, which inflates it and so runs updateIntroView, then locks next for
        // three seconds.
        updateStubVisibility(binding.introViewStub, true);
        DisableEnableNextBtnAfterDelay(3000);

        // Swipe left acts like next but only while the arrow is clickable, so the timed lock
        // applies to swipes too; swipe right always goes back.
        binding.parentContainer.setOnTouchListener(new OnSwipeTouchListener(GuideMEATERBlockActivity.this) {
            @Override
            public void onSwipeLeft() {
                if (nextArrowBtn.isClickable()) {
                    moveNextScreen();
                }
            }

            @Override
            public void onSwipeRight() {
                moveBackScreen();
            }
        });
    }

    /**
     * Shows or hides one page stub. Inflation happens even when hiding, so hiding a never-shown
     * stub still creates its views and runs its inflate listener. GONE rather than INVISIBLE means
     * hidden pages take no layout space.
     */
    private void updateStubVisibility(ViewStubProxy stubRef, boolean show) {

        if (!stubRef.isInflated()) {
            stubRef.getViewStub().inflate();
        }

        // Visibility is changed only when the proxy has a root view after the inflation step
        // above.
        if (stubRef.getRoot() != null)
            if (show) {
                stubRef.getRoot().setVisibility(View.VISIBLE);
            } else {
                stubRef.getRoot().setVisibility(View.GONE);
            }
    }

    /**
     * Greys out and disables the next arrow, then re-enables and recolours it after delayTime
     * milliseconds through a Handler on the calling thread's looper. The swipe listeners check
     * isClickable, so the lock covers swipes as well. Nothing happens when the arrow was never
     * found.
     */
    private void DisableEnableNextBtnAfterDelay(int delayTime) {

        if (nextArrowBtn != null) {
            nextArrowBtn.setClickable(false);
            nextArrowBtn.setColorFilter(Utils.getColor(getApplicationContext(), R.color.grey_light));

            final Activity activity = this;

            Handler handler = new Handler();
            handler.postDelayed(() -> {
                // Checked again inside the delayed task, which runs after delayTime whether or not
                // the page changed in the meantime.
                if (nextArrowBtn != null) {
                    nextArrowBtn.setClickable(true);
                    nextArrowBtn.setColorFilter(Utils.getColor(activity.getApplicationContext(), R.color.primary_color));
                }
            }, delayTime);
        }
    }

    /**
     * Styles the charger anatomy page: heading at 1.7 × the normal size and an image height that
     * is a screen-height fraction, e.g. 1920 / 1.9 = 1010 px.
     */
    private void updateChargerAnatomyView(ChargerAnatomyViewBinding binding) {
        binding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.7f);
        binding.headingText.setText(getString(R.string.meater_block__anatomy_text1));
        binding.image.getLayoutParams().height = (int) (MeaterSingleton.screenHeightInPx / 1.9);
        binding.image.setImageResource(R.drawable.ic_meaterblockanatomy);
    }

    /**
     * Reuses the charger-anatomy binding type with another heading and image; the taller image
     * gets 1920 / 1.64 = 1170 px on a 1920 px high screen.
     */
    private void updateDeviceAnatomyView(ChargerAnatomyViewBinding binding) {
        binding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.7f);
        binding.headingText.setText(getString(R.string.probe_anatomy_text));
        binding.image.getLayoutParams().height = (int) (MeaterSingleton.screenHeightInPx / 1.64);
        binding.image.setImageResource(R.drawable.ic_probe_anatomy);
    }

    /**
     * Styles the checklist page once on inflation, sets the location row from the current
     * permission, fills the Bluetooth and Wi-Fi rows and attaches swipe handling to the page's
     * scroll view.
     */
    private void updatePermissionViews() {
        if (permissionViewBinding != null) {
            // factor shrinks every size on this page by 5.5 percent when
            // MeaterSingleton.needToDisplayShorterMeatName is set; otherwise sizes are unchanged.
            float factor = MeaterSingleton.needToDisplayShorterMeatName ? 0.945f : 1f;

            permissionViewBinding.WiFiPermissions.setVisibility(View.VISIBLE);

            permissionViewBinding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.12f * factor);
            // The leading newline puts the checklist text on its own line after the heading in the
            // combined text.
            String infoMessage = "\n" + getString(R.string.getting_started_checklist_text);
            SpannableStringBuilder stringBuilder = Utils.getSpStringWithExtraSpace(getString(R.string.getting_started_checklist_heading), infoMessage);

            permissionViewBinding.headingText.setText(stringBuilder);

            // Row icon size: on a 1080 px wide screen 1080 / 9 = 120 px, or 113 px with the 0.945
            // factor (113.4 truncated).
            int size = (int) (MeaterSingleton.screenWidthInPx / 9.0f * factor);
            permissionViewBinding.bleImage.getLayoutParams().height = size;
            permissionViewBinding.bleImage.getLayoutParams().width = size;
            permissionViewBinding.bleTxt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.1f * factor);
            permissionViewBinding.bleEnableText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 0.95f * factor);
            permissionViewBinding.doEnableBleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.06f * factor);

            permissionViewBinding.wifiImage.getLayoutParams().height = size;
            permissionViewBinding.wifiImage.getLayoutParams().width = size;
            permissionViewBinding.wifiTxt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.1f * factor);
            permissionViewBinding.wifiEnableText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 0.95f * factor);
            permissionViewBinding.doEnableWifiText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.06f * factor);

            permissionViewBinding.locationtxt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.1f * factor);
            permissionViewBinding.locationtxt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * factor);
            permissionViewBinding.locationCheckText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 0.95f * factor);
            permissionViewBinding.howToEnableLocation.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.05f * factor);
            permissionViewBinding.locationEnableBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.05f * factor);

            permissionViewBinding.locationImage.getLayoutParams().height = size;
            permissionViewBinding.locationImage.getLayoutParams().width = size;

            permissionViewBinding.batteryTxt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.1f * factor);
            permissionViewBinding.batteryTxt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * factor);
            permissionViewBinding.batteryTxt2.setText(getString(R.string.charge_your_meater_probes_text_block));

            permissionViewBinding.probeChargedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 0.95f * factor);
            permissionViewBinding.probeChargedButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.05f * factor);
            permissionViewBinding.batteryImage.getLayoutParams().height = size;
            permissionViewBinding.batteryImage.getLayoutParams().width = size;

            // Check-mark icons are the row icon size divided by 2.3: 120 gives 52 and 113 gives
            // 49.
            int imageCheckViewSize = (int) (size / 2.3f);
            permissionViewBinding.bleCheckImage.getLayoutParams().height = imageCheckViewSize;
            permissionViewBinding.bleCheckImage.getLayoutParams().width = imageCheckViewSize;
            permissionViewBinding.locationCheckImage.getLayoutParams().height = imageCheckViewSize;
            permissionViewBinding.locationCheckImage.getLayoutParams().width = imageCheckViewSize;
            permissionViewBinding.probeChargedTick.getLayoutParams().height = imageCheckViewSize;
            permissionViewBinding.probeChargedTick.getLayoutParams().width = imageCheckViewSize;
        }

        // On API level 21 the location row is hidden entirely; on other levels it shows a green
        // check only when coarse location is already granted, and otherwise keeps its layout state
        // until a permission result arrives.
        if (Build.VERSION.SDK_INT == 21) {
            permissionViewBinding.locationPermissions.setVisibility(View.GONE);
        } else {
            if (Permissions.permitted(this, PermissionType.ACCESS_COARSE_LOCATION)) {
                permissionViewBinding.locationCheckText.setVisibility(View.VISIBLE);
                permissionViewBinding.locationCheckImage.setVisibility(View.VISIBLE);
                permissionViewBinding.locationCheckImage.setImageResource(R.drawable.check_mark_green);
                permissionViewBinding.locationCheckText.setTextColor(Utils.getColor(getApplicationContext(), R.color.temperature_ambient));
                permissionViewBinding.locationImage.setImageResource(R.drawable.ic_location_on);
            }
        }

        // Fills the Bluetooth and Wi-Fi rows and wires their buttons; this has to run after
        // permissionViewBinding is set, which the inflate listener does just before calling this
        // method.
        updateBlueToothEnableText();

        // The scroll view receives the touches over this page, so it gets its own copy of the
        // container's swipe handling, with the same clickable check on next.
        permissionViewBinding.parentScroll.setOnTouchListener(new OnSwipeTouchListener(GuideMEATERBlockActivity.this) {
            @Override
            public void onSwipeLeft() {
                if (nextArrowBtn.isClickable()) {
                    moveNextScreen();
                }
            }

            @Override
            public void onSwipeRight() {
                moveBackScreen();
            }

        });
    }

    /**
     * Styles the turn-on page; the image height is a screen-height fraction, 1920 / 2.6 = 738 px.
     */
    private void updateTurnOnBlockViews(TurnOnBlockViewBinding turnOnBlockViewBinding) {
        turnOnBlockViewBinding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.7f);
        turnOnBlockViewBinding.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.05f);
        turnOnBlockViewBinding.image.getLayoutParams().height = (int) (MeaterSingleton.screenHeightInPx / 2.6);
    }

    /**
     * The Wi-Fi mode page reuses the turn-on binding type, replacing its heading and body text and
     * using the normal size for the body.
     */
    private void updateBlockWifiModeViews(TurnOnBlockViewBinding turnOnBlockViewBinding) {
        turnOnBlockViewBinding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.7f);
        turnOnBlockViewBinding.headingText.setText(getString(R.string.block_wifi_mode_text));
        turnOnBlockViewBinding.text1.setText(getString(R.string.block_wifi_mode_text_1));
        turnOnBlockViewBinding.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        turnOnBlockViewBinding.image.getLayoutParams().height = (int) (MeaterSingleton.screenHeightInPx / 2.6);
    }

    /**
     * Styles the cooking-dial page. The dial gets probe id 1 and a hardware layer; the five icons
     * share one square size, 1080 / 6.4 = 168 px on a 1080 px wide screen, and each calls
     * requestLayout because its params are changed in place.
     */
    private void updateGuideDialViews(GuideDialViewBinding guideBlockDialViewBinding) {
        guideBlockDialViewBinding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.12f);
        guideBlockDialViewBinding.guideCookProcessText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.09f);
        guideBlockDialViewBinding.dial.setProbeId(1);

        String infoMessage = "\n" + getString(R.string.cook_like_pro_text1);
        SpannableStringBuilder stringBuilder = Utils.getSpStringWithExtraSpace(getString(R.string.cook_like_pro_text), infoMessage);
        guideBlockDialViewBinding.headingText.setText(stringBuilder);
        guideBlockDialViewBinding.dial.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        int size = (int) (MeaterSingleton.screenWidthInPx / 6.4f);

        guideBlockDialViewBinding.image1.getLayoutParams().width = size;
        guideBlockDialViewBinding.image1.getLayoutParams().height = size;
        guideBlockDialViewBinding.image1.requestLayout();

        guideBlockDialViewBinding.image2.getLayoutParams().width = size;
        guideBlockDialViewBinding.image2.getLayoutParams().height = size;
        guideBlockDialViewBinding.image2.requestLayout();

        guideBlockDialViewBinding.image3.getLayoutParams().width = size;
        guideBlockDialViewBinding.image3.getLayoutParams().height = size;
        guideBlockDialViewBinding.image3.requestLayout();

        guideBlockDialViewBinding.image4.getLayoutParams().width = size;
        guideBlockDialViewBinding.image4.getLayoutParams().height = size;
        guideBlockDialViewBinding.image4.requestLayout();

        guideBlockDialViewBinding.image5.getLayoutParams().width = size;
        guideBlockDialViewBinding.image5.getLayoutParams().height = size;
        guideBlockDialViewBinding.image5.requestLayout();
    }

    /**
     * Fills the expected-range page. It returns early until the range stub has been inflated, so
     * calls before then do nothing.
     */
    private void UpdateExpectedRangeView(boolean isBleRangeView) {

        if (blockExpectedRangeBinding == null) {
            return;
        }

        blockExpectedRangeBinding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 2.1f);
        blockExpectedRangeBinding.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        SpannableStringBuilder bleBlueToothRangeSp1, bleBlueToothRangeSp2;

        // Outside the US locale the two range lines use the metric strings and bleText4 is set to
        // its metric text; in the US locale bleText4 keeps the text the layout gives it.
        if (!Utils.isUSLocale()) {
            bleBlueToothRangeSp1 = setSpanString(getString(R.string.upto_text), getString(R.string.ten_meter_text), getString(R.string.typical_wireless_range), getString(R.string.oven_pan_or_gas_text));
            bleBlueToothRangeSp2 = setSpanString(getString(R.string.upto_text), getString(R.string.three_meter_text), getString(R.string.typical_wireless_range), getString(R.string.bbq_or_smoker_text));
            blockExpectedRangeBinding.bleText4.setText(getString(R.string.thirty_two_meter_text));

        } else {
            bleBlueToothRangeSp1 = setSpanString(getString(R.string.upto_text), getString(R.string.thirty_three_ft_text), getString(R.string.typical_wireless_range), getString(R.string.oven_pan_or_gas_text));
            bleBlueToothRangeSp2 = setSpanString(getString(R.string.upto_text), getString(R.string.ten_ft_text), getString(R.string.typical_wireless_range), getString(R.string.bbq_or_smoker_text));
        }

        // bleText2 receives both range lines as a list, and its animation is started once the list
        // is set.
        ArrayList<SpannableStringBuilder> bleList = new ArrayList<>();
        bleList.add(bleBlueToothRangeSp1);
        bleList.add(bleBlueToothRangeSp2);
        blockExpectedRangeBinding.bleText2.setTextList(bleList);
        blockExpectedRangeBinding.bleText2.startAnimation();

        // Image size matches the checklist row icons without the factor, e.g. 120 px on a 1080 px
        // wide screen.
        int size = (int) (MeaterSingleton.screenWidthInPx / 9.0f);
        // Each of the four texts autosizes to the largest size in textPreset that fits its bounds.
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(blockExpectedRangeBinding.bleText1, textPreset, TypedValue.COMPLEX_UNIT_PX);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(blockExpectedRangeBinding.bleText2, textPreset, TypedValue.COMPLEX_UNIT_PX);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(blockExpectedRangeBinding.bleText3, textPreset, TypedValue.COMPLEX_UNIT_PX);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(blockExpectedRangeBinding.bleText4, textPreset, TypedValue.COMPLEX_UNIT_PX);

        blockExpectedRangeBinding.bleImage1.getLayoutParams().width = size;
        blockExpectedRangeBinding.bleImage1.getLayoutParams().height = size;

        blockExpectedRangeBinding.bleImage2.getLayoutParams().width = size;
        blockExpectedRangeBinding.bleImage2.getLayoutParams().height = size;

        // Either value of isBleRangeView starts the loading animation on both vertical connection
        // views.
        if (isBleRangeView) {
            blockExpectedRangeBinding.verticalConnection1.startLoading();
            blockExpectedRangeBinding.verticalConnection2.startLoading();
        } else {
            blockExpectedRangeBinding.verticalConnection1.startLoading();
            blockExpectedRangeBinding.verticalConnection2.startLoading();
        }
    }

    /**
     * Joins four strings into four lines, with the second drawn 1.4 times larger. For inputs A, B,
     * C and D the result is A\nB\nC\nD, where the larger span covers B.
     */
    private SpannableStringBuilder setSpanString(String msg1, String msg2, String msg3, String msg4) {
        msg1 = msg1 + "\n";
        msg2 = msg2 + "\n";
        msg3 = msg3 + "\n";

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(new SpannableString(msg1));
        SpannableString spannableString2 = new SpannableString(msg2);
        // Span flags of 0 are passed; the span covers the whole second string, including its
        // trailing newline.
        spannableString2.setSpan(new RelativeSizeSpan(1.4f), 0, spannableString2.length(), 0);
        stringBuilder.append(spannableString2);
        stringBuilder.append(new SpannableString(msg3));
        stringBuilder.append(new SpannableString(msg4));
        return stringBuilder;
    }

    /**
     * Registers the receiver for Bluetooth and Wi-Fi state changes, then refreshes the rows at
     * once, since changes made while the receiver was unregistered produced no callbacks here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        registerReceiver(mReceiver, filter);

        updateBlueToothEnableText();
    }

    @Override
    protected void onPause() {

        // unregisterReceiver throws if the receiver is not registered; the exception is printed
        // and the pause continues.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Sets the Bluetooth and Wi-Fi rows to a green check or red cross from the live adapter states
     * and wires the enable, help and location-request buttons. Returns at once until the checklist
     * page exists, so the receiver and onResume can call it at any time.
     */
    private void updateBlueToothEnableText() {

        if (permissionViewBinding == null) {
            return;
        }

        // Listeners are set again on every call; setOnClickListener replaces the previous one, so
        // each button keeps a single handler.
        permissionViewBinding.doEnableBleText.setOnClickListener(v -> {
            enableBluetooth();
        });

        permissionViewBinding.doEnableWifiText.setOnClickListener(v -> {
            enableWiFi();
        });

        permissionViewBinding.howToEnableLocation.setOnClickListener(v -> {
            // Opens a fixed help page in the browser.
            Utils.startBrowserWithUrl(GuideMEATERBlockActivity.this, "https://support.google.com/nexus/answer/6179507?hl=en");
        });

        permissionViewBinding.locationEnableBtn.setOnClickListener(v -> {
            // The outcome arrives in onRequestPermissionsResult, which updates the location row.
            Permissions.askPermission(GuideMEATERBlockActivity.this, PERMISSION_REQUEST_COARSE_LOCATION, new PermissionType[]{PermissionType.ACCESS_COARSE_LOCATION});
        });

        if (bleEnabled()) {
            permissionViewBinding.bleEnableText.setText(getString(R.string.ble_enabled));
            permissionViewBinding.bleCheckImage.setImageResource(R.drawable.check_mark_green);
            permissionViewBinding.bleEnableText.setTextColor(Utils.getColor(getApplicationContext(), R.color.temperature_ambient));
            permissionViewBinding.doEnableBleText.setVisibility(View.GONE);
        } else {
            permissionViewBinding.bleEnableText.setText(getString(R.string.ble_disabled));
            permissionViewBinding.bleCheckImage.setImageResource(R.drawable.ic_bulletcross);
            permissionViewBinding.bleEnableText.setTextColor(Utils.getColor(getApplicationContext(), R.color.primary_color));
            permissionViewBinding.doEnableBleText.setVisibility(View.VISIBLE);
        }

        if (wifiEnabled()) {
            permissionViewBinding.wifiEnableText.setText(getString(R.string.wifi_is_connected));
            permissionViewBinding.wifiCheckImage.setImageResource(R.drawable.check_mark_green);
            permissionViewBinding.wifiEnableText.setTextColor(Utils.getColor(getApplicationContext(), R.color.temperature_ambient));
            permissionViewBinding.doEnableWifiText.setVisibility(View.GONE);
        } else {
            permissionViewBinding.wifiEnableText.setText(getString(R.string.wifi_is_not_connected));
            permissionViewBinding.wifiCheckImage.setImageResource(R.drawable.ic_bulletcross);
            permissionViewBinding.wifiEnableText.setTextColor(Utils.getColor(getApplicationContext(), R.color.primary_color));
            permissionViewBinding.doEnableWifiText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * False when the device has no Bluetooth adapter, so such devices always show the disabled
     * row.
     */
    private boolean bleEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            return adapter.isEnabled();
        } else {
            return false;
        }
    }

    /**
     * Reports the Wi-Fi radio state from isWifiEnabled; false if the service is unavailable.
     */
    private boolean wifiEnabled() {
        android.net.wifi.WifiManager wifiManager = (android.net.wifi.WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            return wifiManager.isWifiEnabled();
        } else {
            return false;
        }
    }

    /**
     * Shows the location status for a permission result. GRANTED hides both the request button and
     * the help link; DENIED shows the request button again; any other result hides the button and
     * shows the help link instead.
     */
    private void updateLocationContainerViews(Permissions.GrantResult result) {

        if (permissionViewBinding == null) {
            return;
        }
        permissionViewBinding.locationCheckImage.setVisibility(View.VISIBLE);
        permissionViewBinding.locationCheckText.setVisibility(View.VISIBLE);

        if (result == Permissions.GrantResult.GRANTED) {
            permissionViewBinding.locationCheckText.setText(getString(R.string.location_permission_enabled));
            permissionViewBinding.locationCheckImage.setImageResource(R.drawable.check_mark_green);
            permissionViewBinding.locationCheckText.setTextColor(Utils.getColor(getApplicationContext(), R.color.temperature_ambient));
            permissionViewBinding.howToEnableLocation.setVisibility(View.GONE);
            permissionViewBinding.locationEnableBtn.setVisibility(View.GONE);
            permissionViewBinding.locationImage.setImageResource(R.drawable.ic_location_on);
        } else {
            permissionViewBinding.locationCheckText.setText(getString(R.string.location_permission_not_enable_yet));
            permissionViewBinding.locationCheckImage.setImageResource(R.drawable.ic_bulletcross);
            permissionViewBinding.locationCheckText.setTextColor(Utils.getColor(getApplicationContext(), R.color.primary_color));
            permissionViewBinding.locationImage.setImageResource(R.drawable.ic_location_off);
            if (result != Permissions.GrantResult.DENIED) {
                permissionViewBinding.locationEnableBtn.setVisibility(View.GONE);
                permissionViewBinding.howToEnableLocation.setVisibility(View.VISIBLE);
            } else {
                permissionViewBinding.locationEnableBtn.setVisibility(View.VISIBLE);
                permissionViewBinding.howToEnableLocation.setVisibility(View.GONE);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View view) {

        // Identity comparison against the two arrow views; clicks from any other view are ignored.
        if (view == nextArrowBtn) {
            moveNextScreen();
        } else if (view == backArrowBtn) {
            moveBackScreen();
        }

    }

    /**
     * Switches from the Wi-Fi mode page to the animation page and starts the animated image's
     * timer, which moveNextScreen stops before opening the device list. On first show the binding
     * is set by the inflate listener inside the preceding updateStubVisibility call.
     */
    private void showAndSetupBlockWifiAnimationView() {
        screenType = ScreenType.BLOCK_ANIMATION_VIEW;
        updateStubVisibility(binding.blockWifiStub, false);
        updateStubVisibility(binding.blockAnimationStub, (true));
        if (guideBlockAnimationViewsBinding != null) {
            guideBlockAnimationViewsBinding.blockImageAnimated.startUpdateTimer();
        }
    }

    /**
     * Leaves the checklist page. When the probe-charged answer is yes, coarse location is granted
     * and Bluetooth and Wi-Fi are both on, it goes straight to the turn-on page; otherwise it
     * shows a dialog whose Continue button goes there anyway and whose Cancel button stays on the
     * checklist.
     */
    private void checkListIncompleteAlert() {
        if (checkListAlertDisplayed) return;
        if ((probeChargedChecked) && Permissions.permitted(this, PermissionType.ACCESS_COARSE_LOCATION) &&
                bleEnabled() & wifiEnabled()) {
            screenType = ScreenType.TURN_ON_BLOCK_VIEW;
            updateStubVisibility(binding.permissionStub, false);
            updateStubVisibility(binding.turnOnBlockStub, true);
        } else {
            // Set before showing, so further next taps or swipes return early while this dialog is
            // up; the dialog is not cancelable, so its two buttons are the way out and both clear
            // the flag.
            checkListAlertDisplayed = true;
            MeaterCustomDialog dialog = new MeaterCustomDialog(this, getString(R.string.title_hey), getString(R.string.check_list_incomplete_alert));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setPositiveButtonText(getString(R.string.continue_button));
            dialog.setNegativeButtonText(getString(R.string.cancel_label));
            dialog.show();

            // Buttons are looked up after show, once the dialog's views exist; a button whose id
            // is not found gets no listener.
            TextView noButton = (TextView) dialog.findViewById(R.id.btn_no);
            TextView yesButton = (TextView) dialog.findViewById(R.id.btn_yes);

            if (yesButton != null) {
                yesButton.setOnClickListener(v -> {
                    screenType = ScreenType.TURN_ON_BLOCK_VIEW;
                    updateStubVisibility(binding.permissionStub, false);
                    updateStubVisibility(binding.turnOnBlockStub, (true));
                    dialog.dismiss();
                    checkListAlertDisplayed = false;
                });
            }

            if (noButton != null) {
                noButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    checkListAlertDisplayed = false;
                });
            }
        }
    }

    /**
     * Styles the intro page and labels its four rows. Image sizes are screen fractions, e.g.
     * height 1920 / 3.5 = 548 px and width 1080 / 2 = 540 px.
     */
    private void updateIntroView(IntroViewBinding introViewBinding) {
        introViewBinding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.5f);
        introViewBinding.headingText.setText(getString(R.string.wirelessly_monitor_cook_text));
        introViewBinding.row1.setLabel(getString(R.string.four_meater_smart_text));
        introViewBinding.row2.setLabel(getString(R.string.wifi_bridge_text));
        introViewBinding.row3.setLabel(getString(R.string.eight_total_sensor_text));
        introViewBinding.row4.setLabel(getString(R.string.cook_with_out_smart_app));
        // Any exception while sizing or setting the two images is caught and reported with a long
        // toast, leaving the rest of the page as it is.
        try {
            introViewBinding.titleImage.getLayoutParams().height = (int) (MeaterSingleton.screenHeightInPx / 3.5);
            introViewBinding.titleImage.getLayoutParams().width = (int) (MeaterSingleton.screenWidthInPx / 2.0f);
            introViewBinding.titleImage1.getLayoutParams().height = (int) (MeaterSingleton.screenHeightInPx / 3.5);
            introViewBinding.titleImage1.getLayoutParams().width = (int) (MeaterSingleton.screenWidthInPx / 2.0f);
            introViewBinding.titleImage.setImageResource(R.drawable.ic_meater_block_front);
            introViewBinding.titleImage1.setImageResource(R.drawable.ic_iphonex);
        } catch (Exception e) {
            Toast.makeText(this, "Sorry! Some graphics were not able to render on this device. Please inform support.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handles replies from every activity started under request code 199: the device list, the
     * finish-register screen and the account screen. Other codes and non-OK results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 199 && resultCode == Activity.RESULT_OK) {
            // data is read without a null check, so a RESULT_OK reply under this code has to carry
            // an Intent. F_SCREEN true closes the guide; otherwise R_INTENT holds an ordinal of
            // GuideDeviceListActivity.IntentType, read as 0 when absent.
            boolean finishScreen = data.getBooleanExtra("F_SCREEN", false);
            GuideDeviceListActivity.IntentType intentType = GuideDeviceListActivity.IntentType.values()[data.getIntExtra("R_INTENT", 0)];

            if (finishScreen) {
                finish();
            } else {

                // MoveBack returns to the turn-on page, hiding both Wi-Fi pages; MoveNext goes on
                // to the cooking dial with next locked for 14 seconds and the back arrow hidden.
                // Any other IntentType leaves the screen unchanged.
                if (intentType == GuideDeviceListActivity.IntentType.MoveBack) {
                    screenType = ScreenType.TURN_ON_BLOCK_VIEW;
                    updateStubVisibility(binding.blockWifiStub, false);
                    updateStubVisibility(binding.blockAnimationStub, false);
                    updateStubVisibility(binding.turnOnBlockStub, true);

                } else if (intentType == GuideDeviceListActivity.IntentType.MoveNext) {
                    DisableEnableNextBtnAfterDelay(14000);
                    backArrowBtn.setVisibility(View.GONE);
                    screenType = ScreenType.COOKING_DIAL_VIEW;

                    updateStubVisibility(binding.blockAnimationStub, false);
                    updateStubVisibility(binding.dialViewStub, true);
                }
            }
        }
    }


    /**
     * Converts the raw result arrays into a GrantResult for coarse location through
     * Permissions.grantedState and updates the location row; requestCode is not checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        final Permissions.GrantResult result = Permissions.grantedState(GuideMEATERBlockActivity.this, PermissionType.ACCESS_COARSE_LOCATION, permissions, grantResults);
        updateLocationContainerViews(result);
    }

    /**
     * Calls BluetoothAdapter.enable only when an adapter exists and is off; the row is then
     * updated by the receiver when the STATE_ON broadcast arrives.
     */
    public void enableBluetooth() {

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.enable();
            }
        }
    }

    /**
     * Asks WifiManager to turn Wi-Fi on, then marks the Wi-Fi row as on at once rather than
     * waiting for the state broadcast; later ENABLED or DISABLED broadcasts refresh the row again
     * through the receiver.
     */
    public void enableWiFi() {
        android.net.wifi.WifiManager wifiManager = (android.net.wifi.WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);

        if (permissionViewBinding == null) {
            return;
        }
        permissionViewBinding.wifiEnableText.setText(getString(R.string.wifi_is_connected));
        permissionViewBinding.wifiCheckImage.setImageResource(R.drawable.check_mark_green);
        permissionViewBinding.wifiEnableText.setTextColor(Utils.getColor(getApplicationContext(), R.color.temperature_ambient));
        permissionViewBinding.doEnableWifiText.setVisibility(View.GONE);
    }

    /**
     * Records the probe-charged answer for checkListIncompleteAlert and shows it. Yes hides the
     * button, so the answer cannot be changed from this page; no leaves the button, so the user
     * can answer again.
     */
    private void updateProbeChargeView(boolean yes) {
        probeChargedChecked = yes;

        permissionViewBinding.probeChargedText.setVisibility(View.VISIBLE);
        permissionViewBinding.probeChargedTick.setVisibility(View.VISIBLE);
        if (yes) {
            permissionViewBinding.probeChargedText.setText(getString(R.string.probe_charged_text));
            permissionViewBinding.probeChargedTick.setImageResource(R.drawable.check_mark_green);
            permissionViewBinding.probeChargedText.setTextColor(Utils.getColor(getApplicationContext(), R.color.temperature_ambient));
            permissionViewBinding.probeChargedButton.setVisibility(View.GONE);
        } else {
            permissionViewBinding.probeChargedText.setText(getString(R.string.probe_not_charged_text));
            permissionViewBinding.probeChargedTick.setImageResource(R.drawable.ic_bulletcross);
            permissionViewBinding.probeChargedText.setTextColor(Utils.getColor(getApplicationContext(), R.color.primary_color));
        }
    }

    /**
     * Asks whether the probes are charged in a non-cancelable dialog; yes and no both dismiss it
     * and pass the answer to updateProbeChargeView.
     */
    public void onProbeChargedClick(View view) {

        MeaterCustomDialog dialog = new MeaterCustomDialog(this, getString(R.string.charge_your_meater_probes_heading), getString(R.string.have_your_b_probes_charged_detail));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setPositiveButtonText(getString(R.string.yes_alert_button_text));
        dialog.setNegativeButtonText(getString(R.string.no_alert_button_text));
        dialog.show();

        TextView noButton = (TextView) dialog.findViewById(R.id.btn_no);
        TextView yesButton = (TextView) dialog.findViewById(R.id.btn_yes);
        if (yesButton != null) {
            yesButton.setOnClickListener(v -> {
                dialog.dismiss();
                updateProbeChargeView(true);
            });
        }

        if (noButton != null) {
            noButton.setOnClickListener(v -> {
                dialog.dismiss();
                updateProbeChargeView(false);
            });
        }
    }

    /**
     * Moves from the Wi-Fi mode page to the animation page after three seconds, but only if the
     * user is still on that page; a manual next or back in the meantime changes screenType, so the
     * delayed task does nothing.
     */
    private void moveToBlockAnimationViewIfNeed() {

        new Handler().postDelayed(() -> {
            if (screenType == ScreenType.WIFI_MODE_VIEW) {
                showAndSetupBlockWifiAnimationView();
            }
        }, 3000);
    }

    /**
     * Advances one step, always locking next for three seconds first. The permission step does not
     * advance by itself but goes through checkListIncompleteAlert, and the last steps hand off to
     * other activities whose replies arrive in onActivityResult.
     */
    private void moveNextScreen() {
        DisableEnableNextBtnAfterDelay(3000);
        if (screenType == ScreenType.INTRO_VIEW) {
            screenType = ScreenType.CHARGER_ANATOMY_VIEW;
            updateStubVisibility(binding.introViewStub, false);
            updateStubVisibility(binding.chargerAnatomyViewStub, true);

        } else if (screenType == ScreenType.CHARGER_ANATOMY_VIEW) {
            screenType = ScreenType.DEVICE_ANATOMY;
            updateStubVisibility(binding.chargerAnatomyViewStub, false);
            updateStubVisibility(binding.deviceAnatomyStub, true);

        } else if (screenType == ScreenType.DEVICE_ANATOMY) {
            LocationPermissionHandler.checkLocation(GuideMEATERBlockActivity.this);
            screenType = ScreenType.PERMISSION_VIEW;
            updateStubVisibility(binding.deviceAnatomyStub, false);
            updateStubVisibility(binding.permissionStub, true);

        } else if (screenType == ScreenType.PERMISSION_VIEW) {
            checkListIncompleteAlert();

        } else if (screenType == ScreenType.TURN_ON_BLOCK_VIEW) {
            screenType = ScreenType.WIFI_MODE_VIEW;
            updateStubVisibility(binding.turnOnBlockStub, false);
            updateStubVisibility(binding.blockWifiStub, true);
            // Schedules the automatic move to the animation page; pressing next before then moves
            // there at once.
            moveToBlockAnimationViewIfNeed();

        } else if (screenType == ScreenType.WIFI_MODE_VIEW) {
            showAndSetupBlockWifiAnimationView();

        } else if (screenType == ScreenType.BLOCK_ANIMATION_VIEW) {
            // Stops the animation timer before leaving for the device list, which is started for a
            // result with the device type sent as an ordinal under D_TYPE.
            if (guideBlockAnimationViewsBinding != null) {
                guideBlockAnimationViewsBinding.blockImageAnimated.stopUpdateTimer();
            }
            Intent deviceListActivity = new Intent(GuideMEATERBlockActivity.this, GuideDeviceListActivity.class);
            deviceListActivity.putExtra("D_TYPE", DevicesType.MEATER_BLOCK.ordinal());
            startActivityForResult(deviceListActivity, 199);

        } else if (screenType == ScreenType.COOKING_DIAL_VIEW) {
            // The page is shown first, then UpdateExpectedRangeView fills it; on first display the
            // inflate listener has already run it once.
            screenType = ScreenType.DEVICE_EXPECTED_RANGE_VIEW;
            updateStubVisibility(binding.dialViewStub, false);
            updateStubVisibility(binding.rangeStub1, true);
            UpdateExpectedRangeView(true);

        } else if (screenType == ScreenType.DEVICE_EXPECTED_RANGE_VIEW) {
            // Which screen follows the range page depends on the stored isQSGAccountScreenVisited
            // flag; both are started under 199, so their replies reach onActivityResult, where
            // F_SCREEN can close the guide.
            if (MeaterApp.getUserPref().isQSGAccountScreenVisited()) {
                Intent intent = new Intent(GuideMEATERBlockActivity.this, FinishRegisterActivity.class);
                startActivityForResult(intent, 199);
            } else {
                Intent intent = new Intent(GuideMEATERBlockActivity.this, MEATERAccountActivity.class);
                intent.putExtra("fromSetting", true);
                startActivityForResult(intent, 199);
            }
        }
    }

    /**
     * Goes back one step. Next is re-enabled and recoloured at once, so a timed lock never
     * survives a back step; a pending delayed re-enable later sets the same state again.
     */
    private void moveBackScreen() {
        nextArrowBtn.setClickable(true);
        nextArrowBtn.setColorFilter(Utils.getColor(getApplicationContext(), R.color.primary_color));

        if (screenType == ScreenType.DEVICE_EXPECTED_RANGE_VIEW) {
            screenType = ScreenType.COOKING_DIAL_VIEW;
            updateStubVisibility(binding.rangeStub1, false);
            updateStubVisibility(binding.dialViewStub, true);

        } else if (screenType == ScreenType.COOKING_DIAL_VIEW) {
            // From the cooking dial, back goes to the Wi-Fi mode page, not the animation page, and
            // no auto-advance is scheduled on this path. The back arrow is still hidden after the
            // MoveNext reply, so this path is reached by swiping right.
            screenType = ScreenType.WIFI_MODE_VIEW;
            updateStubVisibility(binding.dialViewStub, false);
            updateStubVisibility(binding.blockWifiStub, true);

        } else if (screenType == ScreenType.TURN_ON_BLOCK_VIEW || screenType == ScreenType.BLOCK_ANIMATION_VIEW ||
                screenType == ScreenType.WIFI_MODE_VIEW) {
            // All three later pages are hidden together because any of them may be the current
            // one; hiding a never-inflated stub inflates it first.
            screenType = ScreenType.PERMISSION_VIEW;
            updateStubVisibility(binding.blockWifiStub, false);
            updateStubVisibility(binding.blockAnimationStub, false);
            updateStubVisibility(binding.turnOnBlockStub, (false));
            updateStubVisibility(binding.permissionStub, true);

        } else if (screenType == ScreenType.PERMISSION_VIEW) {
            screenType = ScreenType.DEVICE_ANATOMY;
            updateStubVisibility(binding.permissionStub, false);
            updateStubVisibility(binding.deviceAnatomyStub, true);

        } else if (screenType == ScreenType.DEVICE_ANATOMY) {
            screenType = ScreenType.CHARGER_ANATOMY_VIEW;
            updateStubVisibility(binding.deviceAnatomyStub, false);
            updateStubVisibility(binding.chargerAnatomyViewStub, true);

        } else if (screenType == ScreenType.CHARGER_ANATOMY_VIEW) {
            screenType = ScreenType.INTRO_VIEW;
            updateStubVisibility(binding.chargerAnatomyViewStub, false);
            updateStubVisibility(binding.introViewStub, true);

        } else if (screenType == ScreenType.INTRO_VIEW) {
            finish();
        }
    }

    /**
     * System back is swallowed, so the guide is left only through the arrows, swipes or activity
     * replies that call finish.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Pages in forward order; moveNextScreen walks them in this order, while back from
     * COOKING_DIAL_VIEW returns to WIFI_MODE_VIEW and back from the turn-on, Wi-Fi mode and
     * animation pages returns to PERMISSION_VIEW.
     */
    private enum ScreenType {
        INTRO_VIEW,
        CHARGER_ANATOMY_VIEW,
        DEVICE_ANATOMY,
        PERMISSION_VIEW,
        TURN_ON_BLOCK_VIEW,
        WIFI_MODE_VIEW,
        BLOCK_ANIMATION_VIEW,
        COOKING_DIAL_VIEW,
        DEVICE_EXPECTED_RANGE_VIEW,

    }

}
