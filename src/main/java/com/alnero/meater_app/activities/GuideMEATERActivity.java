/*
 * Runs a step-by-step setup guide in a single portrait activity, where each screen is a lazily
 * inflated view stub and only one is visible at a time. The private screenType field acts as a
 * state machine. moveNextScreen and moveBackScreen, driven by the action-bar arrows, swipes and
 * onActivityResult, advance or rewind it and swap the visible stub. Each stub's inflate listener
 * is registered in onCreate before any stub is inflated, and styles its screen on first inflation.
 * The checklist screen tracks three things: Bluetooth state through a receiver registered in
 * onResume, location permission through the permission callback, and a probe-charged flag the user
 * confirms. The connection and account steps run in child activities that report back through
 * request code 199.
 */
package com.alnero.meater_app.activities;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewStubProxy;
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
import android.view.LayoutInflater;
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
import com.alnero.meater_app.databinding.IntroViewBinding;
import com.alnero.meater_app.databinding.MeaterExpectedRangeBinding;
import com.alnero.meater_app.databinding.MeaterExtendedRangeBinding;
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

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

/**
 * Implements View.OnClickListener only for the two action-bar arrows; onClick tells them apart by
 * comparing the clicked view against the two fields by identity.
 */
public class GuideMEATERActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Binding for the activity's own layout; it holds the ViewStubProxy for every screen and the
     * parent container that receives swipes.
     */
    GuideMeaterActivityBinding binding;
    /**
     * Kept as a field, unlike most screen bindings, because navigation calls UpdateRangeView again
     * after the first inflation and that method reads this binding.
     */
    MeaterExpectedRangeBinding meaterExpectedRangeBinding;
    /**
     * Set by the rangeStub2 inflate listener and read again by UpdateRangeView2 each time
     * navigation returns to the extended-range screen.
     */
    MeaterExtendedRangeBinding meaterExtendedRangeBinding;
    /**
     * Set by the permission stub's inflate listener and null until the checklist is first shown,
     * which is why updateBlueToothEnableText and updateLocationContainerViews return early on
     * null.
     */
    PermissionViewBinding permissionViewBinding;
    /**
     * Both are found inside the custom action-bar view in onCreate, so they stay null if the
     * activity has no support action bar.
     */
    private ImageView backArrowBtn,nextArrowBtn;
    /**
     * Current screen. Every navigation path reads it to choose which stub to hide and which to
     * show, so it must change together with the visible stub.
     */
    private ScreenType screenType = ScreenType.INTRO_VIEW;
    /**
     * checkListAlertDisplayed stops a second checklist dialog from opening while one is up.
     * probeChargedChecked is only set by the probe-charged dialog and starts false, so the
     * checklist counts as incomplete until the user answers yes.
     */
    private boolean checkListAlertDisplayed = false, probeChargedChecked;
    /**
     * Request code passed to Permissions.askPermission for the location prompt;
     * onRequestPermissionsResult does not compare against it.
     */
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 3;
    /**
     * Preset pixel sizes for auto-sized text on the extended-range screen. They are read from the
     * normal text size when the activity object is constructed, before onCreate, and truncated by
     * the int casts. With a normal size of 20 px they are 14, 16, 17, 18, 19, 20 and 20.
     */
    int[] textPreset = new int[]{(int) (0.7 * MEATERFontSize.getNormalTextSize()), (int) (0.8 *  MEATERFontSize.getNormalTextSize()), (int) (0.87f * MEATERFontSize.getNormalTextSize()), (int) (0.93f * MEATERFontSize.getNormalTextSize()), (int) (0.96f * MEATERFontSize.getNormalTextSize()), (int) MEATERFontSize.getNormalTextSize(), (int) (1.03f * MEATERFontSize.getNormalTextSize())};
    /**
     * Builds the custom action bar and registers a styling callback on every stub. It then shows
     * the intro, or, when the launching intent carries skip=true, jumps straight to the cooking
     * dial. The callbacks must be registered before the first stub inflates, because screens are
     * styled only inside them.
     */
    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so every size below is computed from the portrait screen dimensions.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        binding = DataBindingUtil.setContentView(this, R.layout.guide_meater_activity);

        // With no shared link service, MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP; this
        // activity still carries on with its own setup below.
        if (MeaterLinkService.getSharedService() == null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.action_bar_with_arrows, new LinearLayout(this), false);
            actionBar.setCustomView(view, new ActionBar.LayoutParams(MATCH_PARENT, MATCH_PARENT, Gravity.CENTER));
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            // The toolbar's content insets and padding are zeroed so the custom view spans the
            // full bar width.
            Toolbar parent = (Toolbar) actionBar.getCustomView().getParent();
            parent.setContentInsetsAbsolute(0, 0);
            parent.getContentInsetEnd();
            parent.setPadding(0, 0, 0, 0);
            // The arrows come from this custom view, which is why later navigation code depends on
            // the action bar having been set up here.
            backArrowBtn = actionBar.getCustomView().findViewById(R.id.backArrow);
            backArrowBtn.setVisibility(View.VISIBLE);
            nextArrowBtn = actionBar.getCustomView().findViewById(R.id.nextArrow);
            backArrowBtn.setOnClickListener(this);
            nextArrowBtn.setOnClickListener(this);

            ImageView logoImageView = actionBar.getCustomView().findViewById(R.id.actionbar_image);
            // The logo scales with screen width; on a 1080 px wide screen it becomes 385 by 76 px.
            logoImageView.getLayoutParams().width = (int) (MeaterSingleton.screenWidthInPx / 2.8f);
            logoImageView.getLayoutParams().height = (int) (MeaterSingleton.screenWidthInPx / 14.2f);
            logoImageView.requestLayout();
            getSupportActionBar().setElevation(0);
        }
        // Each listener runs once, when its stub is inflated for the first time, and binds the
        // inflated view to its generated binding before styling it.
        binding.introViewStub.setOnInflateListener((stub, inflated) -> updateIntroView(DataBindingUtil.bind(inflated)));
        binding.chargerAnatomyViewStub.setOnInflateListener((stub, inflated) -> updateChargerAnatomyView(DataBindingUtil.bind(inflated)));
        binding.deviceAnatomyStub.setOnInflateListener((stub, inflated) -> updateDeviceAnatomyView(DataBindingUtil.bind(inflated)));
        // The permission binding is stored so that Bluetooth and permission callbacks can update
        // the checklist later.
        binding.permissionStub.setOnInflateListener((stub, inflated) -> {
            permissionViewBinding = DataBindingUtil.bind(inflated);
            updatePermissionViews();
        });
        binding.connectToDeviceStub.setOnInflateListener((stub, inflated) -> updateConnectToDeviceViews(DataBindingUtil.bind(inflated)));
        binding.dialViewStub.setOnInflateListener((stub, inflated) -> updateGuideDialViews(DataBindingUtil.bind(inflated)));
        // The range stubs get their layout in code. This must happen before inflation, because a
        // ViewStub reads its layout resource only when it inflates.
        binding.rangeStub1.getViewStub().setLayoutResource(R.layout.meater_expected_range);
        // Styles the expected-range screen without animation; navigation starts the animation
        // afterwards by calling UpdateRangeView(true).
        binding.rangeStub1.setOnInflateListener((stub, inflated) -> {
            meaterExpectedRangeBinding = DataBindingUtil.bind(inflated);
            UpdateRangeView(false);
            if (!binding.rangeStub1.isInflated()) {
                binding.rangeStub1.getViewStub().inflate();
            }
        });
        binding.rangeStub2.getViewStub().setLayoutResource(R.layout.meater_extended_range);
        // Styles the extended-range screen on first inflation; showRangeViewStub2 triggers this
        // before UpdateRangeView2(true) runs.
        binding.rangeStub2.setOnInflateListener((stub, inflated) -> {
            meaterExtendedRangeBinding = DataBindingUtil.bind(inflated);
            UpdateRangeView2(false);
        });

        // The skip extra defaults to false. When true, the guide starts at the cooking dial and
        // passes over the intro, anatomy, checklist and connection screens.
        Intent i = getIntent();
        boolean skip = false;
        if (i != null) {
            skip = i.getBooleanExtra("skip", false);
        }
        if (skip) {
            screenType = ScreenType.COOKING_DIAL_VIEW;
            // This needs backArrowBtn, which the action-bar block above has just set.
            showGuideDialViews();
        } else {
            updateStubVisibility(binding.introViewStub, true);
        }
        // The next arrow is locked for 3 seconds on entry. Swipe-left checks the same clickable
        // flag, so the first screen shows for at least that long either way.
        DisableEnableNextBtnAfterDelay(3000);
        // Swipe left mirrors the next arrow but only while it is clickable; swipe right always
        // goes back, with no delay.
        binding.parentContainer.setOnTouchListener(new OnSwipeTouchListener(GuideMEATERActivity.this) {
            @Override
            public void onSwipeLeft() {
                if (nextArrowBtn.isClickable())
                    moveNextScreen();
            }

            @Override
            public void onSwipeRight() {
                moveBackScreen();
            }
        });

    }

    /**
     * Inflates the stub on first use, which runs its inflate listener synchronously and styles the
     * screen, then sets the root to VISIBLE or GONE. A hide request on a stub that was never shown
     * still inflates it first.
     */
    private void updateStubVisibility(ViewStubProxy stub, boolean visible) {
        if (!stub.isInflated()) {
            stub.getViewStub().inflate();
        }
        // The root is read only after the inflate above; the null check skips the visibility
        // change when no root is available.
        if (stub.getRoot() != null) {
            if (visible)
                stub.getRoot().setVisibility(View.VISIBLE);
            else
                stub.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * The charger and probe anatomy screens share the ChargerAnatomyViewBinding layout and differ
     * only in heading text and image. The image height is screen height over 1.6, 1200 px on a
     * 1920 px tall screen.
     */
    private void updateChargerAnatomyView(ChargerAnatomyViewBinding binding) {
        binding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.7f * MEATERFontSize.getNormalTextSize());
        binding.headingText.setText(getString(R.string.charger_anatomy_text));
        binding.image.getLayoutParams().height = (int) (MeaterSingleton.screenHeightInPx / 1.6);
        binding.image.setImageResource(R.drawable.ic_meater_anatomy);
    }

    /**
     * Same layout and sizing as updateChargerAnatomyView, bound from deviceAnatomyStub, with the
     * probe heading and image.
     */
    private void updateDeviceAnatomyView(ChargerAnatomyViewBinding binding) {
        binding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.7f * MEATERFontSize.getNormalTextSize());
        binding.headingText.setText(getString(R.string.probe_anatomy_text));
        binding.image.getLayoutParams().height = (int) (MeaterSingleton.screenHeightInPx / 1.6);
        binding.image.setImageResource(R.drawable.ic_probe_anatomy);
    }

    /**
     * Only sizes are set here; heading and body text come from the layout. The image is screen
     * height over 2.5, which is 768 px on a 1920 px screen.
     */
    private void updateConnectToDeviceViews(ConnectToDeviceViewBinding binding) {
        binding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.7f * MEATERFontSize.getNormalTextSize());
        binding.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.2f * MEATERFontSize.getNormalTextSize());
        binding.image.getLayoutParams().height = (int) (MeaterSingleton.screenHeightInPx / 2.5);
    }

    /**
     * Styles the checklist once, on first inflation. Every size is the normal text size or the
     * screen width times a fixed factor, scaled further by 0.945 when the singleton's
     * needToDisplayShorterMeatName flag is set. It then shows the location row's current state,
     * refreshes the Bluetooth row and wires swipe navigation.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void updatePermissionViews() {
        if (permissionViewBinding != null) {
            float meatSizeFactor = 1.0f;
            if (MeaterSingleton.needToDisplayShorterMeatName) {
                meatSizeFactor = 0.945f;
            }
            //For Heading Text
            permissionViewBinding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.12f * MEATERFontSize.getNormalTextSize() * meatSizeFactor);
            // The heading joins two strings through Utils.getSpStringWithExtraSpace, with the
            // checklist text placed on its own line by the leading newline.
            String tempStr = "\n" + getString(R.string.getting_started_checklist_text);
            SpannableStringBuilder cs = Utils.getSpStringWithExtraSpace(getString(R.string.getting_started_checklist_heading), tempStr);
            permissionViewBinding.headingText.setText(cs);
            //Ble Enable Info Text
            int imageSize = (int) ((MeaterSingleton.screenWidthInPx / 9.0f) * meatSizeFactor);
            permissionViewBinding.bleImage.getLayoutParams().height = imageSize;
            permissionViewBinding.bleImage.getLayoutParams().width = imageSize;
            permissionViewBinding.bleTxt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.1f * MEATERFontSize.getNormalTextSize() * meatSizeFactor);
            permissionViewBinding.bleEnableText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.95f * MEATERFontSize.getNormalTextSize() * meatSizeFactor);
            permissionViewBinding.doEnableBleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.06f * MEATERFontSize.getNormalTextSize() * meatSizeFactor);
            //Location Enable Info Text

            permissionViewBinding.locationtxt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.1f * MEATERFontSize.getNormalTextSize() * meatSizeFactor);
            permissionViewBinding.locationtxt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.0f * MEATERFontSize.getNormalTextSize() * meatSizeFactor);
            permissionViewBinding.locationCheckText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.95f * MEATERFontSize.getNormalTextSize() * meatSizeFactor);
            permissionViewBinding.howToEnableLocation.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.05f * MEATERFontSize.getNormalTextSize() * meatSizeFactor);
            permissionViewBinding.locationEnableBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.05f * MEATERFontSize.getNormalTextSize() * meatSizeFactor);
            permissionViewBinding.locationImage.getLayoutParams().height = imageSize;
            permissionViewBinding.locationImage.getLayoutParams().width = imageSize;
            //Charging Your Probe Text
            permissionViewBinding.batteryTxt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.1f * MEATERFontSize.getNormalTextSize() * meatSizeFactor);
            permissionViewBinding.batteryTxt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.0f * MEATERFontSize.getNormalTextSize() * meatSizeFactor);
            permissionViewBinding.probeChargedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.95f * MEATERFontSize.getNormalTextSize() * meatSizeFactor);
            permissionViewBinding.probeChargedButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.05f * MEATERFontSize.getNormalTextSize() * meatSizeFactor);
            permissionViewBinding.batteryImage.getLayoutParams().height = imageSize;
            permissionViewBinding.batteryImage.getLayoutParams().width = imageSize;
            // Check marks are the icon size over 2.3, giving 52 px for a 120 px icon and 49 px for
            // a 113 px icon.
            int checkMarkSize = (int) (imageSize / 2.3f);
            permissionViewBinding.bleCheckImage.getLayoutParams().height = checkMarkSize;
            permissionViewBinding.bleCheckImage.getLayoutParams().width = checkMarkSize;
            permissionViewBinding.locationCheckImage.getLayoutParams().height = checkMarkSize;
            permissionViewBinding.locationCheckImage.getLayoutParams().width = checkMarkSize;
            permissionViewBinding.probeChargedTick.getLayoutParams().height = checkMarkSize;
            permissionViewBinding.probeChargedTick.getLayoutParams().width = checkMarkSize;

        }

        //Location Disabled for API Level 21(5.0)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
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
        // This call also attaches the Bluetooth, location-help and location-request click
        // handlers. Earlier calls from onResume returned early while the binding was still null.
        updateBlueToothEnableText();
        // The scroll view gets the same swipe listener as the parent container, so swipes made
        // over the checklist also navigate.
        permissionViewBinding.parentScroll.setOnTouchListener(new OnSwipeTouchListener(GuideMEATERActivity.this) {
            @Override
            public void onSwipeLeft() {
                if (nextArrowBtn.isClickable())
                    moveNextScreen();
            }

            @Override
            public void onSwipeRight() {
                moveBackScreen();
            }
        });
    }

    /**
     * Stores the user's answer in probeChargedChecked, which checkListIncompleteAlert reads, and
     * always shows the status text and tick. Yes turns them green and hides the charge button. No
     * shows a cross in the primary colour and leaves the button as it is.
     */
    private void updateProbeChargeView(boolean value) {
        probeChargedChecked = value;
        permissionViewBinding.probeChargedText.setVisibility(View.VISIBLE);
        permissionViewBinding.probeChargedTick.setVisibility(View.VISIBLE);
        if (value) {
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
     * Styles the cooking dial screen and gives the dial probe id 0 and a hardware layer. The five
     * images are each screen width over 6.4, so 168 px square on a 1080 px screen.
     */
    private void updateGuideDialViews(GuideDialViewBinding binding) {
        binding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.12f * MEATERFontSize.getNormalTextSize());
        binding.guideCookProcessText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.09f * MEATERFontSize.getNormalTextSize());
        binding.dial.setProbeId(0);
        // The heading is built the same way as the checklist heading: the second string is placed
        // on a new line after the first.
        String tempStr = "\n" + getString(R.string.cook_like_pro_text1);
        SpannableStringBuilder cs = Utils.getSpStringWithExtraSpace(getString(R.string.cook_like_pro_text), tempStr);
        binding.headingText.setText(cs);
        binding.dial.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        int imageSize = (int) (MeaterSingleton.screenWidthInPx / 6.4f);

        binding.image1.getLayoutParams().width = imageSize;
        binding.image1.getLayoutParams().height = imageSize;
        binding.image1.requestLayout();

        binding.image2.getLayoutParams().width = imageSize;
        binding.image2.getLayoutParams().height = imageSize;
        binding.image2.requestLayout();

        binding.image3.getLayoutParams().width = imageSize;
        binding.image3.getLayoutParams().height = imageSize;
        binding.image3.requestLayout();

        binding.image4.getLayoutParams().width = imageSize;
        binding.image4.getLayoutParams().height = imageSize;
        binding.image4.requestLayout();

        binding.image5.getLayoutParams().width = imageSize;
        binding.image5.getLayoutParams().height = imageSize;
        binding.image5.requestLayout();
    }

    /**
     * Styles the expected-range screen. The inflate listener calls it with animate false and
     * navigation calls it with animate true, so it is run repeatedly on the same binding. It
     * always re-shows the back arrow that showGuideDialViews hides.
     */
    private void UpdateRangeView(boolean animate) {
        backArrowBtn.setVisibility(View.VISIBLE);
        meaterExpectedRangeBinding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.7f * MEATERFontSize.getNormalTextSize());
        meaterExpectedRangeBinding.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.0f * MEATERFontSize.getNormalTextSize());
        SpannableStringBuilder textString1,textString2;
        // Both lines use metric distances unless Utils.isUSLocale is true, in which case the feet
        // strings are used.
        if (!Utils.isUSLocale()) {
            textString1 = setSpanString(getString(R.string.upto_text), getString(R.string.ten_meter_text), getString(R.string.typical_wireless_range), getString(R.string.oven_pan_or_gas_text));
            textString2 = setSpanString(getString(R.string.upto_text), getString(R.string.three_meter_text), getString(R.string.typical_wireless_range), getString(R.string.bbq_or_smoker_text));
        } else {
            textString1 = setSpanString(getString(R.string.upto_text), getString(R.string.thirty_three_ft_text), getString(R.string.typical_wireless_range), getString(R.string.oven_pan_or_gas_text));
            textString2 = setSpanString(getString(R.string.upto_text), getString(R.string.ten_ft_text), getString(R.string.typical_wireless_range), getString(R.string.bbq_or_smoker_text));
        }

        // bleText2 is handed both lines and its animation is restarted on every call.
        ArrayList<SpannableStringBuilder> listOfText = new ArrayList<>();
        listOfText.add(textString1);
        listOfText.add(textString2);
        meaterExpectedRangeBinding.bleText2.setTextList(listOfText);
        meaterExpectedRangeBinding.bleText2.startAnimation();
        // The image is a sixth of the screen width and the bottom space is half that: 180 and 90
        // px on a 1080 px screen.
        int imageSize = (int) (MeaterSingleton.screenWidthInPx / 6.0f);
        meaterExpectedRangeBinding.bleImage1.getLayoutParams().width = imageSize;
        meaterExpectedRangeBinding.bleImage1.getLayoutParams().height = imageSize;
        meaterExpectedRangeBinding.bottomSapce.getLayoutParams().height = imageSize / 2;
        // Only the navigation calls pass true, so the connection animation runs while the screen
        // is being entered and is stopped for the first, hidden inflation.
        if (animate) {
            meaterExpectedRangeBinding.verticalConnection1.startLoading();
        } else {
            meaterExpectedRangeBinding.verticalConnection1.stopLoading();
        }
    }

    /**
     * Builds a four-line string from four parts by appending a newline to each of the first three,
     * and enlarges only the second line to 1.4 times the surrounding size. For parts A, B, C and D
     * the result is A, B, C and D on separate lines with B larger; the span also covers B's
     * trailing newline.
     */
    private SpannableStringBuilder setSpanString(String text1, String text2, String text3, String text4) {
        text1 += "\n";
        text2 += "\n";
        text3 += "\n";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spannableString1 = new SpannableString(text1);
        builder.append(spannableString1);
        SpannableString spannableString2 = new SpannableString(text2);
        spannableString2.setSpan(new RelativeSizeSpan(1.4f), 0, spannableString2.length(), 0);
        builder.append(spannableString2);
        SpannableString spannableString3 = new SpannableString(text3);
        builder.append(spannableString3);
        SpannableString spannableString4 = new SpannableString(text4);
        builder.append(spannableString4);
        return builder;
    }

    /**
     * Styles the extended-range screen. The inflate listener calls it, and navigation calls it
     * again with animate true. The four text views auto-size by choosing the largest size in
     * textPreset that fits.
     */
    private void UpdateRangeView2(boolean animate) {
        meaterExtendedRangeBinding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.7f * MEATERFontSize.getNormalTextSize());
        meaterExtendedRangeBinding.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.0f * MEATERFontSize.getNormalTextSize());

        // Images are a ninth of the screen width, 120 px on a 1080 px screen. bleImage1 gets both
        // width and height; bleImage2 gets only the width.
        int imageSize = (int) (MeaterSingleton.screenWidthInPx / 9.0f);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(meaterExtendedRangeBinding.bleText1, textPreset, TypedValue.COMPLEX_UNIT_PX);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(meaterExtendedRangeBinding.bleText2, textPreset, TypedValue.COMPLEX_UNIT_PX);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(meaterExtendedRangeBinding.bleText3, textPreset, TypedValue.COMPLEX_UNIT_PX);
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(meaterExtendedRangeBinding.bleText4, textPreset, TypedValue.COMPLEX_UNIT_PX);
        meaterExtendedRangeBinding.bleImage1.getLayoutParams().width = imageSize;
        meaterExtendedRangeBinding.bleImage1.getLayoutParams().height = imageSize;
        meaterExtendedRangeBinding.bleImage2.getLayoutParams().width = imageSize;

        if (animate) {
            meaterExtendedRangeBinding.verticalConnection1.startLoading();
            meaterExtendedRangeBinding.verticalConnection2.startLoading();
        } else {
            meaterExtendedRangeBinding.verticalConnection1.startLoading();
            meaterExtendedRangeBinding.verticalConnection2.startLoading();
        }
        SpannableStringBuilder textString1,textString2;
        // The metric branch also sets bleText4's text; in the US branch bleText4 keeps the text
        // from the layout.
        if (!Utils.isUSLocale()) {
            textString1 = setSpanString(getString(R.string.upto_text), getString(R.string.ten_meter_text), getString(R.string.typical_wireless_range), getString(R.string.oven_pan_or_gas_text));
            textString2 = setSpanString(getString(R.string.upto_text), getString(R.string.three_meter_text), getString(R.string.typical_wireless_range), getString(R.string.bbq_or_smoker_text));

            meaterExtendedRangeBinding.bleText4.setText(getString(R.string.thirty_two_meter_text));

        } else {
            textString1 = setSpanString(getString(R.string.upto_text), getString(R.string.thirty_three_ft_text), getString(R.string.typical_wireless_range), getString(R.string.oven_pan_or_gas_text));
            textString2 = setSpanString(getString(R.string.upto_text), getString(R.string.ten_ft_text), getString(R.string.typical_wireless_range), getString(R.string.bbq_or_smoker_text));

        }

        // bleText2 receives the same two lines as on the expected-range screen and restarts its
        // animation on every call.
        ArrayList<SpannableStringBuilder> listOfText = new ArrayList<>();
        listOfText.add(textString1);
        listOfText.add(textString2);
        meaterExtendedRangeBinding.bleText2.setTextList(listOfText);
        meaterExtendedRangeBinding.bleText2.startAnimation();
    }
    /**
     * Same effect as updateStubVisibility(rangeStub2, true). Inflation runs the listener that sets
     * meaterExtendedRangeBinding, which the UpdateRangeView2 call after it depends on.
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
     * Greys out and disables the next arrow, then re-enables and recolours it after the given
     * number of milliseconds, using a Handler on the main thread. Because the swipe handlers check
     * isClickable, both routes are locked for the delay. Forward steps pass 3000 ms, and a
     * connected device passes 14000 ms.
     */
    private void DisableEnableNextBtnAfterDelay(int delay) {
        if (nextArrowBtn != null) {
            nextArrowBtn.setClickable(false);
            nextArrowBtn.setColorFilter(Utils.getColor(getApplicationContext(), R.color.grey_light));
            Handler handler = new Handler();
            // The field is checked again here because it is read when the delay ends, not when the
            // runnable was posted.
            handler.postDelayed(() -> {
                if (nextArrowBtn != null) {
                    nextArrowBtn.setClickable(true);
                    nextArrowBtn.setColorFilter(Utils.getColor(getApplicationContext(), R.color.primary_color));
                }
            }, delay);
        }
    }

    /**
     * Shows the cooking dial and hides the back arrow. It does not set screenType; its callers do
     * that before or after calling it.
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
     * Registering here and unregistering in onPause limits Bluetooth updates to while the activity
     * is in front. The refresh picks up any change made while it was paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(mReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        updateBlueToothEnableText();
    }
    @Override
    protected void onPause() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it lets onPause still reach super.onPause().
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }
    /**
     * Returns until the checklist has been inflated. Otherwise it attaches the three click
     * handlers and sets the Bluetooth row. When the adapter is on, the row shows a green check and
     * the enabled text and hides the enable link; when it is off, it shows a cross, the disabled
     * text and the link. Called from updatePermissionViews, onResume and the Bluetooth receiver.
     */
    private void updateBlueToothEnableText() {
        if(permissionViewBinding==null)
            return;
        permissionViewBinding.doEnableBleText.setOnClickListener(v -> enableBluetooth());
        // Opens a help page about enabling location in the browser through
        // Utils.startBrowserWithUrl.
        permissionViewBinding.howToEnableLocation.setOnClickListener(v -> Utils.startBrowserWithUrl(GuideMEATERActivity.this, "https://support.google.com/nexus/answer/6179507?hl=en"));
        // Requests coarse location; the answer comes back through onRequestPermissionsResult.
        permissionViewBinding.locationEnableBtn.setOnClickListener(v -> Permissions.askPermission(GuideMEATERActivity.this, PERMISSION_REQUEST_COARSE_LOCATION, new PermissionType[]{PermissionType.ACCESS_COARSE_LOCATION}));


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
     * A device with no Bluetooth adapter counts as disabled, which keeps the checklist incomplete.
     */
    private boolean bleEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            return adapter.isEnabled();
        }

        return false;
    }
    /**
     * Applies a permission result to the location row. GRANTED shows a green check, the enabled
     * text and the location-on icon, and hides both action controls. Any other result shows a
     * cross and the location-off icon. DENIED then shows the request button, while any other
     * non-granted result hides it and shows the how-to-enable link instead.
     */
    private void updateLocationContainerViews(Permissions.GrantResult result) {
        if(permissionViewBinding==null)
            return;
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
            if (result == Permissions.GrantResult.DENIED) {
                permissionViewBinding.locationEnableBtn.setVisibility(View.VISIBLE);
                permissionViewBinding.howToEnableLocation.setVisibility(View.GONE);
            } else {
                permissionViewBinding.locationEnableBtn.setVisibility(View.GONE);
                permissionViewBinding.howToEnableLocation.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == nextArrowBtn) {
            moveNextScreen();
        } else if (view == backArrowBtn) {
            moveBackScreen();
        }


    }
    /**
     * The system back key does nothing here. Leaving goes through the back arrow or a right swipe,
     * which on the intro screen finishes the activity.
     */
    @Override
    public void onBackPressed() {
        return;
    }
    /**
     * Called when moving forward from the checklist. If the probe is confirmed charged, coarse
     * location is granted and Bluetooth is on, it goes straight to the connect screen. Otherwise
     * it shows a dialog: the positive button proceeds anyway and the negative button stays on the
     * checklist. The flag blocks a second dialog until one of the buttons closes the first.
     */
    private void checkListIncompleteAlert() {
        if (checkListAlertDisplayed)
            return;

        if (probeChargedChecked && Permissions.permitted(this, PermissionType.ACCESS_COARSE_LOCATION) && bleEnabled()) {
            navigateToConnectToDeviceStub();
        } else {
            checkListAlertDisplayed = true;
            MeaterCustomDialog alertDialog = new MeaterCustomDialog(GuideMEATERActivity.this, getResources().getString(R.string.title_hey), getResources().getString(R.string.check_list_incomplete_alert));
            // A transparent window background so that only the dialog's own layout is drawn.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.setPositiveButtonText(getString(R.string.continue_button));
            alertDialog.setNegativeButtonText(getString(R.string.cancel_label));
            alertDialog.show();
            // The buttons are looked up after show(), once the dialog's layout has been created.
            TextView btnNo = alertDialog.findViewById(R.id.btn_no);
            TextView btnYes = alertDialog.findViewById(R.id.btn_yes);
            if (btnYes != null) {
                btnYes.setOnClickListener(v -> {
                    navigateToConnectToDeviceStub();
                    alertDialog.dismiss();
                    checkListAlertDisplayed = false;
                });
            }
            if (btnNo != null) {
                btnNo.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    checkListAlertDisplayed = false;
                });
            }
        }
    }
    /**
     * Shared by both checklist outcomes: it records the connect screen and swaps the checklist
     * stub for the connect stub.
     */
    private void navigateToConnectToDeviceStub() {
        screenType = ScreenType.CONNECT_TO_DEVICE_VIEW;
        updateStubVisibility(binding.permissionStub, false);
        updateStubVisibility(binding.connectToDeviceStub, true);
    }
    /**
     * Styles the intro screen on first inflation. Both title images are screen height over 3.5
     * tall and half the screen width wide, which is 548 by 540 px on a 1920 by 1080 screen.
     */
    private void updateIntroView(IntroViewBinding binding) {
        binding.headingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.7f * MEATERFontSize.getNormalTextSize());
        binding.headingText.setText(getString(R.string.text_take_the_guesswork));
        binding.row1.setLabel(getString(R.string.true_wireless_meat_text));
        binding.row2.setLabel(getString(R.string.two_temperature_sensor));
        binding.row3.setLabel(getString(R.string.guided_cooking_text));
        binding.row4.setLabel(getString(R.string.cook_estimator_text));
        // Any exception while sizing or loading the images is caught and reported with a toast, so
        // the intro still appears with its text rows.
        try {
            binding.titleImage.getLayoutParams().height = (int) (MeaterSingleton.screenHeightInPx / 3.5);
            binding.titleImage.getLayoutParams().width = (int) (MeaterSingleton.screenWidthInPx / 2.0f);
            binding.titleImage1.getLayoutParams().height = (int) (MeaterSingleton.screenHeightInPx / 3.5);
            binding.titleImage1.getLayoutParams().width = (int) (MeaterSingleton.screenWidthInPx / 2.0f);
            binding.titleImage.setImageResource(R.drawable.ic_meater_with_probe);
            binding.titleImage1.setImageResource(R.drawable.ic_iphonex);
        } catch (Exception e) {
            Toast.makeText(this, "Sorry! Some graphics were not able to render on this device. Please inform support.", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Handles results from the child activities started with request code 199: the device list,
     * the finish screen and the account screen. Only RESULT_OK is acted on. F_SCREEN true finishes
     * this activity. Otherwise R_INTENT is an ordinal into GuideDeviceListActivity.IntentType,
     * defaulting to 0, the first constant.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 199 && resultCode == RESULT_OK) {
            boolean finishWholeScreen = data.getBooleanExtra("F_SCREEN", false);
            GuideDeviceListActivity.IntentType intentType = GuideDeviceListActivity.IntentType.values()[data.getIntExtra("R_INTENT", 0)];

            if (finishWholeScreen) {
                finish();
            }
            else if (intentType == GuideDeviceListActivity.IntentType.MoveBack) {
                // MoveBack only resets screenType, since the connect screen is still the one
                // showing.
                screenType = ScreenType.CONNECT_TO_DEVICE_VIEW;
            } else if (intentType == GuideDeviceListActivity.IntentType.MoveNext) {
                // MoveNext hides the checklist and connect screens, shows the cooking dial and
                // locks the next arrow for 14 s instead of the usual 3 s.
                DisableEnableNextBtnAfterDelay(14000);
                backArrowBtn.setVisibility(View.GONE);
                updateStubVisibility(binding.permissionStub, false);
                screenType = ScreenType.COOKING_DIAL_VIEW;
                updateStubVisibility(binding.connectToDeviceStub, false);
                showGuideDialViews();
            }
        }
    }
    /**
     * Every permission result is checked for coarse location and applied to the checklist's
     * location row.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Permissions.GrantResult result = Permissions.grantedState(this, PermissionType.ACCESS_COARSE_LOCATION, permissions, grantResults);
        updateLocationContainerViews(result);
    }
    /**
     * Forward navigation visits these screens in declaration order. The step from
     * CONNECT_TO_DEVICE_VIEW to COOKING_DIAL_VIEW happens only through a MoveNext result from the
     * device list.
     */
    private enum ScreenType {INTRO_VIEW, CHARGER_ANATOMY_VIEW, DEVICE_ANATOMY, PERMISSION_VIEW, CONNECT_TO_DEVICE_VIEW, COOKING_DIAL_VIEW, DEVICE_EXPECTED_RANGE_VIEW, DEVICE_EXTENDED_RANGE_VIEW}
    /**
     * Refreshes the Bluetooth row when the adapter finishes turning on or off. Transitional
     * states, and a missing state extra that reads as -1, match no refreshing case and are
     * ignored.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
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
     * Requests the adapter to turn on only when it exists and is off. The change is shown later,
     * through mReceiver, when the state-change broadcast arrives.
     */
    public void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            adapter.enable();
        }
    }
    /**
     * Asks whether the probe is charged; the positive button records true and the negative button
     * false through updateProbeChargeView. The dialog is not cancelable, so it is closed through
     * its buttons.
     */
    public void onProbeChargedClick(View view) {
        MeaterCustomDialog alertDialog = new MeaterCustomDialog(GuideMEATERActivity.this, getResources().getString(R.string.charge_your_probes_alert_title), getResources().getString(R.string.charge_your_probes_alert_detail));
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButtonText(getString(R.string.yes_alert_button_text));
        alertDialog.setNegativeButtonText(getString(R.string.no_alert_button_text));
        alertDialog.show();
        TextView btnNo = alertDialog.findViewById(R.id.btn_no);
        TextView btnYes = alertDialog.findViewById(R.id.btn_yes);
        if (btnYes != null) {
            btnYes.setOnClickListener(v -> {
                alertDialog.dismiss();
                updateProbeChargeView(true);
            });
        }
        if (btnNo != null) {
            btnNo.setOnClickListener(v -> {
                alertDialog.dismiss();
                updateProbeChargeView(false);
            });
        }
    }
    /**
     * Advances one screen from screenType, locking the next arrow for 3 s first. The checklist
     * step goes through checkListIncompleteAlert, and the connect step launches the device list
     * for a result, so neither changes screenType here. The last step opens the finish screen if
     * the account screen was already visited, and otherwise opens the account screen with
     * fromSetting=true.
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
            LocationPermissionHandler.checkLocation(this);
            screenType = ScreenType.PERMISSION_VIEW;
            updateStubVisibility(binding.deviceAnatomyStub, false);
            updateStubVisibility(binding.permissionStub, true);
        } else if (screenType == ScreenType.PERMISSION_VIEW) {
            checkListIncompleteAlert();
        } else if (screenType == ScreenType.CONNECT_TO_DEVICE_VIEW) {
            Intent i = new Intent(GuideMEATERActivity.this, GuideDeviceListActivity.class);
            // The device type is sent as an ordinal, so the receiving activity must index
            // DevicesType in the same order.
            i.putExtra("D_TYPE", DevicesType.MEATER_PROBE.ordinal());
            startActivityForResult(i, 199);
        } else if (screenType == ScreenType.COOKING_DIAL_VIEW) {
            screenType = ScreenType.DEVICE_EXPECTED_RANGE_VIEW;
            // The dial stub is hidden directly because showGuideDialViews has already inflated it
            // on every path into COOKING_DIAL_VIEW.
            if (binding.dialViewStub.getRoot() != null) {
                binding.dialViewStub.getRoot().setVisibility(View.GONE);
            }
            // On the first visit, updateStubVisibility inflates rangeStub1 and runs
            // UpdateRangeView(false); the call after it restyles the screen with the animation on.
            updateStubVisibility(binding.rangeStub1, true);
            UpdateRangeView(true);
        } else if (screenType == ScreenType.DEVICE_EXPECTED_RANGE_VIEW) {
            screenType = ScreenType.DEVICE_EXTENDED_RANGE_VIEW;
            if (binding.rangeStub1.getRoot() != null) {
                binding.rangeStub1.getRoot().setVisibility(View.GONE);
            }
            showRangeViewStub2();
            UpdateRangeView2(true);
        } else if (screenType == ScreenType.DEVICE_EXTENDED_RANGE_VIEW) {

            if (MeaterApp.getUserPref().isQSGAccountScreenVisited()) {
                Intent i = new Intent(GuideMEATERActivity.this, FinishRegisterActivity.class);
                startActivityForResult(i, 199);
            } else {
                Intent i = new Intent(GuideMEATERActivity.this, MEATERAccountActivity.class);
                i.putExtra("fromSetting", true);
                startActivityForResult(i, 199);
            }
        }
    }
    /**
     * Re-enables the next arrow at once, overriding any lock, then steps screenType back one
     * screen and swaps the stubs. There is no branch for COOKING_DIAL_VIEW, so a back move from
     * the dial leaves the screen unchanged. From INTRO_VIEW it finishes the activity.
     */
    private void moveBackScreen() {
        nextArrowBtn.setClickable(true);
        nextArrowBtn.setColorFilter(Utils.getColor(getApplicationContext(), R.color.primary_color));
        // Going back to the expected range re-runs UpdateRangeView(true), which also shows the
        // back arrow again.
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
            // showGuideDialViews hides the back arrow again, matching the dial screen having no
            // backward step.
            showGuideDialViews();
        } else if (screenType == ScreenType.CONNECT_TO_DEVICE_VIEW) {
            // The checklist keeps its earlier state because its binding is only styled on first
            // inflation; later changes come from the receiver, the permission callback and the
            // probe dialog.
            screenType = ScreenType.PERMISSION_VIEW;
            updateStubVisibility(binding.connectToDeviceStub, false);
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
}
