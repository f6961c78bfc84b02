/*
 * Runs the cloud-account screen: a looping carousel of five benefit images, an email field, and a
 * register button that stays hidden until the cloud is known to be up. onCreate starts an
 * asynchronous cloud check. Its result sets cloudStatus, and that status, with the data
 * connection, decides whether reaching the last carousel page reveals the register button. A
 * submitted email goes, after a one-second delay, to the repository. onMEATERAccountResponse then
 * opens sign-in, add-password, register or terms screens, or shows an error dialog. The submitting
 * flag and the progress bar are shared by the submit path, the callbacks and onResume.
 */
package com.alnero.meater_app.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import android.databinding.DataBindingUtil;

import com.alnero.meater_app.R;
import com.alnero.meater_app.adapter.InfiniteLoopAdapter;
import com.alnero.meater_app.app.GATracking;
import com.alnero.meater_app.app.MeaterApi;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.IAccountPresenter;
import com.alnero.meater_app.data.MEATERCloudRequestCallBack;
import com.alnero.meater_app.databinding.MeaterAccountActivityBinding;
import com.alnero.meater_app.meaterPlatform.BaseTrackerActivity;
import com.alnero.meater_app.network.CloudErrorCode;
import com.alnero.meater_app.network.MeaterCloudAccountResponse;
import com.alnero.meater_app.repository.MeaterAccountRepository;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.views.DialogSingleton;
import com.alnero.meater_app.views.MeaterCustomDialog;
import com.alnero.meater_app.views.MeaterSingleton;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

import model.CookShare;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the benefit carousel and the email field. Because it implements MEATERCloudRequestCallBack,
 * the repository reports the account check back through onMEATERAccountResponse.
 */
public class MEATERAccountActivity extends BaseTrackerActivity implements MEATERCloudRequestCallBack {

    /**
     * Request code for every child screen started here; onActivityResult does not check it, so
     * only the result code matters.
     */
    private static final int ACCOUNT_REQUEST = 1;

    MeaterAccountActivityBinding binding;
    LoopingViewPager viewPager;
    PageIndicatorView pageIndicator;
    InfiniteLoopAdapter adapter;
    /**
     * Read from the "fromSetting" intent extra in onCreate. It picks the first carousel image, the
     * sizing method, the back behaviour and where a successful child result leads.
     */
    boolean fromSettings = false;
    IAccountPresenter presenter;
    /**
     * This is the indicator index at which the register button is revealed, and it is meant to be
     * the last carousel page: there are 5 images (indices 0 to 4), so it is 4.
     */
    int enableRegisterAtPage = 4;
    /**
     * Stays DO_NOT_KNOW until the cloud check started in onCreate reports back, so the register
     * button cannot appear before then.
     */
    private CloudStatus cloudStatus = CloudStatus.DO_NOT_KNOW;
    /**
     * Reset to email on every submit; onMEATERAccountResponse uses it to choose between
     * account-type routing and terms routing.
     */
    AccountStep step = AccountStep.email;
    /**
     * Guards against double submits. It is set on submit and cleared by onResume, by a failed
     * request, by any error response and by a success that has no terms flag.
     */
    boolean submitting = false;

    /**
     * Posting to the container delays the sizing until after layout, when measured sizes and the
     * visible rect are known.
     */
    private void scheduleImageSizing() {

        if (fromSettings) {
            binding.pagerContainer.post(this::sizeImageFromWidth);
        } else {
            binding.continueTextView.setVisibility(View.GONE);
            binding.pagerContainer.post(this::sizeImageFromScreen);
        }
    }

    /**
     * Registration is offered only while the cloud status is RUNNING and the device is online.
     * DO_NOT_KNOW, FAILED or offline all withhold it.
     */
    private boolean canEnableRegister() {

        return this.cloudStatus == CloudStatus.RUNNING && Utils.checkDataConnection(MeaterApp.getAppContext());
    }

    /**
     * Sends a newly constructed request object. Both a network failure and a response without an
     * available body become FAILED, and updateRegisterButton only acts on RUNNING.
     */
    private void fetchAccount() {
        MeaterApi.getClient().checkCloudIsWorking(new MeaterCloudAccountResponse()).enqueue(new Callback<MeaterCloudAccountResponse>() {
            @Override
            public void onFailure(Call<MeaterCloudAccountResponse> call, Throwable t) {
                cloudStatus = CloudStatus.FAILED;
                updateRegisterButton();
            }

            @Override
            public void onResponse(Call<MeaterCloudAccountResponse> call, Response<MeaterCloudAccountResponse> response) {
                // isEmailAvailable gives true only for a successful response whose body is present
                // and has available set.
                cloudStatus = isEmailAvailable(response) ? CloudStatus.RUNNING : CloudStatus.FAILED;
                updateRegisterButton();
            }
        });
    }

    /**
     * Five images in a fixed order; only the first depends on fromSettings. The indicator index
     * enableRegisterAtPage relies on this count.
     */
    private List<Integer> buildBenefitImages() {
        List<Integer> images = new ArrayList<>();

        images.add(fromSettings ? R.drawable.ic_cloud_benefits_intro : R.drawable.ic_cloud_benefits_whats_new);
        images.add(R.drawable.ic_cloud_benefits_range);
        images.add(R.drawable.ic_cloud_benefits_alexa);
        images.add(R.drawable.ic_cloud_benefits_share);
        images.add(R.drawable.ic_cloud_benefits_support);

        return images;
    }

    private void sizeImageFromWidth() {
        // The height follows a 1.304 height-to-width ratio, capped by the pager's own measured
        // height. For example, a width of 600 gives 782.4, a measured height of 700 caps it to
        // 700.
        float availableHeight = binding.viewpager.getMeasuredWidth() * 1.304F;
        availableHeight = Math.min(availableHeight, binding.viewpager.getMeasuredHeight());

        binding.viewpager.getLayoutParams().height = (int) availableHeight;
        binding.viewpager.requestLayout();
    }

    private void sizeImageFromScreen() {
        Rect rect = new Rect();

        // The height is the smaller of two values: the container's visible height minus a 42 dp
        // bottom strip, and 1.304 times the screen width. For example, 900 - 84 (42 dp at density
        // 2) = 816 against 600 * 1.304 = 782.4, giving 782 after truncation.
        int displayWidth = (int) MeaterSingleton.screenWidthInPx;
        int bottomContainerHeight = Utils.dpToPx(42);
        binding.pagerContainer.getGlobalVisibleRect(rect);

        float availableHeight = rect.height() - bottomContainerHeight;
        float availableHeightWidthBased = displayWidth * 1.304F;

        availableHeight = Math.min(availableHeight, availableHeightWidthBased);

        binding.viewpager.getLayoutParams().height = (int) availableHeight;
        binding.viewpager.requestLayout();
    }

    /**
     * Any RESULT_OK from a child ends this screen. From settings it goes on to the finish screen;
     * otherwise it passes RESULT_OK back to its caller. Other result codes leave the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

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
        // The address is trimmed here, matching the trimmed check in onSubmitButtonClick. The
        // repository answers through onMEATERAccountResponse or onMEATERCloudRequestFailed.
        request.setEmail(binding.emailField.getText().toString().trim());
        presenter.checkAlreadyEmailRegister(request);
    }

    /**
     * Does nothing unless the screen was opened from settings, so the dialog's sign-in button has
     * no effect otherwise.
     */
    private void openProductRegistration() {
        if (fromSettings) {
            GATracking.trackEvent("QSG_SUBMIT_PRESSED", "BUTTON_PRESSED", "QSG");
            Intent intent = new Intent(this, ProductRegistrationActivity.class);
            intent.putExtra("fromSetting", fromSettings);
            startActivityForResult(intent, ACCOUNT_REQUEST);
        }
    }

    /**
     * The skip is always tracked. Opened from the setup guide, the guide goes on to its finish
     * screen; otherwise the screen closes.
     */
    private void skipSignIn() {
        GATracking.trackEvent("QSG_SKIP_PRESSED", "BUTTON_PRESSED", "QSG");
        if (!fromSettings) {
            this.finish();
        } else {
            finishRegistration();
        }
    }

    /**
     * Ends the account step of the setup guide on the finish screen.
     */
    private void finishRegistration() {
        startActivity(new Intent(this, FinishRegisterActivity.class));
        finish();
    }

    private boolean isEmailAvailable(Response<MeaterCloudAccountResponse> response) {
        return response != null && response.isSuccessful() && response.body() != null && response.body().available;
    }

    /**
     * Can only reveal and enable the button, never hide it, so a later FAILED status leaves an
     * already shown button in place.
     */
    private void updateRegisterButton() {
        if (canEnableRegister()) {
            binding.singInToCloudBtn.setVisibility(View.VISIBLE);
            binding.singInToCloudBtn.setClickable(true);
            binding.singInToCloudBtn.setFocusable(true);
            binding.singInToCloudBtn.setTextColor(Utils.getColor(MeaterApp.getAppContext(), R.color.primary_color));
        }
    }

    private void showSkipSignInDialog() {
        // The isFinishing check keeps the dialog from being shown over an activity that is already
        // closing.
        if (!isFinishing()) {
            final MeaterCustomDialog dialog = new MeaterCustomDialog(this, getString(R.string.skip_sign_in_dialog_text1), getString(R.string.skip_sign_in_dialog_text2));
            dialog.setCancelable(true);
            dialog.setPositiveButtonText(getString(R.string.title_sign_in_activity));
            dialog.setNegativeButtonText(getString(R.string.skip_text));
            dialog.show();
            TextView yesButton = (TextView) dialog.findViewById(R.id.btn_yes);
            if (yesButton != null) {
                // The buttons are looked up after show(), once the dialog's views exist; a missing
                // id just leaves that button without a listener.
                yesButton.setOnClickListener(view -> {
                    dialog.dismiss();
                    openProductRegistration();
                });
            }
            TextView noButton = (TextView) dialog.findViewById(R.id.btn_no);
            if (noButton != null) {
                noButton.setOnClickListener(view -> {
                    dialog.dismiss();
                    skipSignIn();
                });
            }
        }
    }

    /**
     * showErrorDialog() - Method to show error Dialog
     *
     * @param title :Title of Error message
     * @param text: Detailed error message
     */
    private void showErrorDialog(String title, String text) {

        // Both button callbacks take no action here.
        DialogSingleton.show(this, title, text, getString(R.string.ok_label), new DialogSingleton.DialogClick() {
            @Override
            public void onYesButton() {
                doNothing();
            }

            @Override
            public void onNoButton() {
            }
        });
    }

    private static void doNothing() {

    }

    @Override
    public void onCookIdResponse(Response<CookShare> response, CookShare cookShare) {
    }

    /**
     * The cloud could not be reached: re-arms the submit button and says so.
     */
    @Override
    public void onMEATERCloudRequestFailed() {
        submitting = false;
        binding.mProgressBar.setVisibility(View.GONE);
        showErrorDialog("", getString(R.string.cloud_unavailable));
    }

    /**
     * This handler does not hide the progress bar on the navigation paths; onResume hides it and
     * re-arms submit when the child screen returns.
     */
    @Override
    public void onMEATERAccountResponse(Response<MeaterCloudAccountResponse> response, MeaterCloudAccountResponse request) {

        if (response.isSuccessful()) {
            if (step == AccountStep.email) {
                String accountType = response.body().getAccountType();
                // A successful response without an account type returns here with the progress bar
                // still shown and submit still blocked.
                if (accountType == null) return;
                /**
                 * Open email/password login screen
                 */
                if (accountType.equalsIgnoreCase("Normal")) {
                    Intent intent = new Intent(this, SignInActivity.class);
                    intent.putExtra("email", binding.emailField.getText().toString());
                    startActivityForResult(intent, ACCOUNT_REQUEST);

                    /**
                     * Open Add password screen
                     */
                } else {
                    Intent intent = new Intent(this, AddPasswordForGoogleFBActivity.class);
                    intent.putExtra("email", binding.emailField.getText().toString());
                    startActivityForResult(intent, ACCOUNT_REQUEST);
                }

            } else {
                // This branch runs only when step is not email. "accepted" in any case goes to
                // add-password with from_qsg; any other value opens the terms screen and moves
                // step to none.
                String flag = response.body().getTermsAndConditionsState();
                if (flag != null) {
                    if (flag.equalsIgnoreCase("accepted")) {
                        Intent intent = new Intent(this, AddPasswordForGoogleFBActivity.class);
                        intent.putExtra("from_qsg", true);
                        startActivityForResult(intent, ACCOUNT_REQUEST);
                    } else {
                        Intent intent = new Intent(this, GoogleFaceBookRegistrationActivity.class);
                        intent.putExtra("tm_screen", true);
                        intent.putExtra("add_psw", true);
                        startActivityForResult(intent, ACCOUNT_REQUEST);
                        step = AccountStep.none;
                    }
                } else {

                    // With no terms flag there is nowhere to navigate, so submit is re-armed here.
                    submitting = false;
                    binding.mProgressBar.setVisibility(View.GONE);
                }
            }

            /**
             *  Error
             *  1) If we get the USER_MUST_ADD_PASSWORD error code then it means email is associated with google/facebook
             *  and we need to open add password screen
             * **/
        } else {

            MeaterCloudAccountResponse.ErrorStatus errorStatus = MeaterCloudAccountResponse.parseError(response);
            String message = errorStatus.message;

            // Error codes are checked in order: must-add-password, internal error, no account.
            // Anything else shows the server message, or the generic cloud text when the message
            // is empty.
            if (errorStatus.code == CloudErrorCode.USER_MUST_ADD_PASSWORD.getCode()) {
                Intent intent = new Intent(this, AddPasswordForGoogleFBActivity.class);
                intent.putExtra("email", binding.emailField.getText().toString());
                startActivityForResult(intent, ACCOUNT_REQUEST);
            } else if (CloudErrorCode.INTERNAL_ERROR.getCode() == errorStatus.code) {
                showErrorDialog("", getString(R.string.unable_to_connect_internet_alert_text));

            } else if (CloudErrorCode.NO_ACCOUNT.getCode() == errorStatus.code) {
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("email", binding.emailField.getText().toString());
                startActivityForResult(intent, ACCOUNT_REQUEST);

            } else if (message.isEmpty()) {
                showErrorDialog("", getString(R.string.cloud_unavailable));
            } else {
                showErrorDialog("", message);
            }

            // Runs after every error branch, including the ones that open a child screen.
            submitting = false;
            binding.mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {

        // Outside settings the default back handling runs; from settings the screen simply
        // finishes.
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
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cloud check starts before the layout is bound; its callback only uses the binding
        // once the response arrives.
        fetchAccount();
        binding = DataBindingUtil.setContentView(this, R.layout.meater_account_activity);
        viewPager = (LoopingViewPager) findViewById(R.id.viewpager);
        pageIndicator = (PageIndicatorView) findViewById(R.id.indicator);

        if (getIntent() != null) {
            // Assumes the launching intent carries extras; a missing "fromSetting" key reads as
            // false.
            fromSettings = getIntent().getExtras().getBoolean("fromSetting");
        }

        presenter = new MeaterAccountRepository(this);

        adapter = new InfiniteLoopAdapter(this, buildBenefitImages(), true);

        viewPager.setAdapter(adapter);

        if (fromSettings) {
            // From settings the button is also made non-clickable until it is revealed. In both
            // modes it starts invisible, so a click cannot happen before the cloud check or the
            // last page.
            binding.singInToCloudBtn.setClickable(false);
            binding.singInToCloudBtn.setFocusable(false);

        } else {
            binding.continueTextView.setVisibility(View.GONE);
        }

        binding.singInToCloudBtn.setVisibility(View.INVISIBLE);
        // The indicator count comes from the looping pager, so it matches the five images rather
        // than any duplicated pages the looping adapter may use.
        pageIndicator.setCount(viewPager.getIndicatorCount());

        viewPager.setIndicatorPageChangeListener(new LoopingViewPager.IndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int newIndicatorPosition) {
                // The button is revealed on reaching indicator index 4 only if the cloud is
                // RUNNING and data is available at that moment. Swiping back does not hide it
                // again.
                if (newIndicatorPosition == enableRegisterAtPage && canEnableRegister()) {

                    binding.singInToCloudBtn.setClickable(true);
                    binding.singInToCloudBtn.setFocusable(true);
                    binding.singInToCloudBtn.setTextColor(Utils.getColor(MeaterApp.getAppContext(), R.color.primary_color));
                    binding.singInToCloudBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onIndicatorProgress(int newIndicatorPosition, float progress) {
                pageIndicator.setProgress(newIndicatorPosition, progress);
            }
        });

        // Keeps the keyboard closed on entry so the carousel has room.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        scheduleImageSizing();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
        }
    }

    @Override
    protected void onPause() {
        // Auto-scroll runs only while the screen is in the foreground; onResume restarts it.
        viewPager.pauseAutoScroll();
        super.onPause();
    }

    /**
     * Both click handlers lead to the same skip dialog.
     */
    public void onRegisterLaterClick(View view) {
        showSkipSignInDialog();
    }

    public void onRegisterLaterClickA(View view) {
        showSkipSignInDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from any child screen clears the double-submit guard and the spinner, which
        // the navigation branches of onMEATERAccountResponse leave set.
        submitting = false;
        viewPager.resumeAutoScroll();
        binding.mProgressBar.setVisibility(View.GONE);
    }

    public void onSignBtnClick(View view) {
        // Unlike openProductRegistration, this always opens product registration and always marks
        // it as coming from settings.
        Intent intent = new Intent(this, ProductRegistrationActivity.class);
        intent.putExtra("fromSetting", true);
        startActivityForResult(intent, ACCOUNT_REQUEST);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Records a fixed version string in user preferences every time the screen stops.
        MeaterApp.getUserPref().setLastVersion("4.1.0");
    }

    public void onSubmitButtonClick(View view) {

        if (submitting) {
            return;
        }

        submitting = true;

        GATracking.trackEvent("QSG_SUBMIT_PRESSED", "BUTTON_PRESSED", "QSG");

        step = AccountStep.email;

        // Offline, empty or invalid input skips the cloud check and opens the email sign-in screen
        // instead. submitting stays true until onResume runs on return.
        if (!Utils.checkDataConnection(MeaterApp.getAppContext()) || binding.emailField.getText().length() == 0 || !Utils.isValidEmail(binding.emailField.getText().toString().trim())) {
            Intent intent = new Intent(this, SignInEmailActivity.class);
            intent.putExtra("email", binding.emailField.getText().toString());
            startActivityForResult(intent, ACCOUNT_REQUEST);
        } else {
            binding.mProgressBar.setVisibility(View.VISIBLE);
            // The request goes out one second later on the main looper, with the progress bar
            // showing meanwhile.
            new Handler(Looper.getMainLooper()).postDelayed(() -> submitEmailToCloud(), 1000);

        }


        // The keyboard is hidden on both paths.
        Utils.hideIM(this, binding.emailField);
    }


    /**
     * Set only by the callbacks in fetchAccount.
     */
    public enum CloudStatus {
        DO_NOT_KNOW,
        RUNNING,
        FAILED
    }

    /**
     * onMEATERAccountResponse treats email differently from every other value.
     */
    public enum AccountStep {
        email,
        google,
        facebook,
        termConditionCheck,
        addPassword,
        none
    }
}
