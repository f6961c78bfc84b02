package com.alnero.meater_app.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;

import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.cloud.responses.MeaterCloudAccountResponse;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.rd.PageIndicatorView;

import session.ErrorCode;

import databinding.MeaterAccountActivityBinding;

import java.util.ArrayList;
import java.util.List;

import utils.AccountService;
import utils.AppUtils;
import utils.NetworkUtils;

import account.AccountPresenter;
import account.CloudAccountView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import adapters.BenefitAdapter;

import analytics.Analytics;

import presenters.AccountPresenterImpl;

import ui.DialogUtils;
import ui.RegistrationHelper;

/**
 * Shows the benefit carousel and the email field. Because it implements CloudAccountView, the
 * presenter reports the account check back through onAccountResult.
 */
public class MEATERAccountActivity extends BaseActivity implements CloudAccountView, RegistrationHelper.Listener {


    MeaterAccountActivityBinding binding;
    LoopingViewPager viewPager;
    PageIndicatorView pageIndicator;
    BenefitAdapter adapter;
    boolean fromSettings = false;
    AccountPresenter presenter;
    RegistrationHelper registrationHelper;
    /**
     * This is the indicator index at which the register button is revealed, and it is meant to be
     * the last carousel page. With Alexa there are 5 images (indices 0 to 4), so it is 4. Without
     * Alexa there are 4 images, and onCreate lowers it to 3.
     */
    int enableRegisterAtPage = 4;
    private CloudStatus cloudStatus = CloudStatus.DO_NOT_KNOW;
    AccountStep step = AccountStep.email;
    boolean submitting = false;
    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity is started. Every child screen launched here reports back through
     * handleLoginResult.
     */
    ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleLoginResult(result));

    /**
     * Posting defers the sizing until after layout, so the container and image have measured sizes
     * rather than zero.
     */
    private void scheduleImageSizing() {

        if (fromSettings) {
            binding.benefitContainer.post(this::sizeImageFromWidth);
        } else {
            binding.laterButton.setVisibility(View.GONE);
            binding.benefitContainer.post(this::sizeImageFromScreen);
        }
    }

    /**
     * Registration is withheld only while the cloud status is RUNNING and the device is online.
     * DO_NOT_KNOW, FAILED or offline all allow it.
     */
    private boolean canEnableRegister() {

        return this.cloudStatus != CloudStatus.RUNNING || !NetworkUtils.Status.isOnline();
    }

    private void fetchAccount() {
        // Any transport failure marks the cloud FAILED. A response counts as RUNNING only when
        // isEmailAvailable accepts it.
        AccountService.loadAccount(true, new Callback<MeaterCloudAccountResponse>() {
            @Override
            public void onFailure(Call<MeaterCloudAccountResponse> call, Throwable t) {
                cloudStatus = CloudStatus.FAILED;
                updateRegisterButton();
            }

            @Override
            public void onResponse(Call<MeaterCloudAccountResponse> call, Response<MeaterCloudAccountResponse> response) {
                cloudStatus = isEmailAvailable(response) ? CloudStatus.RUNNING : CloudStatus.FAILED;
                updateRegisterButton();
            }
        });
    }

    /**
     * The order and count of images define the page indices that enableRegisterAtPage relies on.
     * Adding or removing a page means adjusting that value too.
     */
    private List<Integer> buildBenefitImages() {
        List<Integer> images = new ArrayList<>();

        images.add(fromSettings ? R.drawable.ic_cloud_benefits_intro : R.drawable.ic_cloud_benefits_whats_new);
        images.add(R.drawable.ic_cloud_benefits_range);
        if (AppUtils.isAlexaAvailable()) {
            images.add(R.drawable.ic_cloud_benefits_alexa);
        }
        images.add(R.drawable.ic_cloud_benefits_share);
        images.add(R.drawable.ic_cloud_benefits_support);

        return images;
    }

    private void sizeImageFromWidth() {
        // Height is 1.304 times the width, capped at the current measured height. For example, 300
        // px wide gives 391.2, and with a measured height of 350 the result is 350.
        float availableHeight = binding.benefitImage.getMeasuredWidth() * 1.304F;
        availableHeight = Math.min(availableHeight, binding.benefitImage.getMeasuredHeight());

        binding.benefitImage.getLayoutParams().height = (int) availableHeight;
        binding.benefitImage.requestLayout();
    }

    private void sizeImageFromScreen() {
        Rect rect = new Rect();

        // The height is the smaller of two values: the container's visible height minus a 42 dp
        // bottom strip, and 1.304 times this getDisplayHeight value. For example, 900 - 84 (42 dp
        // at density 2) = 816 against 600 * 1.304 = 782.4, giving 782 after truncation.
        int displayWidth = AppUtils.getDisplayHeight(this, true);
        int bottomContainerHeight = AppUtils.dpToPx(42);
        binding.benefitContainer.getGlobalVisibleRect(rect);

        float availableHeight = rect.height() - bottomContainerHeight;
        float availableHeightWidthBased = displayWidth * 1.304F;

        availableHeight = Math.min(availableHeight, availableHeightWidthBased);

        binding.benefitImage.getLayoutParams().height = (int) availableHeight;
        binding.benefitImage.requestLayout();
    }

    /**
     * Only RESULT_OK is acted on. Cancelled child screens leave this screen as it is.
     */
    private void handleLoginResult(ActivityResult result) {

        if (result.getResultCode() == RESULT_OK) {

            if (fromSettings) {
                finishRegistration();

            } else {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    private void submitEmailToCloud() {
        MeaterCloudAccountResponse request = new MeaterCloudAccountResponse();
        // The email is trimmed before it is sent, although the screens launched later receive the
        // untrimmed text.
        request.setEmail(binding.emailInput.getText().toString().trim());
        presenter.checkAccount(request);
    }

    /**
     * Does nothing unless the screen was opened from settings.
     */
    private void openProductRegistration() {
        if (fromSettings) {
            Analytics.track(Analytics.Event.QSG_SUBMIT_PRESSED, Analytics.Action.BUTTON_PRESSED, Analytics.Screen.QSG);
            Intent intent = new Intent(this, ProductRegistrationActivity.class);
            intent.putExtra("fromSetting", fromSettings);
            launcher.launch(intent);
        }
    }

    /**
     * The skip is always tracked, but the screen closes only when it was not opened from settings.
     */
    private void skipSignIn() {
        Analytics.track(Analytics.Event.QSG_SKIP_PRESSED, Analytics.Action.BUTTON_PRESSED, Analytics.Screen.QSG);
        if (!fromSettings) {
            this.finish();
        }
    }

    private void finishRegistration() {
    }

    /**
     * Returns false if the response, its success status, its body or the available flag is missing
     * or negative.
     */
    private boolean isEmailAvailable(Response<MeaterCloudAccountResponse> response) {
        return response != null && response.isSuccessful() && response.body() != null && response.body().available;
    }

    /**
     * This only ever enables the button; nothing here hides it again.
     */
    private void updateRegisterButton() {
        if (canEnableRegister()) {
            binding.registerButton.setVisibility(View.VISIBLE);
            binding.registerButton.setClickable(true);
            binding.registerButton.setFocusable(true);
            binding.registerButton.setTextColor(AppUtils.getColorCompat(R.color.primary_color));
        }
    }

    private void showSkipSignInDialog() {
        // Skipped while finishing, since a dialog cannot be shown on a closing activity's window.
        if (!isFinishing()) {
            DialogUtils.Builder.create(
                    this,
                    getString(R.string.skip_sign_in_dialog_text1),
                    getString(R.string.skip_sign_in_dialog_text2),
                    true,
                    new DialogUtils.Button(getString(R.string.title_sign_in_activity), () -> openProductRegistration()),
                    new DialogUtils.Button(getString(R.string.skip_text), () -> skipSignIn()),
                    null).show();
        }
    }

    /**
     * showErrorDialog() - Method to show error Dialog
     *
     * @param title :Title of Error message
     * @param text: Detailed error message
     */
    private void showErrorDialog(String title, String text) {

        DialogUtils.Builder.create(
                this,
                title,
                text,
                true,
                new DialogUtils.Button(getString(R.string.ok_label), () -> doNothing()),
                null,
                null
        ).show();
    }

    private static void doNothing() {

    }

    @Override
    public void onClose() {
        this.finish();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onRetry2() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onAccountResult(Response<MeaterCloudAccountResponse> response, MeaterCloudAccountResponse error) {

        // On success in the email step, the account type decides between SignInActivity and the
        // add-password screen. Any other step reads the terms-and-conditions state instead.
        if (response.isSuccessful()) {
            if (step == AccountStep.email) {
                String accountType = response.body().getAccountType();
                // A null account type ends handling here. submitting and the progress bar are then
                // reset only by onResume.
                if (accountType == null) return;
                /**
                 * Open email/password login screen
                 */
                if (accountType.equalsIgnoreCase("Normal")) {
                    Intent intent = new Intent(this, SignInActivity.class);
                    intent.putExtra("email", binding.emailInput.getText().toString());
                    launcher.launch(intent);

                    /**
                     * Open Add password screen
                     */
                } else {
                    Intent intent = new Intent(this, AddPasswordForGoogleFBActivity.class);
                    intent.putExtra("email", binding.emailInput.getText().toString());
                    launcher.launch(intent);
                }

            } else {
                String flag = response.body().getTermsAndConditionsState();
                if (flag != null) {
                    if (flag.equalsIgnoreCase("accepted")) {
                        Intent intent = new Intent(this, AddPasswordForGoogleFBActivity.class);
                        intent.putExtra("from_qsg", true);
                        launcher.launch(intent);
                    } else {
                        Intent intent = new Intent(this, GoogleFaceBookRegistrationActivity.class);
                        intent.putExtra("tm_screen", true);
                        intent.putExtra("add_psw", true);
                        launcher.launch(intent);
                        step = AccountStep.none;
                    }
                } else {

                    // Without a terms state, no screen is opened, so the submit button is re-armed
                    // here.
                    submitting = false;
                    binding.progressBar.setVisibility(View.GONE);
                }
            }

            /**
             *  Error
             *  1) If we get the USER_MUST_ADD_PASSWORD error code then it means email is associated with google/facebook
             *  and we need to open add password screen
             * **/
        } else {

            // Error codes are checked in order. An empty server message falls back to the
            // cloud_unavailable text.
            MeaterCloudAccountResponse.ErrorStatus errorStatus = MeaterCloudAccountResponse.parseError(response);
            String message = errorStatus.message;

            if (errorStatus.code == ErrorCode.USER_MUST_ADD_PASSWORD.getCode()) {
                Intent intent = new Intent(this, AddPasswordForGoogleFBActivity.class);
                intent.putExtra("email", binding.emailInput.getText().toString());
                launcher.launch(intent);
            } else if (ErrorCode.INTERNAL_ERROR.getCode() == errorStatus.code) {
                showErrorDialog("", getString(R.string.unable_to_connect_internet_alert_text));

            } else if (ErrorCode.NO_ACCOUNT.getCode() == errorStatus.code) {
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("email", binding.emailInput.getText().toString());
                launcher.launch(intent);

            } else if (message.isEmpty()) {
                showErrorDialog("", getString(R.string.cloud_unavailable));
            } else {
                showErrorDialog("", message);
            }

            // Reached after every error branch, including the ones that open another screen.
            submitting = false;
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {

        if ((!fromSettings)) {
            super.onBackPressed();

        } else {
            finish();
        }
    }

    /**
     * onConfigurationChanged() - This callback function will get called if orientation is changed
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        adapter.setPortrait(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback touches binding, which is assigned further down in this method.
        fetchAccount();
        binding = DataBindingUtil.setContentView(this, R.layout.meater_account_activity);
        viewPager = (LoopingViewPager) findViewById(R.id.viewpager);
        pageIndicator = (PageIndicatorView) findViewById(R.id.indicator);

        if (getIntent() != null) {
            // Needs the launching intent to carry extras. A missing fromSetting key reads as
            // false.
            fromSettings = getIntent().getExtras().getBoolean("fromSetting");
        }

        presenter = new AccountPresenterImpl(this);

        adapter = new BenefitAdapter(this, buildBenefitImages(), true);
        adapter.setPortrait(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

        viewPager.setAdapter(adapter);

        if (fromSettings) {
            binding.registerButton.setClickable(false);
            binding.registerButton.setFocusable(false);

        } else {
            binding.laterButton.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // it is revealed.
        binding.registerButton.setVisibility(View.INVISIBLE);
        pageIndicator.setCount(viewPager.getIndicatorCount());
        if (!AppUtils.isAlexaAvailable()) {
            enableRegisterAtPage = 3;
        }

        viewPager.setIndicatorPageChangeListener(new LoopingViewPager.c_2() {
            @Override
            public void a(int newIndicatorPosition) {
                // The button is revealed only on reaching enableRegisterAtPage while
                // canEnableRegister holds. Paging away does not hide it.
                if (newIndicatorPosition == enableRegisterAtPage && canEnableRegister()) {

                    binding.registerButton.setClickable(true);
                    binding.registerButton.setFocusable(true);
                    binding.registerButton.setTextColor(AppUtils.getColorCompat(R.color.primary_color));
                    binding.registerButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void b(int newIndicatorPosition, float progress) {
                pageIndicator.t(newIndicatorPosition, progress);
            }
        });

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        registrationHelper = new RegistrationHelper(this, getSupportActionBar(), RegistrationHelper.Mode.ACCOUNT_ACTIVITY);
        registrationHelper.setListener(this);

        if (!fromSettings) {
            registrationHelper.getProgressView().setVisibility(View.GONE);
        }
        scheduleImageSizing();

        // This colour lasts only until updateRegisterButton or the page listener set primary_color
        // again.
        if (MeaterApp.getPreferences().isDarkMode()) {
            binding.registerButton.setTextColor(AppUtils.getColorCompat(R.color.grey_e));
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
        }
    }

    @Override
    protected void onPause() {
        viewPager.i0();
        super.onPause();
    }

    public void onRegisterLaterClick(View view) {
        showSkipSignInDialog();
    }

    public void onRegisterLaterClickA(View view) {
        showSkipSignInDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a child screen re-arms submission and clears the progress bar.
        submitting = false;
        viewPager.k0();
        binding.progressBar.setVisibility(View.GONE);
    }

    public void onSignBtnClick(View view) {
        Intent intent = new Intent(this, ProductRegistrationActivity.class);
        intent.putExtra("fromSetting", true);
        launcher.launch(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        MeaterApp.getPreferences().setLastVersion("4.1.0");
    }

    public void onSubmitButtonClick(View view) {

        // Ignores repeated taps until onResume or a failure branch clears the flag.
        if (submitting) {
            return;
        }

        submitting = true;

        Analytics.track(Analytics.Event.QSG_SUBMIT_PRESSED, Analytics.Action.BUTTON_PRESSED, Analytics.Screen.QSG);

        // Resetting the step ensures the next response is routed by account type.
        step = AccountStep.email;

        // When offline, empty or malformed, the cloud is not contacted. SignInEmailActivity gets
        // the raw text instead.
        if (!NetworkUtils.Status.isOnline() || binding.emailInput.getText().length() == 0 || !AppUtils.isValidEmail(binding.emailInput.getText().toString().trim())) {
            Intent intent = new Intent(this, SignInEmailActivity.class);
            intent.putExtra("email", binding.emailInput.getText().toString());
            launcher.launch(intent);
        } else {
            binding.progressBar.setVisibility(View.VISIBLE);
            // The progress bar stays visible for the 1 second before the request is sent.
            new Handler(Looper.getMainLooper()).postDelayed(() -> submitEmailToCloud(), 1000);

        }


        AppUtils.hideKeyboard(this, binding.emailInput);
    }


    /**
     * Stays DO_NOT_KNOW until the fetchAccount callback sets RUNNING or FAILED.
     */
    public enum CloudStatus {
        DO_NOT_KNOW,
        RUNNING,
        FAILED
    }

    public enum AccountStep {
        email,
        google,
        facebook,
        termConditionCheck,
        addPassword,
        none
    }
}
