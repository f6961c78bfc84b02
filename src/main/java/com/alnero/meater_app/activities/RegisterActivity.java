package com.alnero.meater_app.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alnero.meater_app.BuildConfig;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.GATracking;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.IAccountPresenter;
import com.alnero.meater_app.data.MEATERCloudRequestCallBack;
import com.alnero.meater_app.databinding.ActivityRegisterBinding;
import com.alnero.meater_app.meaterLink.MEATERCloudAccount;
import com.alnero.meater_app.meaterPlatform.BaseTrackerActivity;
import com.alnero.meater_app.network.CloudErrorCode;
import com.alnero.meater_app.network.MeaterCloudAccountResponse;
import com.alnero.meater_app.repository.MeaterAccountRepository;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.viewmodel.CloudResponseViewModel;
import com.alnero.meater_app.viewmodel.RegisterAccountViewModel;
import com.alnero.meater_app.views.DialogSingleton;

import java.util.ArrayList;
import java.util.Locale;

import model.CookShare;

import retrofit2.Response;

public class RegisterActivity extends BaseTrackerActivity implements MEATERCloudRequestCallBack {

    ActivityRegisterBinding binding;
    IAccountPresenter cloudPresenter;
    private boolean pendingRegistration = false;
    private boolean isLoading = false;
    String email = "";

    private final RegisterAccountViewModel viewModel = new RegisterAccountViewModel();
    ArrayList<String> errors = new ArrayList<>();
    boolean webViewOpening = false;
    boolean awaitingCompletion = false;
    private CloudResponseViewModel cloudViewModel;

    public enum PendingAction {Register, Login, None}

    private PendingAction pendingAction = PendingAction.None;

    @SuppressLint ("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        binding.setRegisterAccountViewModel(viewModel);

        binding.checkBox1.setOnCheckedChangeListener((buttonView, isChecked) -> onTermsCheckedChanged(buttonView, isChecked));

        binding.emailClubCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onEmailOptInChanged(buttonView, isChecked));

        binding.mainLayout.setOnTouchListener((v, event) -> hideKeyboardOnTouch(v, event));

        cloudPresenter = new MeaterAccountRepository(this);
        cloudViewModel = ViewModelProviders.of(this).get(CloudResponseViewModel.class);

        setTitle(getString(R.string.title_activity_register));

        if (getIntent() != null && getIntent().getExtras() != null) {
            email = getIntent().getExtras().getString("email");
            if (email == null) {
                //This should not come to here
                finish();
                return;
            }
            binding.emailText.setText(email.trim());
        }
    }

    /**
     * The action bar's text button: "Register" submits the form; once the account is made and the
     * cloud's benefits are shown, "Done" closes the screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_forgot_password, menu);
        View actionView = getLayoutInflater().inflate(R.layout.action_bar_menu_layout, null);
        menu.findItem(R.id.action_forgot_password).setActionView(actionView);
        TextView action = (TextView) actionView.findViewById(R.id.actionbar_menu);
        action.setText(getString(awaitingCompletion ? R.string.menu_text_done : R.string.menu_text_register));
        action.setOnClickListener(v -> {
            if (awaitingCompletion) {
                finishWithSuccess();
            } else {
                onFormValidated();
            }
        });
        return true;
    }

    private void onTermsCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        viewModel.setTermConditionChecked(isChecked);
    }

    private void onEmailOptInChanged(CompoundButton buttonView, boolean isChecked) {
        viewModel.setEmailClubChecked(isChecked);
    }

    private boolean hideKeyboardOnTouch(View v, MotionEvent event) {
        Utils.hideIM(this, binding.mainLayout);
        return false;
    }

    private void login(String email, String password) {
        pendingAction = PendingAction.Login;
        MeaterCloudAccountResponse cloudAccount = new MeaterCloudAccountResponse();
        cloudAccount.setEmail(email);
        cloudAccount.setPassword(password);
        String versionName = BuildConfig.VERSION_NAME;
        cloudAccount.setClientVersion(String.format(Locale.US, "MEATER-Android-v%s", versionName));
        cloudPresenter.doLoginRequest(cloudAccount);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isLoading = false;

        if (resultCode == RESULT_OK) {
            //Send Success Result
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void submitRegistration() {

        pendingAction = PendingAction.Register;

        MeaterCloudAccountResponse cloudAccount = new MeaterCloudAccountResponse();
        cloudAccount.setName(binding.nameText.getText().toString());
        cloudAccount.setEmail(binding.emailText.getText().toString().trim());
        cloudAccount.setPassword(binding.passwordEditText.getText().toString());
        cloudAccount.setRepeat_password(binding.rePasswordEditText.getText().toString());
        cloudAccount.setAgree_to_terms_and_conditions(true);
        cloudAccount.setLocale(Utils.getLocaleFull());
        cloudAccount.setEmailClubOptIn(viewModel.isEmailClubChecked());
        cloudPresenter.doRegisterWithEmail(cloudAccount);
    }

    private void finishWithSuccess() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void showRegistrationCompleteAlert() {
        DialogSingleton.show(this, getString(R.string.register_completion_alert_title),
                getString(R.string.register_completion_alert_text) + "\n" + getString(R.string.register_completion_alert_text_1),
                getString(R.string.ok_label), new DialogSingleton.DialogClick() {
                    @Override
                    public void onYesButton() {
                        finishWithSuccess();
                    }

                    @Override
                    public void onNoButton() {
                    }
                });
    }

    @Override
    public void onMEATERAccountResponse(Response<MeaterCloudAccountResponse> response, MeaterCloudAccountResponse request) {
        binding.mProgressBar.setVisibility(View.GONE);
        isLoading = false; //allow navigation back again

        if (response.isSuccessful()) {
            GATracking.trackEvent("CLOUD_REGISTER_SUCCESS", "", "");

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
                cloudViewModel.onLoggedIn();
                if (!MeaterApp.getUserPref().isQSGAccountScreenVisited()) {
                    setTitle("");
                    binding.unlockCloudViewsContainer.setVisibility(View.VISIBLE);
                    binding.registerScroll.setVisibility(View.GONE);
                    awaitingCompletion = true;
                    invalidateOptionsMenu();
                } else {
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
                binding.rePasswordEditText.setText(null);
                viewModel.validationErrors();
            }

            showError(errorMessage);
            pendingRegistration = false;
        }
    }

    private void showError(String message) {
        errors = new ArrayList<>();
        errors.add(message);
        binding.alertView.setErrors(this, errors);
        binding.registerScroll.scrollTo(0, 0);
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
    public void onCookIdResponse(Response<CookShare> response, CookShare cookShare) {
    }

    @Override
    public void onMEATERCloudRequestFailed() {
        binding.mProgressBar.setVisibility(View.GONE);
        isLoading = false;
        pendingRegistration = false;
        showError(getString(R.string.cloud_unavailable));
    }

    public void onFormValidated() {

        boolean internetAvailable = Utils.checkDataConnection(MeaterApp.getAppContext());

        ArrayList<Integer> errorMessages = viewModel.validationErrors();
        if (errorMessages.size() == 0) {

            if (!pendingRegistration) {
                if (internetAvailable) {
                    pendingRegistration = true;

                    isLoading = true;

                    binding.mProgressBar.setVisibility(View.VISIBLE);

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
            binding.alertView.setErrors(this, strings);
            viewModel.playAlertTone(this);
            binding.registerScroll.scrollTo(0, 0);
        }
    }
}
