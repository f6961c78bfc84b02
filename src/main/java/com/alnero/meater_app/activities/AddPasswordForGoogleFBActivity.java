/*
 * Collects a new password through a shared RegisterAccountViewModel, validates it and sends one of
 * two add-password requests, depending on whether a provider token is known. onCreate works out
 * the email, token and provider once; onSubmit checks the fields and the connection and picks the
 * request; the callbacks hide the progress bar, clear the pending flag and either finish, show the
 * email-sent panel or show an error in the alert view.
 */
package com.alnero.meater_app.activities;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.IAccountPresenter;
import com.alnero.meater_app.data.MEATERCloudRequestCallBack;
import com.alnero.meater_app.databinding.AddPasswordScreenBinding;
import com.alnero.meater_app.meaterLink.MEATERCloudAccount;
import com.alnero.meater_app.meaterPlatform.BaseTrackerActivity;
import com.alnero.meater_app.network.MeaterCloudAccountResponse;
import com.alnero.meater_app.repository.MeaterAccountRepository;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.viewmodel.CloudResponseViewModel;
import com.alnero.meater_app.viewmodel.RegisterAccountViewModel;
import com.alnero.meater_app.views.MeaterSingleton;

import java.util.ArrayList;

import model.CookShare;

import retrofit2.Response;

/**
 * Gives a Google or Facebook account a password, so it can sign in with its email.
 * <p>
 * The account is the one in the "email" extra (with an optional provider "token" and
 * "fb_account"), or else the signed-in account. With a provider token the password is added
 * straight away and the account is then signed in with it; with the email alone the cloud emails
 * the user to confirm the new password. RESULT_OK is returned once the cloud has accepted it.
 */
public class AddPasswordForGoogleFBActivity extends BaseTrackerActivity implements MEATERCloudRequestCallBack {

    AddPasswordScreenBinding binding;
    IAccountPresenter presenter;
    CloudResponseViewModel cloudViewModel;
    /**
     * One instance is bound to both the screen and its password component, so validation and the
     * request read the values typed into either.
     */
    private final RegisterAccountViewModel viewModel = new RegisterAccountViewModel();
    private String email;
    private String token;
    private boolean fbAccount;
    private boolean showPassword;
    /**
     * Set while a request is out; onSubmit ignores taps until a callback clears it.
     */
    private boolean requestPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.add_password_screen);
        binding.setRegisterAccountViewModel(viewModel);
        binding.passWordComponent.setRegisterAccountViewModel(viewModel);
        presenter = new MeaterAccountRepository(this);
        cloudViewModel = ViewModelProviders.of(this).get(CloudResponseViewModel.class);

        Bundle extras = getIntent().getExtras();
        // An email in the extras takes precedence over the stored account, and with no email
        // anywhere the fields stay null.
        if (extras != null && extras.getString("email") != null) {
            email = extras.getString("email").trim();
            token = extras.getString("token");
            fbAccount = extras.getBoolean("fb_account", false);
        } else {
            MEATERCloudAccount account = MeaterApp.getUserPref().getCloudCredentials();
            if (account != null) {
                email = account.email;
                // For Google and Facebook accounts the stored password holds the provider token,
                // the same convention the account screen uses when signing out.
                if (account.type != MEATERCloudAccount.AccountType.EmailAndPassword) {
                    token = account.password;
                    fbAccount = account.type == MEATERCloudAccount.AccountType.Facebook;
                }
            }
        }
        // Shown once per run: the base screens do not ask again while this flag is set.
        MeaterSingleton.alreadyDisplayAddPasswordScreen = true;

        binding.showPasswordImage.setImageResource(R.drawable.ic_password_hidden);
        binding.showPasswordImage.setOnClickListener(v -> {
            showPassword = !showPassword;
            binding.showPasswordImage.setImageResource(showPassword ? R.drawable.ic_password_visible : R.drawable.ic_password_hidden);
            // Only the repeat field's display is switched, passing its current text along.
            binding.rePasswordEditText.setShowPassword(showPassword, binding.rePasswordEditText.getText().toString());
        });
        binding.submitButton.setOnClickListener(v -> onSubmit());
        binding.cancelButton.setOnClickListener(v -> finish());
        binding.okButton.setOnClickListener(v -> {
            // Returns RESULT_OK without a request of its own, whereas cancelButton finishes with
            // no result set.
            setResult(RESULT_OK, new Intent());
            finish();
        });
    }

    private void onSubmit() {
        if (requestPending) {
            return;
        }
        Utils.hideIM(this, binding.rePasswordEditText);
        // Validation yields string resource ids; any error turns them into text for the alert
        // view, plays the alert tone and sends nothing.
        ArrayList<Integer> errorIds = viewModel.validationErrorsForAddPasswordFields();
        if (!errorIds.isEmpty()) {
            ArrayList<String> errors = new ArrayList<>();
            for (Integer errorId : errorIds) {
                errors.add(getString(errorId));
            }
            binding.alertView.setErrors(this, errors);
            viewModel.playAlertTone(this);
            return;
        }
        // With no data connection the request is not sent and the pending flag stays clear, so the
        // user can try again.
        if (!Utils.checkDataConnection(MeaterApp.getAppContext())) {
            showError(getString(R.string.unable_to_connect_internet_alert_text));
            return;
        }
        // Earlier errors are cleared only once the fields pass and a connection exists.
        binding.alertView.setErrors(this, new ArrayList<>());
        requestPending = true;
        binding.mProgressBar.setVisibility(View.VISIBLE);

        MeaterCloudAccountResponse request = new MeaterCloudAccountResponse();
        request.setEmail(email);
        request.setPassword(viewModel.getPassword());
        request.setRepeat_password(viewModel.getRePassword());
        // A non-empty token selects the provider request, with the token under fb_token or
        // google_token according to fbAccount; an empty or null token falls back to the
        // email-confirmation request.
        if (token != null && !token.isEmpty()) {
            if (fbAccount) {
                request.setFb_token(token);
            } else {
                request.setGoogle_token(token);
            }
            presenter.doGoogleFBAddPassword(request);
        } else {
            presenter.doAddPasswordOfEmail(request);
        }
    }

    private void showError(String message) {
        ArrayList<String> errors = new ArrayList<>();
        errors.add(message);
        binding.alertView.setErrors(this, errors);
    }

    @Override
    public void onMEATERAccountResponse(Response<MeaterCloudAccountResponse> response, MeaterCloudAccountResponse request) {
        requestPending = false;
        binding.mProgressBar.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            // The same token test as onSubmit tells which request this response answers.
            if (token != null && !token.isEmpty()) {
                // The account now signs in with its email and the new password.
                MeaterCloudAccountResponse.updatePreference(response.body().getAccountName(), request.getEmail(),
                        request.getPassword(), response.body().accessToken, MEATERCloudAccount.AccountType.EmailAndPassword);
                cloudViewModel.onLoggedIn();
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                // The email route needs confirmation, so the fields give way to the sent notice
                // and the screen stays open.
                binding.fieldContainer.setVisibility(View.GONE);
                binding.emailSentContainer.setVisibility(View.VISIBLE);
            }
        } else {
            MeaterCloudAccountResponse.ErrorStatus error = MeaterCloudAccountResponse.parseError(response);
            // Errors appear in the alert view here, not in a dialog as on the account screen.
            showError(error.message.isEmpty() ? getString(R.string.cloud_unavailable) : error.message);
        }
    }

    @Override
    public void onCookIdResponse(Response<CookShare> response, CookShare cookShare) {
    }

    @Override
    public void onMEATERCloudRequestFailed() {
        // The flag is cleared on failure too, so another submit is possible.
        requestPending = false;
        binding.mProgressBar.setVisibility(View.GONE);
        showError(getString(R.string.cloud_unavailable));
    }
}
