/*
 * Lets the signed-in cloud account accept the terms again. onCreate fills the name and email from
 * the stored credentials and wires the links and buttons. onSubmit checks the box and the
 * connection, then hands a request built from the same credentials to the account presenter. The
 * presenter answers through onMEATERAccountResponse or onMEATERCloudRequestFailed, and both clear
 * the pending flag and spinner that onSubmit set. Only a successful answer closes the screen,
 * either with RESULT_OK or by opening the add-password screen, which passes its result on to this
 * screen's caller.
 */
package com.alnero.meater_app.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.IAccountPresenter;
import com.alnero.meater_app.data.MEATERCloudRequestCallBack;
import com.alnero.meater_app.databinding.ActivityGmailFbRegisterBinding;
import com.alnero.meater_app.meaterLink.MEATERCloudAccount;
import com.alnero.meater_app.meaterPlatform.BaseTrackerActivity;
import com.alnero.meater_app.network.MeaterCloudAccountResponse;
import com.alnero.meater_app.repository.MeaterAccountRepository;
import com.alnero.meater_app.utils.Utils;

import java.util.ArrayList;

import model.CookShare;

import retrofit2.Response;

/**
 * The terms-and-conditions screen every caller opens it as ("tm_screen"): the cloud's terms have
 * changed and the signed-in account has to accept them again. Accepting sends the acceptance with
 * the stored credentials and returns RESULT_OK; with "add_psw" the add-password screen follows and
 * its result goes back to the caller instead.
 */
public class GoogleFaceBookRegistrationActivity extends BaseTrackerActivity implements MEATERCloudRequestCallBack {

    ActivityGmailFbRegisterBinding binding;
    /**
     * Built in onCreate with this activity as its callback, so its answers come back to the
     * MEATERCloudRequestCallBack methods below.
     */
    IAccountPresenter presenter;
    /**
     * Taken from the "add_psw" extra and false when that is absent; success then just returns
     * RESULT_OK.
     */
    private boolean addPassword;
    /**
     * Set when a request goes out and cleared by either callback, so more taps on submit while
     * waiting send no second request.
     */
    private boolean requestPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gmail_fb_register);
        presenter = new MeaterAccountRepository(this);
        addPassword = getIntent().getBooleanExtra("add_psw", false);

        MEATERCloudAccount account = MeaterApp.getUserPref().getCloudCredentials();
        // Without stored credentials the fields stay empty and the about-me text is hidden;
        // onSubmit then sends the request with no credentials set on it.
        if (account != null) {
            binding.nameField.setText(account.name);
            binding.emailField.setText(account.email);
        } else {
            binding.registerAboutMeTextView.setVisibility(View.GONE);
        }
        // The email-club opt-in is always hidden on this screen.
        binding.emailClubCheckBoxContainer.setVisibility(View.GONE);

        binding.privacyContainer.setOnClickListener(v -> openWebPage("Privacy Policy", "file:///android_asset/privacy-policy.html"));
        binding.termsConditionContainer.setOnClickListener(v -> openWebPage("Terms and Conditions", "file:///android_asset/terms-and-conditions.html"));
        // Cancel finishes without setting a result, so the caller receives RESULT_CANCELED.
        binding.cancelButton.setOnClickListener(v -> finish());
        binding.submitButton.setOnClickListener(v -> onSubmit());
    }

    /**
     * Opens a bundled HTML page from the app's assets in WebViewActivity under the given title.
     */
    private void openWebPage(String title, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void onSubmit() {
        if (requestPending) {
            return;
        }
        // The checks run in order, first the acceptance box and then the connection; each failure
        // shows one message and sends nothing.
        if (!binding.confirmCheckBox.isChecked()) {
            showError(getString(R.string.register_screen_alert_accept_terms_and_condition));
            return;
        }
        if (!Utils.checkDataConnection(MeaterApp.getAppContext())) {
            showError(getString(R.string.unable_to_connect_internet_alert_text));
            return;
        }
        // Clears any earlier message before the request goes out.
        binding.alertView.setErrors(this, new ArrayList<>());
        requestPending = true;
        binding.mProgressBar.setVisibility(View.VISIBLE);

        // The account proves itself as in BaseAppCompatActivity's terms check.
        MeaterCloudAccountResponse request = new MeaterCloudAccountResponse();
        MEATERCloudAccount account = MeaterApp.getUserPref().getCloudCredentials();
        if (account != null) {
            // Social accounts keep their token in the password field, which is sent as the Google
            // or Facebook token; any other type sends the email and password.
            if (account.type == MEATERCloudAccount.AccountType.Google) {
                request.setGoogle_token(account.password);
            } else if (account.type == MEATERCloudAccount.AccountType.Facebook) {
                request.setFb_token(account.password);
            } else {
                request.setEmail(account.email);
                request.setPassword(account.password);
            }
        }
        presenter.doUpdateTermsConditionRequest(request);
    }

    /**
     * Replaces whatever the alert view shows with this single message.
     */
    private void showError(String message) {
        ArrayList<String> errors = new ArrayList<>();
        errors.add(message);
        binding.alertView.setErrors(this, errors);
    }

    @Override
    public void onMEATERAccountResponse(Response<MeaterCloudAccountResponse> response, MeaterCloudAccountResponse request) {
        // Cleared first so that a failed answer lets the user submit again.
        requestPending = false;
        binding.mProgressBar.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            if (addPassword) {
                Intent intent = new Intent(this, AddPasswordForGoogleFBActivity.class);
                // FORWARD_RESULT hands this screen's result slot to the add-password screen, so
                // its result reaches the caller that opened this one; this screen then finishes
                // without a result of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
            } else {
                setResult(RESULT_OK, new Intent());
            }
            finish();
        } else {
            // The message from a failed answer is shown, and an empty message falls back to the
            // cloud-unavailable text.
            MeaterCloudAccountResponse.ErrorStatus error = MeaterCloudAccountResponse.parseError(response);
            showError(error.message.isEmpty() ? getString(R.string.cloud_unavailable) : error.message);
        }
    }

    /**
     * This screen sends no cook-share requests, so nothing is done here.
     */
    @Override
    public void onCookIdResponse(Response<CookShare> response, CookShare cookShare) {
    }

    @Override
    public void onMEATERCloudRequestFailed() {
        // Reached when no response arrives: resets the pending state as a normal answer would and
        // shows the generic cloud message.
        requestPending = false;
        binding.mProgressBar.setVisibility(View.GONE);
        showError(getString(R.string.cloud_unavailable));
    }
}
