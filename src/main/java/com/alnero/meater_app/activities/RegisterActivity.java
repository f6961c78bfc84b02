package com.alnero.meater_app.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;

import analytics.Analytics;

import com.alnero.meater_app.R;
import com.alnero.meater_app.app.App;
import com.alnero.meater_app.cloud.responses.MeaterCloudAccountResponse;
import com.alnero.meater_app.model.MEATERCloudAccount;

import contract.CloudAccountPresenter;
import contract.CloudAccountView;

import databinding.ActivityRegisterBinding;

import errors.CloudErrorCode;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import presenter.CloudAccountPresenterImpl;

import retrofit2.Response;

import ui.DialogHelper;
import ui.ToolbarHelper;

import util.NetworkUtils;
import util.Utils;

import viewmodels.RegisterViewModel;
import viewmodels.SessionViewModel;

public class RegisterActivity extends BaseActivity implements CloudAccountView, ToolbarHelper.Listener {

    ActivityRegisterBinding binding;
    CloudAccountPresenter cloudPresenter;
    private boolean pendingRegistration = false;
    private boolean isLoading = false;
    String email = "";

    private final RegisterViewModel viewModel = new RegisterViewModel();
    ArrayList<String> errors = new ArrayList<>();
    boolean webViewOpening = false;
    boolean awaitingCompletion = false;
    private Lazy<SessionViewModel> sessionLazy = KoinJavaComponent.inject(SessionViewModel.class);
    ToolbarHelper signInHelper;

    public enum PendingAction {Register, Login, None}

    private PendingAction pendingAction = PendingAction.None;

    ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onSignInResult(result));

    @SuppressLint ("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        binding.setViewModel(viewModel);

        if (App.isOptionalSectionEnabled()) {
            binding.optionalSection.setVisibility(View.VISIBLE);
        } else {
            binding.optionalSection.setVisibility(View.GONE);
        }

        binding.termsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onTermsCheckedChanged(buttonView, isChecked));

        binding.emailOptInCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onEmailOptInChanged(buttonView, isChecked));

        binding.rootLayout.setOnTouchListener((v, event) -> hideKeyboardOnTouch(v, event));

        cloudPresenter = new CloudAccountPresenterImpl(this);

        signInHelper = new ToolbarHelper(this, t0(), ToolbarHelper.Screen.SIGN_IN_ACTIVITY);
        signInHelper.setListener(this);

        signInHelper.getTitleView().setText(getString(R.string.title_activity_register));

        if (getIntent() != null && getIntent().getExtras() != null) {
            email = getIntent().getExtras().getString("email");
            if (email == null) {
                //This should not come to here
                finish();
                return;
            }
            binding.emailEditText.setText(email.trim());
        }

        if (!Utils.isOptionalFeatureAvailable()) {
            binding.optionalFeatureRow.setVisibility(View.GONE);
            binding.optionalFeatureLabel.setVisibility(View.GONE);
        }
    }

    private void onTermsCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        viewModel.setTermsAccepted(isChecked);
    }

    private void onEmailOptInChanged(CompoundButton buttonView, boolean isChecked) {
        viewModel.setEmailClubOptIn(isChecked);
    }

    private boolean hideKeyboardOnTouch(View v, MotionEvent event) {
        Utils.hideKeyboard(this, binding.rootLayout);
        return false;
    }

    private void login(String email, String password) {
        pendingAction = PendingAction.Login;
        MeaterCloudAccountResponse cloudAccount = new MeaterCloudAccountResponse();
        cloudAccount.setEmail(email);
        cloudAccount.setPassword(password);
        String versionName = App.getVersionName();
        cloudAccount.setClientVersion(String.format(Locale.US, "MEATER-Android-v%s", versionName));
        cloudPresenter.login(cloudAccount);
    }

    private void onSignInResult(ActivityResult result) {
        isLoading = false;

        if (result.getResultCode() == RESULT_OK) {
            //Send Success Result
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void submitRegistration() {

        pendingAction = PendingAction.Register;

        MeaterCloudAccountResponse cloudAccount = new MeaterCloudAccountResponse();
        cloudAccount.setName(binding.firstNameEditText.getText().toString() + " " + binding.lastNameEditText.getText().toString());
        cloudAccount.setFirstName(binding.firstNameEditText.getText().toString());
        cloudAccount.setLastName(binding.lastNameEditText.getText().toString());
        cloudAccount.setEmail(binding.emailEditText.getText().toString().trim());
        cloudAccount.setPassword(binding.passwordEditText.getText().toString());
        cloudAccount.setRepeat_password(binding.repeatPasswordEditText.getText().toString());
        cloudAccount.setAgree_to_terms_and_conditions(true);
        cloudAccount.setLocale(App.getLocale());
        cloudAccount.setEmailClubOptIn(viewModel.isEmailClubOptIn());
        cloudPresenter.register(cloudAccount);
    }

    private void finishWithSuccess() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void showRegistrationCompleteAlert() {
        DialogHelper.Companion.create(this, getString(R.string.register_completion_alert_title),
                getString(R.string.register_completion_alert_text) + "\n" + getString(R.string.register_completion_alert_text_1),
                false, new DialogHelper.DialogButton(getString(R.string.ok_label), this::finishWithSuccess), null, null)
                .show();
    }

    @Override
    public void onNavigationClick() {
    }

    @Override
    public void onCloseClick() {
    }

    @Override
    public void onAccountResponse(Response<MeaterCloudAccountResponse> response, MeaterCloudAccountResponse request) {
        binding.progressView.setVisibility(View.GONE);
        isLoading = false; //allow navigation back again

        if (response.isSuccessful()) {
            Analytics.logEvent(Analytics.Event.CLOUD_REGISTER_SUCCESS.eventName, "", "");

            //Store auth details
            MeaterCloudAccountResponse.updatePreference(response.body().getAccountName(),
                    request.getEmail(),
                    request.getPassword(),
                    response.body().accessToken,
                    MEATERCloudAccount.AccountType.EmailAndPassword);


            if (pendingAction == PendingAction.Register) {
                // Now try to login
                login(request.getEmail(), request.getPassword());
            } else {
                if (!App.getSettings().shouldShowCompletionAlert()) {
                    signInHelper.getActionButton().setVisibility(View.VISIBLE);
                    signInHelper.getTitleView().setVisibility(View.GONE);
                    binding.completionLayout.setVisibility(View.VISIBLE);
                    binding.scrollView.setVisibility(View.GONE);
                    awaitingCompletion = true;
                } else {
                    sessionLazy.getValue().refresh();
                    showRegistrationCompleteAlert();
                }
            }
        } else {
            isLoading = false; //allow navigation back again

            MeaterCloudAccountResponse.ErrorStatus error = MeaterCloudAccountResponse.parseError(response);
            int errorCode = error.code;
            String errorMessage = error.message;

            if (errorCode == CloudErrorCode.DISALLOWED_PASSWORD.getCode()) {
                binding.passwordEditText.setText(null);
                binding.repeatPasswordEditText.setText(null);
                viewModel.validate();
            }

            showError(errorMessage);
            pendingRegistration = false;
        }
    }

    private void showError(String message) {
        errors = new ArrayList<>();
        errors.add(message);
        binding.errorView.setErrors(this, errors);
        binding.scrollView.scrollTo(0, 0);
    }

    public void onTermsConditionClick(View view) {

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "Terms and Conditions");
        intent.putExtra("url", "file:///android_asset/terms-and-conditions.html");
        startActivity(intent);
    }

    public void onPrivacyLinkClick(View view) {

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "Privacy Policy");
        intent.putExtra("url", "file:///android_asset/privacy-policy.html");
        startActivity(intent);
    }

    public void onAmazonAlexaClick(View view) {
        openWebPage("Using Amazon Alexa with MEATER", "file:///android_asset/alexa-help.html");
    }

    public void onCustomerSupportClick(View view) {
        openWebPage("Enhanced Custom support", "file:///android_asset/cloud-customer-support.html");

    }

    public void onShareYourCookClick(View view) {
        openWebPage("Sharing your Cooks", "file:///android_asset/cook-sharing-help.html");
    }

    public void onInfiniteRangeClick(View view) {
        openWebPage("Using MEATER Cloud", "file:///android_asset/meater-cloud-help.html");
    }

    private void openWebPage(String title, String url) {
        if (webViewOpening) return;

        webViewOpening = true;
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webViewOpening = false;
        pendingRegistration = false;
    }

    @Override
    public void onBackPressed() {

        if (!isLoading && !awaitingCompletion) {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onCloudUnavailable() {
        binding.progressView.setVisibility(View.GONE);
        showError(getString(R.string.cloud_unavailable));
    }

    @Override
    public void onFormValidated() {

        boolean internetAvailable = NetworkUtils.INSTANCE.isConnected();

        ArrayList<Integer> errorMessages = viewModel.validate();
        if (errorMessages.size() == 0) {

            if (!pendingRegistration) {
                if (internetAvailable) {
                    pendingRegistration = true;

                    isLoading = true;

                    binding.progressView.setVisibility(View.VISIBLE);

                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        submitRegistration();
                    }, 1000);
                } else {
                    showError(getString(R.string.unable_to_connect_internet_alert_text));
                    pendingRegistration = false;
                }
            }
        } else {
            pendingRegistration = false;
            ArrayList<String> strings = new ArrayList<String>();
            for (Integer errorId : errorMessages) {
                strings.add(getString(errorId));
            }
            binding.errorView.setErrors(this, strings);
            viewModel.highlightErrors(this);
            binding.scrollView.scrollTo(0, 0);
        }
    }
}
