/*
 * Runs a portrait-only, multi-screen setup guide. It covers an introduction, probe and charger
 * pictures, a checklist for Bluetooth, location permission and probe charge, a device connection
 * step, a cooking dial demo and two wireless range screens. Each screen lives in a ViewStub that
 * is inflated the first time it is shown; the stub's inflate listener binds the layout and sizes
 * text and images from the screen dimensions and the base font size. The screenType field records
 * the current step, and moveNextScreen and moveBackScreen change it while hiding one stub and
 * showing the next. Device selection and the account steps run in other activities started with
 * request code 199, and their results re-enter the guide through onActivityResult.
 */
package com.alnero.meater_app.activities;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnero.meater_app.MainActivity;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.DevicesType;
import com.alnero.meater_app.databinding.ChargerAnatomyViewBinding;
import com.alnero.meater_app.databinding.ConnectToDeviceViewBinding;
import com.alnero.meater_app.databinding.GuideDialViewBinding;
import com.alnero.meater_app.databinding.GuideMeaterActivityBinding;
import com.alnero.meater_app.databinding.ImageDotAnimationWithWifiBinding;
import com.alnero.meater_app.databinding.ImageWithVerticalDotAnimationBinding;
import com.alnero.meater_app.databinding.IntroViewBinding;
import com.alnero.meater_app.databinding.PermissionViewBinding;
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
 * Serves as the click listener for both action-bar arrows; onBackPressed is emptied, so the arrows
 * and swipe gestures are the only in-screen navigation.
 */
public class GuideMEATERPlusActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned only when a support action bar exists; DisableEnableNextBtnAfterDelay checks the
     * next arrow for null before touching it.
     */
    private ImageView backArrowBtn, nextArrowBtn;
    /**
     * Request code used when asking for coarse location; onRequestPermissionsResult does not check
     * it, so any permission result refreshes the location row.
     */
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 3;
    /**
     * Root binding for the guide layout; it holds the ViewStubProxy for every screen that the
     * navigation methods show and hide.
     */
    GuideMeaterActivityBinding binding;
    /**
     * Stays null until the permission stub is first inflated. updateBlueToothEnableText and
     * updateLocationContainerViews return early while it is null, so broadcasts or permission
     * results that arrive before the checklist was shown change nothing.
     */
    PermissionViewBinding permissionViewBinding;
    /**
     * probeChargedChecked is set only by updateProbeChargeView and read by
     * checkListIncompleteAlert; checkListAlertDisplayed is true while the incomplete-checklist
     * dialog is open and keeps repeated taps or swipes from stacking a second dialog.
     */
    boolean probeChargedChecked = false, checkListAlertDisplayed;
    /**
     * Both range bindings stay null until their stubs are inflated, so UpdateRangeView and
     * UpdateRangeView2 can run only after that.
     */
    ImageWithVerticalDotAnimationBinding imageWithVerticalDotAnimationBinding;
    ImageDotAnimationWithWifiBinding imageDotAnimationWithWifiBinding;
    /**
     * Pixel sizes the auto-sizing text views may pick from, scaled from the base text size and
     * truncated by the int cast: a base of 40 px gives 28, 32, 34, 37, 38, 40 and 41. The array is
     * built once with the object, so it uses the base size at that moment.
     */
    int[] textPreset = {(int) (0.7 * MEATERFontSize.getNormalTextSize()), (int) (MEATERFontSize.getNormalTextSize() * 0.8), (int) (MEATERFontSize.getNormalTextSize() * 0.87f), (int) (MEATERFontSize.getNormalTextSize() * 0.93f), (int) (MEATERFontSize.getNormalTextSize() * 0.96f), (int) (MEATERFontSize.getNormalTextSize()), (int) (MEATERFontSize.getNormalTextSize() * 1.03f)};
    /**
     * Starts at the intro because onCreate shows the intro stub first; every navigation branch
     * reads and writes this field.
     */
    private ScreenType screenType = ScreenType.INTRO_VIEW;

    /**
     * Builds the custom action bar, registers an inflate listener on each screen stub, shows the
     * intro and sets up swipes. The listeners must be registered before any stub is inflated,
     * because a stub inflates only once and the intro inflation near the end fires its listener
     * straight away.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = DataBindingUtil.setContentView(this, R.layout.guide_meater_activity);
        if (MeaterLinkService.getSharedService() == null) {
            // Service not running: restart from the main activity
            Intent i = new Intent(this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            // The throwaway LinearLayout only supplies layout params for inflation; attachToRoot
            // is false, so the view is attached solely by setCustomView below.
            final View view = this.getLayoutInflater().inflate(R.layout.action_bar_with_arrows, new LinearLayout(this), false);
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            actionBar.setCustomView(view, layoutParams);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            // After setCustomView, the custom view's parent is the support Toolbar. Zeroing its
            // content insets and padding lets the arrows and the logo reach the edges of the bar.
            Toolbar parent = (Toolbar) view.getParent();
            parent.setContentInsetsAbsolute(0, 0);
            parent.getContentInsetEnd();
            parent.setPadding(0, 0, 0, 0);
            backArrowBtn = actionBar.getCustomView().findViewById(R.id.backArrow);
            // The back arrow starts visible; showGuideDialViews hides it on the dial screen and
            // showRangeViewStub shows it again on the first range screen.
            backArrowBtn.setVisibility(View.VISIBLE);
            nextArrowBtn = actionBar.getCustomView().findViewById(R.id.nextArrow);
            backArrowBtn.setOnClickListener(this);
            nextArrowBtn.setOnClickListener(this);

            ImageView image = actionBar.getCustomView().findViewById(R.id.actionbar_image);
            if (image != null) {
                image.setImageResource(R.drawable.ic_meater_plus_logo);
                // The logo is sized from the screen width: 1080 px gives 1080 / 2.57 ≈ 420 px wide
                // and 1080 / 14.2 ≈ 76 px tall. requestLayout then applies the changed params.
                image.getLayoutParams().width = (int) (MeaterSingleton.screenWidthInPx / 2.57f);
                image.getLayoutParams().height = (int) (MeaterSingleton.screenWidthInPx / 14.2f);
                image.requestLayout();
            }
            getSupportActionBar().setElevation(0);
        }


        // Each listener runs once, when updateStubVisibility or a show method first inflates its
        // stub. It binds the inflated layout and applies the one-time sizing and text, and later
        // visits only toggle visibility. The range screens differ: their update methods are called
        // again on every forward visit.
        binding.introViewStub.setOnInflateListener((stub, inflated) -> {
            IntroViewBinding binding = DataBindingUtil.bind(inflated);
            updateIntroView(binding);
        });

        binding.chargerAnatomyViewStub.setOnInflateListener((stub, inflated) -> {
            ChargerAnatomyViewBinding binding = DataBindingUtil.bind(inflated);
            updateChargerAnatomyView(binding);
        });

        binding.plusChargerAnatomyViewStub.setOnInflateListener((stub, inflated) -> {
            ChargerAnatomyViewBinding binding = DataBindingUtil.bind(inflated);
            updatePlusChargerAnatomyView(binding);
        });

        binding.deviceAnatomyStub.setOnInflateListener((stub, inflated) -> {
            ChargerAnatomyViewBinding binding = DataBindingUtil.bind(inflated);
            updateDeviceAnatomyView(binding);
        });

        // Unlike the other screens, the checklist binding is kept in a field, because its rows are
        // later updated from Bluetooth broadcasts, permission results and the probe-charge dialog.
        binding.permissionStub.setOnInflateListener((stub, inflated) -> {
            permissionViewBinding = DataBindingUtil.bind(inflated);
            updatePermissionViews();
        });

        binding.connectToDeviceStub.setOnInflateListener((stub, inflated) -> {
            ConnectToDeviceViewBinding binding = DataBindingUtil.bind(inflated);
            updateConnectToDeviceViews(binding);
        });

        binding.dialViewStub.setOnInflateListener((stub, inflated) -> {
            GuideDialViewBinding binding = DataBindingUtil.bind(inflated);
            updateGuideDialViews(binding);
            if (!this.binding.dialViewStub.isInflated()) {
                this.binding.dialViewStub.getViewStub().inflate();
            }

        });


        // The range screen is first set up with its animation stopped. moveNextScreen calls
        // UpdateRangeView(true) right after showing the stub, so the first visit still ends with
        // the animation running.
        binding.rangeStub1.setOnInflateListener((stub, inflated) -> {
            imageWithVerticalDotAnimationBinding = DataBindingUtil.bind(inflated);
            UpdateRangeView(false);
            if (!binding.rangeStub1.isInflated()) {
                binding.rangeStub1.getViewStub().inflate();
            }

        });

        binding.rangeStub2.setOnInflateListener((stub, inflated) -> {
            imageDotAnimationWithWifiBinding = DataBindingUtil.bind(inflated);
            UpdateRangeView2(false);
            if (!binding.rangeStub2.isInflated()) {
                binding.rangeStub2.getViewStub().inflate();
            }
        });


        // Inflating the intro stub here fires its listener at once, so updateIntroView runs during
        // onCreate.
        updateStubVisibility(binding.introViewStub, true);

        // The next arrow stays disabled for 3 seconds on the first screen; moveNextScreen applies
        // the same wait on every forward step.
        DisableEnableNextBtnAfterDelay(3000);

        // Swiping left works like the next arrow but only while the arrow is clickable, so it
        // obeys the same timed lock. Swiping right always goes back, even while next is locked.
        binding.parentContainer.setOnTouchListener(new OnSwipeTouchListener(this) {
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
     * Inflates the stub on first use, which fires its inflate listener and its one-time setup,
     * then shows or hides the root. GONE is used rather than INVISIBLE, so hidden screens take no
     * space in the container. Passing false for a stub that was never shown still inflates it.
     */
    private void updateStubVisibility(ViewStubProxy stub, boolean setVisible) {
        if (!stub.isInflated()) {
            stub.getViewStub().inflate();
        }

        if (stub.getRoot() != null) {
            if (setVisible) {
                stub.getRoot().setVisibility(View.VISIBLE);
            } else {
                stub.getRoot().setVisibility(View.GONE);
            }
        }
    }


    /**
     * Greys out the next arrow and makes it unclickable, then restores the primary colour and
     * clickability after millis. Only clickability and tint change; the arrow stays visible. Each
     * call posts a separate callback on a Handler tied to the calling thread's looper, here the
     * main thread.
     */
    private void DisableEnableNextBtnAfterDelay(int millis) {

        if (nextArrowBtn != null) {
            nextArrowBtn.setClickable(false);
            nextArrowBtn.setColorFilter(Utils.getColor(getApplicationContext(), R.color.grey_light));
            new Handler().postDelayed(() -> {
                if (nextArrowBtn != null) {
                    nextArrowBtn.setClickable(true);
                    nextArrowBtn.setColorFilter(Utils.getColor(getApplicationContext(), R.color.primary_color));
                }
            }, millis);
        }
    }

    /**
     * Hides the back arrow, so the dial screen offers no backwards arrow. Inflating here on the
     * first visit triggers updateGuideDialViews through the stub's listener.
     */
    private void showGuideDialViews() {

        backArrowBtn.setVisibility(View.GONE);
        if (!binding.dialViewStub.isInflated()) {
            binding.dialViewStub.getViewStub().inflate();
        }

        if (binding.dialViewStub.getRoot() != null) {
            binding.dialViewStub.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The picture is 1/1.6 of the screen height, so 1920 px gives 1200 px. The frame list passed
     * to setImages ends by repeating connection_5 and connection_6 three times before start is
     * called on the image view.
     */
    private void updateChargerAnatomyView(ChargerAnatomyViewBinding binding) {
        binding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.7f * MEATERFontSize.getNormalTextSize());
        binding.headingText.setText(getString(R.string.meater_plus_probe_anatomy_text1));
        binding.image.getLayoutParams().height = (int) (MeaterSingleton.screenHeightInPx / 1.6);
        binding.image.setImageResource(R.drawable.ic_meater_anatomy);
        binding.image.setImages(new int[]{R.drawable.connection_1, R.drawable.connection_2, R.drawable.connection_3, R.drawable.connection_4, R.drawable.connection_5, R.drawable.connection_6, R.drawable.connection_5, R.drawable.connection_6, R.drawable.connection_5, R.drawable.connection_6});
        binding.image.start();
    }

    /**
     * Uses the same heading, size and base image as updateChargerAnatomyView; only the frame list
     * differs, and its last battery frame appears twice.
     */
    private void updatePlusChargerAnatomyView(ChargerAnatomyViewBinding binding) {
        binding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.7f * MEATERFontSize.getNormalTextSize());
        binding.headingText.setText(getString(R.string.meater_plus_probe_anatomy_text1));
        binding.image.getLayoutParams().height = (int) (MeaterSingleton.screenHeightInPx / 1.6);
        binding.image.setImageResource(R.drawable.ic_meater_anatomy);
        binding.image.setImages(new int[]{R.drawable.battery_1, R.drawable.battery_2, R.drawable.battery_3, R.drawable.battery_4, R.drawable.battery_5, R.drawable.battery_5});
        binding.image.start();
    }

    /**
     * Sets no frame list and calls no start, so this screen shows a single still image under the
     * heading.
     */
    private void updateDeviceAnatomyView(ChargerAnatomyViewBinding binding) {
        binding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.7f * MEATERFontSize.getNormalTextSize());
        binding.headingText.setText(getString(R.string.probe_anatomy_text));
        binding.image.getLayoutParams().height = (int) (MeaterSingleton.screenHeightInPx / 1.6);
        binding.image.setImageResource(R.drawable.ic_probe_anatomy);
    }

    /**
     * With the shorter-name flag set, heading and body text shrink by 6 percent: a base of 40 px
     * gives a 68 px heading, or about 63.9 px with the flag.
     */
    private void updateConnectToDeviceViews(ConnectToDeviceViewBinding binding) {

        float number = MeaterSingleton.needToDisplayShorterMeatName ? 0.94f : 1.0f;
        binding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.7f * MEATERFontSize.getNormalTextSize() * number);
        binding.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.15f * MEATERFontSize.getNormalTextSize() * number);

        binding.image.getLayoutParams().height = (int) (MeaterSingleton.screenHeightInPx / 2.5);
        binding.image.setImageResource(R.drawable.ic_meater_plus_with_probe);
        binding.headingText.setText(getString(R.string.remove_probe_from__meater_p_charger_text));

        // The two instruction strings are joined with a newline. If the line-spacing helper
        // returns null, the plain joined text is shown instead.
        String text = Utils.getStrings(this, "\n", new int[]{R.string.place_the_probe_meater_p_text1, R.string.place_the_probe_meater_p_text2});
        SpannableStringBuilder sp = Utils.getSpStringWithLineSpace(text);
        binding.text1.setText(sp != null ? sp : text);
    }


    /**
     * Runs once, from the permission stub's inflate listener, after the binding field has been
     * set. It sizes every checklist row, applies the already-known location and Bluetooth state,
     * and attaches swipe handling to the scroll container.
     */
    private void updatePermissionViews() {
        if (permissionViewBinding != null) {
            float number = MeaterSingleton.needToDisplayShorterMeatName ? 0.945f : 1.0f;
            permissionViewBinding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.12f * MEATERFontSize.getNormalTextSize() * number);
            String text = "\n" + getString(R.string.getting_started_checklist_text);
            SpannableStringBuilder sp = Utils.getSpStringWithExtraSpace(getString(R.string.getting_started_checklist_heading), text);
            permissionViewBinding.headingText.setText(sp);

            // Row icons are a ninth of the screen width times the shrink factor: 1080 px gives 120
            // px, or 113 px when the flag sets the factor to 0.945.
            int width_height = (int) (MeaterSingleton.screenWidthInPx / 9f * number);
            permissionViewBinding.bleImage.getLayoutParams().height = width_height;
            permissionViewBinding.bleImage.getLayoutParams().width = width_height;

            permissionViewBinding.bleTxt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.1f * MEATERFontSize.getNormalTextSize() * number);
            permissionViewBinding.bleEnableText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.95f * MEATERFontSize.getNormalTextSize() * number);
            permissionViewBinding.doEnableBleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.06f * MEATERFontSize.getNormalTextSize() * number);

            permissionViewBinding.locationtxt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.1f * MEATERFontSize.getNormalTextSize() * number);
            permissionViewBinding.locationtxt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.0f * MEATERFontSize.getNormalTextSize() * number);
            permissionViewBinding.locationCheckText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.95f * MEATERFontSize.getNormalTextSize() * number);
            permissionViewBinding.howToEnableLocation.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.05f * MEATERFontSize.getNormalTextSize() * number);
            permissionViewBinding.locationEnableBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.05f * MEATERFontSize.getNormalTextSize() * number);

            permissionViewBinding.locationImage.getLayoutParams().height = width_height;
            permissionViewBinding.locationImage.getLayoutParams().width = width_height;

            permissionViewBinding.batteryTxt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.1f * MEATERFontSize.getNormalTextSize() * number);
            permissionViewBinding.batteryTxt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.0f * MEATERFontSize.getNormalTextSize() * number);
            permissionViewBinding.probeChargedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.95f * MEATERFontSize.getNormalTextSize() * number);
            permissionViewBinding.probeChargedButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.05f * MEATERFontSize.getNormalTextSize() * number);

            permissionViewBinding.batteryImage.getLayoutParams().height = width_height;
            permissionViewBinding.batteryImage.getLayoutParams().width = width_height;

            // Status marks are 1/2.3 of the icon size: 120 px icons give 52 px marks, and 113 px
            // icons give 49 px marks.
            int cross_check_image_width_height = (int) (width_height / 2.3f);
            permissionViewBinding.bleCheckImage.getLayoutParams().height = cross_check_image_width_height;
            permissionViewBinding.bleCheckImage.getLayoutParams().width = cross_check_image_width_height;

            permissionViewBinding.locationCheckImage.getLayoutParams().height = cross_check_image_width_height;
            permissionViewBinding.locationCheckImage.getLayoutParams().width = cross_check_image_width_height;

            permissionViewBinding.probeChargedTick.getLayoutParams().height = cross_check_image_width_height;
            permissionViewBinding.probeChargedTick.getLayoutParams().width = cross_check_image_width_height;
        }

        // On API 21 the location row is hidden entirely. Otherwise, if coarse location is already
        // granted, the row starts in its green checked state; if not, nothing changes here and the
        // row keeps its layout defaults until a permission result arrives.
        if (Build.VERSION.SDK_INT == 21) {
            permissionViewBinding.locationPermissions.setVisibility(View.GONE);
        } else if (Permissions.permitted(this, PermissionType.ACCESS_COARSE_LOCATION)) {
            permissionViewBinding.locationCheckText.setVisibility(View.VISIBLE);
            permissionViewBinding.locationCheckImage.setVisibility(View.VISIBLE);
            permissionViewBinding.locationCheckImage.setImageResource(R.drawable.check_mark_green);
            permissionViewBinding.locationCheckText.setTextColor(Utils.getColor(getApplicationContext(), R.color.temperature_ambient));
            permissionViewBinding.locationImage.setImageResource(R.drawable.ic_location_on);
        }

        // permissionViewBinding is non-null here, so this call sets the Bluetooth row and wires
        // the row buttons instead of returning early.
        updateBlueToothEnableText();


        // The checklist's scroll container gets the same swipe rules as the parent container: left
        // moves forward only while next is clickable, and right always moves back.
        permissionViewBinding.parentScroll.setOnTouchListener(new OnSwipeTouchListener(this) {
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
     * Records the user's answer in probeChargedChecked for the checklist gate. A yes hides the
     * charge button. A no leaves the button visible, so the question can be answered again and a
     * later yes replaces the earlier no.
     */
    private void updateProbeChargeView(boolean probeCharged) {
        probeChargedChecked = probeCharged;
        permissionViewBinding.probeChargedText.setVisibility(View.VISIBLE);
        permissionViewBinding.probeChargedTick.setVisibility(View.VISIBLE);
        if (probeCharged) {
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
     * Sets up the dial demo once, on first inflation. The five method images are square, at 1/6.4
     * of the screen width, so 1080 px gives 168 px.
     */
    private void updateGuideDialViews(GuideDialViewBinding binding) {

        binding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.12f * MEATERFontSize.getNormalTextSize());
        binding.guideCookProcessText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.09f * MEATERFontSize.getNormalTextSize());
        binding.dial.setProbeId(0x80);
        String text = "\n" + getString(R.string.cook_like_pro_text1);
        SpannableStringBuilder sp = Utils.getSpStringWithExtraSpace(getString(R.string.cook_like_pro_text), text);
        binding.headingText.setText(sp);
        int dialMethodsImageHeightWidth = (int) (MeaterSingleton.screenWidthInPx / 6.4f);
        binding.dial.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        binding.image1.getLayoutParams().width = dialMethodsImageHeightWidth;
        binding.image1.getLayoutParams().height = dialMethodsImageHeightWidth;
        binding.image1.requestLayout();
        binding.image2.getLayoutParams().width = dialMethodsImageHeightWidth;
        binding.image2.getLayoutParams().height = dialMethodsImageHeightWidth;
        binding.image2.requestLayout();
        binding.image3.getLayoutParams().width = dialMethodsImageHeightWidth;
        binding.image3.getLayoutParams().height = dialMethodsImageHeightWidth;
        binding.image3.requestLayout();
        binding.image4.getLayoutParams().width = dialMethodsImageHeightWidth;
        binding.image4.getLayoutParams().height = dialMethodsImageHeightWidth;
        binding.image4.requestLayout();
        binding.image5.getLayoutParams().width = dialMethodsImageHeightWidth;
        binding.image5.getLayoutParams().height = dialMethodsImageHeightWidth;
        binding.image5.requestLayout();
    }

    /**
     * Called with false from the stub's inflate listener and with true on each forward or backward
     * visit. Every call reapplies text sizes, auto-sizing and the range text list, then starts or
     * stops the connection animation to match the flag.
     */
    private void UpdateRangeView(boolean startAnimation) {
        imageWithVerticalDotAnimationBinding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.7f * MEATERFontSize.getNormalTextSize());

        imageWithVerticalDotAnimationBinding.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.1f * MEATERFontSize.getNormalTextSize());
        int width_height = (int) (MeaterSingleton.screenWidthInPx / 9f);

        // These text views auto-size among the textPreset values. The final 0 is
        // TypedValue.COMPLEX_UNIT_PX, which matches the pixel-based presets.
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(imageWithVerticalDotAnimationBinding.bleText1, textPreset, 0);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(imageWithVerticalDotAnimationBinding.bleText2, textPreset, 0);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(imageWithVerticalDotAnimationBinding.bleText3, textPreset, 0);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(imageWithVerticalDotAnimationBinding.bleText5, textPreset, 0);

        SpannableStringBuilder sp1, sp2;

        // A US locale gets the feet-named range strings. Every other locale gets the meter-named
        // strings and also replaces bleText5's text.
        if (Utils.isUSLocale()) {
            sp1 = setSpanString(getString(R.string.upto_text), getString(R.string.thirty_three_ft_text), getString(R.string.typical_wireless_range), getString(R.string.oven_pan_or_gas_text));
            sp2 = setSpanString(getString(R.string.upto_text), getString(R.string.ten_ft_text), getString(R.string.typical_wireless_range), getString(R.string.bbq_or_smoker_text));

        } else {
            sp1 = setSpanString(getString(R.string.upto_text), getString(R.string.ten_meter_text), getString(R.string.typical_wireless_range), getString(R.string.oven_pan_or_gas_text));
            sp2 = setSpanString(getString(R.string.upto_text), getString(R.string.three_meter_text), getString(R.string.typical_wireless_range), getString(R.string.bbq_or_smoker_text));
            //Range (50m)
            imageWithVerticalDotAnimationBinding.bleText5.setText(getString(R.string.typical_range_fifty_m_text));
        }

        // bleText2 receives both blurbs, oven first and barbecue second, and its own
        // startAnimation takes over showing them.
        ArrayList<SpannableStringBuilder> textList = new ArrayList<>();
        textList.add(sp1);
        textList.add(sp2);
        imageWithVerticalDotAnimationBinding.bleText2.setTextList(textList);
        imageWithVerticalDotAnimationBinding.bleText2.startAnimation();

        imageWithVerticalDotAnimationBinding.bleImage1.getLayoutParams().width = width_height;
        imageWithVerticalDotAnimationBinding.bleImage1.getLayoutParams().height = width_height;

        imageWithVerticalDotAnimationBinding.bleImage2.getLayoutParams().width = width_height;
        imageWithVerticalDotAnimationBinding.bleImage2.getLayoutParams().height = width_height;

        if (startAnimation) {
            imageWithVerticalDotAnimationBinding.verticalConnection1.startLoading();
        } else {
            imageWithVerticalDotAnimationBinding.verticalConnection1.stopLoading();
        }

        // Posted so it runs after layout, when imageView2 has a measured height; before layout
        // getHeight returns 0. imageView1's width is then set equal to that height.
        imageWithVerticalDotAnimationBinding.viewsContainer.post(() -> {
            int scaleHeight = imageWithVerticalDotAnimationBinding.imageView2.getHeight();
            imageWithVerticalDotAnimationBinding.imageView1.getLayoutParams().width = scaleHeight;
        });
    }

    /**
     * Joins the four strings as four lines, with only the second enlarged 1.4 times by a
     * RelativeSizeSpan. For example, "A", "B", "C", "D" become "A\nB\nC\nD", with "B\n" enlarged;
     * the last string gets no trailing newline.
     */
    private SpannableStringBuilder setSpanString(String s1, String s2, String s3, String s4) {
        s1 += "\n";
        s2 += "\n";
        s3 += "\n";

        SpannableStringBuilder sp1Builder = new SpannableStringBuilder();
        SpannableString sp1 = new SpannableString(s1);
        sp1Builder.append(sp1);

        sp1 = new SpannableString(s2);
        sp1.setSpan(new RelativeSizeSpan(1.4f), 0, sp1.length(), 0);
        sp1Builder.append(sp1);

        sp1 = new SpannableString(s3);
        sp1Builder.append(sp1);

        sp1 = new SpannableString(s4);
        sp1Builder.append(sp1);

        return sp1Builder;
    }

    /**
     * Sets up the extended range screen. Non-US locales replace bleText2 and bleText4 with
     * meter-named strings, and both texts then take exactly the base text size.
     */
    private void UpdateRangeView2(boolean startAnimation) {
        imageDotAnimationWithWifiBinding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.7f * MEATERFontSize.getNormalTextSize());

        imageDotAnimationWithWifiBinding.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.1f * MEATERFontSize.getNormalTextSize());

        if (!Utils.isUSLocale()) {
            //Range (50m)
            imageDotAnimationWithWifiBinding.bleText2.setText(getString(R.string.typical_range_fifty_m_text));
            imageDotAnimationWithWifiBinding.bleText4.setText(getString(R.string.thirty_two_meter_text));
        }

        imageDotAnimationWithWifiBinding.bleText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        imageDotAnimationWithWifiBinding.bleText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());

        // Icons are a ninth of the screen width: 1080 px gives 120 px squares.
        int width_height = (int) (MeaterSingleton.screenWidthInPx / 9f);

        imageDotAnimationWithWifiBinding.bleImage1.getLayoutParams().width = width_height;
        imageDotAnimationWithWifiBinding.bleImage1.getLayoutParams().height = width_height;

        imageDotAnimationWithWifiBinding.bleImage2.getLayoutParams().width = width_height;
        imageDotAnimationWithWifiBinding.bleImage2.getLayoutParams().height = width_height;

        if (startAnimation) {
            imageDotAnimationWithWifiBinding.verticalConnection1.startLoading();
            imageDotAnimationWithWifiBinding.verticalConnection2.startLoading();
        } else {
            imageDotAnimationWithWifiBinding.verticalConnection1.startLoading();
            imageDotAnimationWithWifiBinding.verticalConnection2.startLoading();
        }
    }

    /**
     * Shows the back arrow again, since the dial screen before it hid the arrow. Inflating here on
     * the first visit runs the stub's listener, which assigns
     * imageWithVerticalDotAnimationBinding.
     */
    private void showRangeViewStub() {
        backArrowBtn.setVisibility(View.VISIBLE);

        if (!binding.rangeStub1.isInflated()) {
            binding.rangeStub1.getViewStub().inflate();
        }

        if (binding.rangeStub1.getRoot() != null) {
            binding.rangeStub1.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves the back arrow as it is; the first range screen has already made it visible.
     */
    private void showRangeViewStub2() {
        if (!binding.rangeStub2.isInflated()) {
            binding.rangeStub2.getViewStub().inflate();
        }
        if (binding.rangeStub2.getRoot() != null) {
            binding.rangeStub2.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registers for Bluetooth state changes on every resume and refreshes the row at once, so a
     * change made while the screen was paused is shown when it returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(mReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        updateBlueToothEnableText();

    }

    /**
     * The catch absorbs the exception unregisterReceiver throws when the receiver is not currently
     * registered, so pausing can never fail here.
     */
    @Override
    protected void onPause() {
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Called on checklist inflation, on every resume and on each settled Bluetooth state
     * broadcast. It rewires the three row buttons each time, replacing earlier listeners, then
     * shows the enabled or disabled Bluetooth state.
     */
    private void updateBlueToothEnableText() {
        if (permissionViewBinding == null) {
            return;
        }
        permissionViewBinding.doEnableBleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableBluetooth();
            }
        });

        permissionViewBinding.howToEnableLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an external help page on enabling location in the device's browser.
                Utils.startBrowserWithUrl(GuideMEATERPlusActivity.this, "https://support.google.com/nexus/answer/6179507?hl=en");
            }
        });

        permissionViewBinding.locationEnableBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer to this request is delivered to onRequestPermissionsResult, which
                // updates the location row.
                Permissions.askPermission(GuideMEATERPlusActivity.this, PERMISSION_REQUEST_COARSE_LOCATION, new PermissionType[]{PermissionType.ACCESS_COARSE_LOCATION});
            }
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
    }

    /**
     * Returns false both when the device has no Bluetooth adapter and when the adapter is switched
     * off.
     */
    private boolean bleEnabled() {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            if (adapter.isEnabled()) { //BLE ENABLED
                return true;
            } else {
                return false;
            }
        }
        return false;
    }


    /**
     * Handles three outcomes. GRANTED shows green and hides both buttons. DENIED shows red and
     * keeps the enable button, so the request can be made again. Any other result shows red, hides
     * the enable button and shows the help link instead.
     */
    private void updateLocationContainerViews(Permissions.GrantResult grantResult) {
        if (permissionViewBinding == null) {
            return;
        }

        permissionViewBinding.locationCheckImage.setVisibility(View.VISIBLE);
        permissionViewBinding.locationCheckText.setVisibility(View.VISIBLE);
        if (grantResult == Permissions.GrantResult.GRANTED) {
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

            if (grantResult != Permissions.GrantResult.DENIED) {
                permissionViewBinding.locationEnableBtn.setVisibility(View.GONE);
                permissionViewBinding.howToEnableLocation.setVisibility(View.VISIBLE);
            } else {
                permissionViewBinding.locationEnableBtn.setVisibility(View.VISIBLE);
                permissionViewBinding.howToEnableLocation.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Only the settled STATE_ON and STATE_OFF states refresh the row. Transitional states, and a
     * missing extra that defaults to -1, fall through the switch unchanged.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        updateBlueToothEnableText();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        break;
                    case BluetoothAdapter.STATE_ON:
                        updateBlueToothEnableText();
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        break;
                }
            }
        }
    };

    /**
     * Routes clicks by identity comparison against the two arrow views, which are the only views
     * given this listener.
     */
    @Override
    public void onClick(View v) {
        if (v == nextArrowBtn) {
            moveNextScreen();
        } else if (v == backArrowBtn) {
            moveBackScreen();
        }
    }

    /**
     * Runs when next is pressed on the checklist. If the probe is marked charged, location is
     * granted and Bluetooth is on, the guide moves on directly. Otherwise a non-cancelable dialog
     * lets the user continue anyway or cancel and stay, and both buttons clear the flag so the
     * dialog can appear again.
     */
    private void checkListIncompleteAlert() {

        if (checkListAlertDisplayed) {
            return;
        }

        if (probeChargedChecked && (Permissions.permitted(this, PermissionType.ACCESS_COARSE_LOCATION)) && bleEnabled()) {
            navigateToConnectToDeviceStub();
        } else {
            checkListAlertDisplayed = true;
            MeaterCustomDialog myCustomAlertDialog = new MeaterCustomDialog(this, getString(R.string.title_hey), getString(R.string.check_list_incomplete_alert));
            myCustomAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            myCustomAlertDialog.setCancelable(false);
            myCustomAlertDialog.setPositiveButtonText(getString(R.string.continue_button));
            myCustomAlertDialog.setNegativeButtonText(getString(R.string.cancel_label));


            // The buttons are looked up after show(); if either is not found, no handler is
            // attached to it here.
            myCustomAlertDialog.show();
            TextView noDialogButton = (TextView) myCustomAlertDialog.findViewById(R.id.btn_no);
            TextView yesDialogButton = (TextView) myCustomAlertDialog.findViewById(R.id.btn_yes);

            if (yesDialogButton != null) {
                yesDialogButton.setOnClickListener(v -> {
                    navigateToConnectToDeviceStub();
                    myCustomAlertDialog.dismiss();
                    checkListAlertDisplayed = false;
                });
            }

            if (noDialogButton != null) {
                noDialogButton.setOnClickListener(v -> {
                    myCustomAlertDialog.dismiss();
                    checkListAlertDisplayed = false;

                });
            }
        }
    }

    /**
     * Leaves the checklist for the connect screen. screenType is updated first, so any navigation
     * that follows sees the new step.
     */
    private void navigateToConnectToDeviceStub() {
        screenType = ScreenType.CONNECT_TO_DEVICE_VIEW;
        updateStubVisibility(binding.permissionStub, false);
        updateStubVisibility(binding.connectToDeviceStub, true);
    }


    /**
     * Each row label comes from a string resource. Image sizing and loading sit in a try block,
     * and any exception there only shows a long toast. Heights are 1/3.5 of the screen height and
     * widths half the screen width: 1920 × 1080 px gives 548 × 540 px.
     */
    private void updateIntroView(IntroViewBinding binding) {
        binding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.7f * MEATERFontSize.getNormalTextSize());
        binding.headingText.setText(getString(R.string.monitor_your_cooks_text));
        binding.row1.setLabel(getString(R.string.true_wireless_meat_text));
        binding.row2.setLabel(getString(R.string.built_in_ble_repeater));
        binding.row3.setLabel(getString(R.string.two_temperature_sensor));
        binding.row4.setLabel(getString(R.string.guided_cooking_text));
        try {
            binding.titleImage.getLayoutParams().height = (int) (MeaterSingleton.screenHeightInPx / 3.5);
            binding.titleImage.getLayoutParams().width = (int) (MeaterSingleton.screenWidthInPx / 2.0f);
            binding.titleImage1.getLayoutParams().height = (int) (MeaterSingleton.screenHeightInPx / 3.5);
            binding.titleImage1.getLayoutParams().width = (int) (MeaterSingleton.screenWidthInPx / 2.0f);

            binding.titleImage.setImageResource(R.drawable.ic_meater_plus_with_probe);
            binding.titleImage1.setImageResource(R.drawable.ic_iphonex);
        } catch (Exception e) {
            Toast.makeText(this, "Sorry! Some graphics were not able to render on this device. Please inform support.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * All three child activities started from this screen use request code 199, so their results
     * all arrive here. F_SCREEN finishes the guide, and R_INTENT holds an ordinal that indexes
     * IntentType.values(), with 0 used when the extra is absent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 199:
                if (resultCode == RESULT_OK) {
                    boolean forceQuit = data.getBooleanExtra("F_SCREEN", false);
                    GuideDeviceListActivity.IntentType intentType = GuideDeviceListActivity.IntentType.values()[data.getIntExtra("R_INTENT", 0)];
                    if (forceQuit) {
                        finish();
                    } else if (intentType == GuideDeviceListActivity.IntentType.MoveBack) {
                        screenType = ScreenType.CONNECT_TO_DEVICE_VIEW;
                    } else if (intentType == GuideDeviceListActivity.IntentType.MoveNext) {
                        backArrowBtn.setVisibility(View.GONE);
                        DisableEnableNextBtnAfterDelay(14000);
                        updateStubVisibility(binding.permissionStub, false);
                        screenType = ScreenType.COOKING_DIAL_VIEW;
                        updateStubVisibility(binding.connectToDeviceStub, false);
                        showGuideDialViews();
                    }
                }
                break;
        }
    }

    /**
     * Ignores requestCode and lets grantedState derive the coarse-location outcome from the
     * returned arrays.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantedResults) {
        updateLocationContainerViews(Permissions.grantedState(this, PermissionType.ACCESS_COARSE_LOCATION, permissions, grantedResults));
    }

    /**
     * Turns Bluetooth on directly when it is off; nothing happens when there is no adapter. The
     * switch completes later, and the resulting STATE_ON broadcast reaches mReceiver, which
     * refreshes the row.
     */
    public void enableBluetooth() {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            if (adapter.isEnabled()) { //BLE ENABLED
            } else {
                adapter.enable();
            }

        }
    }

    /**
     * Steps in forward order. The navigation methods move between neighbours, except that the step
     * from the connect screen to the dial happens only in onActivityResult.
     */
    private enum ScreenType {
        INTRO_VIEW, CHARGER_ANATOMY_VIEW, PLUS_CHARGER_ANATOMY_VIEW, DEVICE_ANATOMY, PERMISSION_VIEW, CONNECT_TO_DEVICE_VIEW, COOKING_DIAL_VIEW, DEVICE_EXPECTED_RANGE_VIEW, DEVICE_EXTENDED_RANGE_VIEW
    }

    /**
     * Asks whether the probes are charged in a non-cancelable yes/no dialog. Each answer dismisses
     * the dialog and records the result through updateProbeChargeView.
     */
    public void onProbeChargedClick(View view) {
        MeaterCustomDialog myCustomAlertDialog = new MeaterCustomDialog(this, getString(R.string.charge_your_meater_probes_heading), getString(R.string.charge_your_meater_probes_text));
        myCustomAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myCustomAlertDialog.setCancelable(false);
        myCustomAlertDialog.setPositiveButtonText(getString(R.string.yes_alert_button_text));
        myCustomAlertDialog.setNegativeButtonText(getString(R.string.no_alert_button_text));

        myCustomAlertDialog.show();
        TextView noDialogButton = (TextView) myCustomAlertDialog.findViewById(R.id.btn_no);
        TextView yesDialogButton = (TextView) myCustomAlertDialog.findViewById(R.id.btn_yes);

        if (yesDialogButton != null) {
            yesDialogButton.setOnClickListener(v -> {
                myCustomAlertDialog.dismiss();
                updateProbeChargeView(true);
            });
        }

        if (noDialogButton != null) {
            noDialogButton.setOnClickListener(v -> {
                myCustomAlertDialog.dismiss();
                updateProbeChargeView(false);
            });
        }

    }


    /**
     * The 3 second lock is applied before any branch runs, including the checklist and connect
     * steps, where the visible screen may not change. At the checklist it defers to
     * checkListIncompleteAlert. At the connect step it starts the device list. At the last range
     * screen it starts the account or registration activity.
     */
    private void moveNextScreen() {
        DisableEnableNextBtnAfterDelay(3000);
        if (screenType == ScreenType.INTRO_VIEW) {
            screenType = ScreenType.CHARGER_ANATOMY_VIEW;
            updateStubVisibility(binding.introViewStub, false);
            updateStubVisibility(binding.chargerAnatomyViewStub, true);
        } else if (screenType == ScreenType.CHARGER_ANATOMY_VIEW) {
            screenType = ScreenType.PLUS_CHARGER_ANATOMY_VIEW;
            updateStubVisibility(binding.chargerAnatomyViewStub, false);
            updateStubVisibility(binding.plusChargerAnatomyViewStub, true);
        } else if (screenType == ScreenType.PLUS_CHARGER_ANATOMY_VIEW) {
            screenType = ScreenType.DEVICE_ANATOMY;
            updateStubVisibility(binding.plusChargerAnatomyViewStub, false);
            updateStubVisibility(binding.deviceAnatomyStub, true);
        } else if (screenType == ScreenType.DEVICE_ANATOMY) {
            LocationPermissionHandler.checkLocation(this);
            screenType = ScreenType.PERMISSION_VIEW;
            updateStubVisibility(binding.deviceAnatomyStub, false);
            updateStubVisibility(binding.permissionStub, true);
        } else if (screenType == ScreenType.PERMISSION_VIEW) {
            checkListIncompleteAlert();
        } else if (screenType == ScreenType.CONNECT_TO_DEVICE_VIEW) {
            Intent intent = new Intent(this, GuideDeviceListActivity.class);
            // The device list is told which device type to look for by passing the enum ordinal
            // under D_TYPE.
            intent.putExtra("D_TYPE", DevicesType.MEATER_PLUS.ordinal());
            startActivityForResult(intent, 199);
        } else if (screenType == ScreenType.COOKING_DIAL_VIEW) {
            screenType = ScreenType.DEVICE_EXPECTED_RANGE_VIEW;
            if (binding.dialViewStub.getRoot() != null) {
                binding.dialViewStub.getRoot().setVisibility(View.GONE);
            }
            showRangeViewStub();
            // The stub is shown first because UpdateRangeView dereferences
            // imageWithVerticalDotAnimationBinding, which is null until the inflate listener has
            // run.
            UpdateRangeView(true);
        } else if (screenType == ScreenType.DEVICE_EXPECTED_RANGE_VIEW) {
            screenType = ScreenType.DEVICE_EXTENDED_RANGE_VIEW;
            if (binding.rangeStub1.getRoot() != null) {
                binding.rangeStub1.getRoot().setVisibility(View.GONE);
            }
            showRangeViewStub2();
            UpdateRangeView2(true);
        } else if (screenType == ScreenType.DEVICE_EXTENDED_RANGE_VIEW) {
            // A stored flag recording whether the account screen was already visited chooses the
            // next activity; both are started with request code 199.
            if (MeaterApp.getUserPref().isQSGAccountScreenVisited()) {
                Intent intent = new Intent(this, FinishRegisterActivity.class);
                startActivityForResult(intent, 199);
            } else {
                Intent intent = new Intent(this, MEATERAccountActivity.class);
                intent.putExtra("fromSetting", true);
                startActivityForResult(intent, 199);
            }
        }
    }

    /**
     * Re-enables next at once, whatever delay is pending, then steps back one screen. There is no
     * branch for COOKING_DIAL_VIEW, so on the dial screen going back only re-enables next. From
     * the intro it finishes the activity.
     */
    private void moveBackScreen() {
        nextArrowBtn.setClickable(true);
        nextArrowBtn.setColorFilter(Utils.getColor(getApplicationContext(), R.color.primary_color));
        if (screenType == ScreenType.DEVICE_EXTENDED_RANGE_VIEW) {
            screenType = ScreenType.DEVICE_EXPECTED_RANGE_VIEW;
            if (binding.rangeStub2.getRoot() != null) {
                binding.rangeStub2.getRoot().setVisibility(View.GONE);
            }
            updateStubVisibility(binding.rangeStub1, true);
            UpdateRangeView(true);
        } else if (screenType == ScreenType.DEVICE_EXPECTED_RANGE_VIEW) {
            screenType = ScreenType.COOKING_DIAL_VIEW;
            if (binding.rangeStub1.getRoot() != null) {
                binding.rangeStub1.getRoot().setVisibility(View.GONE);
            }
            showGuideDialViews();
        } else if (screenType == ScreenType.CONNECT_TO_DEVICE_VIEW) {
            screenType = ScreenType.PERMISSION_VIEW;
            updateStubVisibility(binding.connectToDeviceStub, false);
            updateStubVisibility(binding.permissionStub, true);
        } else if (screenType == ScreenType.PERMISSION_VIEW) {
            screenType = ScreenType.DEVICE_ANATOMY;
            updateStubVisibility(binding.permissionStub, false);
            updateStubVisibility(binding.deviceAnatomyStub, true);
        } else if (screenType == ScreenType.DEVICE_ANATOMY) {
            screenType = ScreenType.PLUS_CHARGER_ANATOMY_VIEW;
            updateStubVisibility(binding.deviceAnatomyStub, false);
            updateStubVisibility(binding.plusChargerAnatomyViewStub, true);
        } else if (screenType == ScreenType.PLUS_CHARGER_ANATOMY_VIEW) {
            screenType = ScreenType.CHARGER_ANATOMY_VIEW;
            updateStubVisibility(binding.plusChargerAnatomyViewStub, false);
            updateStubVisibility(binding.chargerAnatomyViewStub, true);
        } else if (screenType == ScreenType.CHARGER_ANATOMY_VIEW) {
            screenType = ScreenType.INTRO_VIEW;
            updateStubVisibility(binding.chargerAnatomyViewStub, false);
            updateStubVisibility(binding.introViewStub, true);
        } else if (screenType == ScreenType.INTRO_VIEW) {
            this.finish();
        }
    }

    /**
     * super is not called, so the system back key neither finishes the activity nor changes the
     * step.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is handled by the arrow buttons and swipe gestures
    }
}
