/*
 * Takes an email and, after a one-second delay, asks the cloud through the repository whether it
 * is registered. The callbacks route by account type, terms state or error code to sign-in,
 * add-password, register or terms screens. Other errors are shown inline. Two flags gate the flow:
 * loading blocks the back button while a request is pending, and submitInProgress blocks repeated
 * submits until onResume or an inline error clears it. A child screen that returns RESULT_OK
 * without a "type" extra closes this screen with RESULT_OK.
 */
package com.alnero.meater_app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import android.databinding.DataBindingUtil;

import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.IAccountPresenter;
import com.alnero.meater_app.data.MEATERCloudRequestCallBack;
import com.alnero.meater_app.databinding.ActivityProductRegistrationBinding;
import com.alnero.meater_app.meaterPlatform.BaseTrackerActivity;
import com.alnero.meater_app.network.CloudErrorCode;
import com.alnero.meater_app.network.MeaterCloudAccountResponse;
import com.alnero.meater_app.repository.MeaterAccountRepository;
import com.alnero.meater_app.utils.Utils;

import java.util.ArrayList;

import model.CookShare;

import retrofit2.Response;

/**
 * Email entry screen with the same account routing as MEATERAccountActivity, but errors appear
 * inline in alertView instead of in dialogs.
 */
public class ProductRegistrationActivity extends BaseTrackerActivity implements MEATERCloudRequestCallBack {

    /**
     * Shared by every child screen; onActivityResult ignores it and looks only at the result code
     * and the "type" extra.
     */
    private static final int REGISTRATION_REQUEST = 1;

    ActivityProductRegistrationBinding binding;

    IAccountPresenter presenter;

    private final boolean fromSettings = false;
    private final String placeholder = "";

    private String name;
    private String email;
    @Override
    public void onMEATERAccountResponse(Response<MeaterCloudAccountResponse> response, MeaterCloudAccountResponse request) {

        // The progress bar and loading are cleared first, for every response, unless the activity
        // is already closing.
        if(!isFinishing()){
            binding.mProgressBar.setVisibility(View.GONE);
            loading = false;
        }
        if (response.isSuccessful()) {

            if (step == ProductRegistrationActivity.RegistrationStep.email) {
                String accountType = response.body().getAccountType();
                // A missing account type stops here, leaving submitInProgress set until onResume.
                if(accountType == null) return;
                /**
                 * Open email/password login screen
                 */
                if (accountType.equalsIgnoreCase("Normal")) {
                    Intent intent = new Intent(this, SignInActivity.class);
                    intent.putExtra("email", binding.emailField.getText().toString());
                    startActivityForResult(intent, REGISTRATION_REQUEST);

                    /**
                     * Open Add password screen
                     */
                } else {
                    Intent intent = new Intent(this, AddPasswordForGoogleFBActivity.class);
                    intent.putExtra("email", binding.emailField.getText().toString());
                    startActivityForResult(intent, REGISTRATION_REQUEST);
                }

            } else {
                // Reached only when step is not email. Accepted terms lead to add-password with
                // the name and email fields, an empty token and fb_account false; anything else
                // opens the terms screen and moves step to none.
                String flag = response.body().getTermsAndConditionsState();
                if (flag != null) {
                    if (flag.equalsIgnoreCase("accepted")) {
                        Intent intent = new Intent(this, AddPasswordForGoogleFBActivity.class);
                        intent.putExtra("name",name);
                        intent.putExtra("email",email);
                        intent.putExtra("token","");
                        intent.putExtra("fb_account",false);
                        startActivityForResult(intent, REGISTRATION_REQUEST);
                    } else {
                        binding.mProgressBar.setVisibility(View.GONE);
                        Intent intent = new Intent(this, GoogleFaceBookRegistrationActivity.class);
                        intent.putExtra("tm_screen", true);
                        intent.putExtra("add_psw", true);
                        startActivityForResult(intent, REGISTRATION_REQUEST);
                        step = ProductRegistrationActivity.RegistrationStep.none;
                    }
                }
            }

            /**
             *  Error
             *  1) If we get the USER_MUST_ADD_PASSWORD error code then it means email is associated with google/facebook
             *  and we need to open add password screen
             * **/
        } else {

            // Unlike MEATERAccountActivity, there is no separate internal-error case here; it
            // falls through to the inline message.
            MeaterCloudAccountResponse.ErrorStatus errorStatus = MeaterCloudAccountResponse.parseError(response);
            String message = errorStatus.message;
            /**
             * if email is associated with Google/Facebook then open
             * AddPasswordForGoogleFBActivity
             */
            if (errorStatus.code == CloudErrorCode.USER_MUST_ADD_PASSWORD.getCode()) {
                Intent intent = new Intent(this, AddPasswordForGoogleFBActivity.class);
                intent.putExtra("email", binding.emailField.getText().toString());
                startActivityForResult(intent, REGISTRATION_REQUEST);

                /**
                 * open Register screen
                 */
            } else if(CloudErrorCode.NO_ACCOUNT.getCode() == errorStatus.code){
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("email", binding.emailField.getText().toString());
                startActivityForResult(intent, REGISTRATION_REQUEST);
            } else {
                // Only this branch re-arms submit directly; the navigation branches rely on
                // onResume when the child returns.
                submitInProgress = false;
                if(message.isEmpty()) {
                    showError(getString(R.string.cloud_unavailable));
                } else {
                    showError(message);
                }
            }
        }
    }

    @Override
    public void onCookIdResponse(Response<CookShare> response, CookShare cookShare) {
    }

    @Override
    public void onMEATERCloudRequestFailed() {
        // Mirrors the start of onMEATERAccountResponse, so a failed request also releases the back
        // button.
        if(!isFinishing()){
            binding.mProgressBar.setVisibility(View.GONE);
            loading = false;
        }
        submitInProgress = false;
        showError(getString(R.string.cloud_unavailable));
    }

    /**
     * onMEATERAccountResponse only distinguishes email from every other value.
     */
    public enum RegistrationStep { email, google, facebook, termConditionCheck, addPassword, none }
    ProductRegistrationActivity.RegistrationStep step = ProductRegistrationActivity.RegistrationStep.email;


    boolean submitInProgress = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // A result carrying a "type" extra keeps this screen open; a null intent counts as
            // having no type.
            String type = data != null ? data.getStringExtra("type") : null;

            if (type == null) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }


    private void submitEmail() {
        MeaterCloudAccountResponse request = new MeaterCloudAccountResponse();
        request.setEmail(binding.emailField.getText().toString().trim());
        presenter.checkAlreadyEmailRegister(request);
    }

    private void showError(String message) {

        // The alert view takes a list, so a single message is wrapped in a one-item list.
        ArrayList<String> errors = new ArrayList<>();
        errors.add(message);
        binding.alertView.setErrors(this, errors);
    }

    private void sizeLogo() {

        DisplayMetrics displayMetrics = MeaterApp.getAppContext().getResources().getDisplayMetrics();
        // The logo is a square 35% of the shorter screen side. For example, 1080 by 1920 pixels
        // gives 1080 × 0.35 = 378.
        int targetHeight = (int) (Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) * 0.35);

        binding.cloudImage.getLayoutParams().width = targetHeight;
        binding.cloudImage.getLayoutParams().height = targetHeight;
        binding.cloudImage.requestLayout();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a request is pending. Otherwise this screen reports RESULT_OK to
        // its caller, so the caller closes too.
        if(loading) return;
        super.onBackPressed();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Set only when a request is actually sent; the offline and invalid-email path leaves it
     * false.
     */
    private boolean loading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_registration);

        presenter = new MeaterAccountRepository(this);


        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Reads display metrics directly, so unlike the carousel screen it does not need to wait
        // for layout.
        sizeLogo();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a child screen re-arms submit; the progress bar was already hidden by the
        // callback.
        submitInProgress = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Records a fixed version string in user preferences every time the screen stops.
        MeaterApp.getUserPref().setLastVersion("4.1.0");
    }

    public void onSubmitButtonClick(View view){

        // Ignores repeated taps until onResume, the generic-error branch or a failed request clears
        // the flag.
        if(submitInProgress){
            return;
        }

        submitInProgress = true;
        step = ProductRegistrationActivity.RegistrationStep.email;


        // Offline, empty or invalid input opens the email sign-in screen without showing progress,
        // so back stays enabled.
        if (!Utils.checkDataConnection(MeaterApp.getAppContext()) || binding.emailField.getText().length() == 0 || !Utils.isValidEmail(binding.emailField.getText().toString().trim())) {
            Intent intent = new Intent(this, SignInEmailActivity.class);
            intent.putExtra("email", binding.emailField.getText().toString());
            startActivityForResult(intent, REGISTRATION_REQUEST);
        } else {
            binding.mProgressBar.setVisibility(View.VISIBLE);
            loading = true;
            // The request is sent one second later on the main looper; its callbacks clear loading
            // and the spinner.
            new Handler(Looper.getMainLooper()).postDelayed(() -> submitEmail(), 1000);
        }

        // Runs on both paths so the keyboard does not cover the next screen or the spinner.
        Utils.hideIM(this, binding.emailField);
    }
}
