/*
 * Shows the stored cloud account and sends sign-out or delete requests through the account
 * repository, which reports back on the MEATERCloudRequestCallBack methods here. Both requests are
 * built by accountRequest from the same stored credentials, and the progress bar shown when one is
 * sent is hidden again by whichever callback arrives. On success the stored credentials are
 * cleared, a status broadcast goes out and the screen closes; on failure an error dialog appears
 * and the screen stays.
 */
package com.alnero.meater_app.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.IAccountPresenter;
import com.alnero.meater_app.data.MEATERCloudRequestCallBack;
import com.alnero.meater_app.databinding.ActivityAccountDetailBinding;
import com.alnero.meater_app.meaterLink.MEATERCloudAccount;
import com.alnero.meater_app.meaterPlatform.BaseTrackerActivity;
import com.alnero.meater_app.network.MeaterCloudAccountResponse;
import com.alnero.meater_app.repository.MeaterAccountRepository;
import com.alnero.meater_app.views.DialogSingleton;
import com.alnero.meater_app.views.MeaterCustomDialog;

import model.CookShare;

import retrofit2.Response;

/**
 * The signed-in account, opened from the settings' account row: its type, name and email, sign out
 * and delete account. Either request that the cloud accepts signs the phone out and returns to
 * settings.
 */
public class AccountDetailActivity extends BaseTrackerActivity implements MEATERCloudRequestCallBack {

    ActivityAccountDetailBinding binding;
    IAccountPresenter presenter;
    private MEATERCloudAccount account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_detail);
        presenter = new MeaterAccountRepository(this);

        // Read once in onCreate; both requests later use this same copy, not a fresh read.
        account = MeaterApp.getUserPref().getCloudCredentials();
        binding.nameText.setText(account.name);
        binding.emailText.setText(account.email);
        // Any type other than Google or Facebook, including email accounts, is labelled as an
        // email account.
        if (account.type == MEATERCloudAccount.AccountType.Google) {
            binding.accountTypeText.setText(R.string.google_label);
        } else if (account.type == MEATERCloudAccount.AccountType.Facebook) {
            binding.accountTypeText.setText(R.string.facebook_label);
        } else {
            binding.accountTypeText.setText(R.string.account_type_email);
        }
        // Nothing here sends a new password: a Google or Facebook account adds one on its own screen.
        binding.passwordLayoutContainer.setVisibility(View.GONE);

        binding.singOutContainer.setOnClickListener(view -> {
            binding.mProgressBar.setVisibility(View.VISIBLE);
            // The progress bar stays visible until onMEATERAccountResponse or
            // onMEATERCloudRequestFailed hides it.
            presenter.doSignOutRequest(accountRequest());
        });
        binding.deleteAccountContainer.setOnClickListener(view -> confirmDelete());
        binding.helpBtn.setOnClickListener(view -> startActivity(new Intent(this, MEATERHelpActivity.class)));
    }

    /**
     * The cloud knows the account by its email and password, or by the Google or Facebook token
     * that the stored password holds for those accounts.
     */
    private MeaterCloudAccountResponse accountRequest() {
        MeaterCloudAccountResponse request = new MeaterCloudAccountResponse();
        // Exactly one of google_token, fb_token and password is set, chosen by the same type test
        // as the label in onCreate.
        request.setEmail(account.email);
        if (account.type == MEATERCloudAccount.AccountType.Google) {
            request.setGoogle_token(account.password);
        } else if (account.type == MEATERCloudAccount.AccountType.Facebook) {
            request.setFb_token(account.password);
        } else {
            request.setPassword(account.password);
        }
        return request;
    }

    private void confirmDelete() {
        // Deletion needs a second confirmation; cancelling only closes the dialog and sends
        // nothing.
        final MeaterCustomDialog dialog = new MeaterCustomDialog(this, R.string.account_delete_title, R.string.account_delete_text);
        dialog.setPositiveButtonText(getString(R.string.account_delete_button));
        dialog.setNegativeButtonText(getString(R.string.cancel_label));
        dialog.show();
        dialog.findViewById(R.id.btn_yes).setOnClickListener(view -> {
            dialog.dismiss();
            binding.mProgressBar.setVisibility(View.VISIBLE);
            presenter.doDeleteAccountRequest(accountRequest());
        });
        dialog.findViewById(R.id.btn_no).setOnClickListener(view -> dialog.dismiss());
    }

    private void showError(String message) {
        // Shown as a dialog with an empty title and only an OK button.
        DialogSingleton.show(this, "", message, getString(R.string.ok_label), null);
    }

    @Override
    public void onMEATERAccountResponse(Response<MeaterCloudAccountResponse> response, MeaterCloudAccountResponse request) {
        binding.mProgressBar.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            // The credentials are cleared before the broadcast goes out, so the account is already
            // gone when the status change is announced.
            MeaterApp.getUserPref().clearCloudCredentials();
            // As the settings' cloud switch: the cloud connection drops its session without an account.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("MEATERCloudStatusChanged"));
            finish();
        } else {
            MeaterCloudAccountResponse.ErrorStatus error = MeaterCloudAccountResponse.parseError(response);
            // A failed response without a message falls back to the generic cloud-unavailable
            // text.
            showError(error.message.isEmpty() ? getString(R.string.cloud_unavailable) : error.message);
        }
    }

    @Override
    public void onCookIdResponse(Response<CookShare> response, CookShare cookShare) {
    }

    @Override
    public void onMEATERCloudRequestFailed() {
        // Hides the progress bar and shows the same generic text as a response with no message.
        binding.mProgressBar.setVisibility(View.GONE);
        showError(getString(R.string.cloud_unavailable));
    }
}
