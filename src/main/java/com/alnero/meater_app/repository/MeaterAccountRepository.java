/*
 * Runs MEATER Cloud requests synchronously and hands the results to a single
 * MEATERCloudRequestCallBack supplied at construction. Each IAccountPresenter method builds a Call
 * from the MeaterAccountAPI client and executes it on the calling thread. It then forwards either
 * the Response together with the original request params, or a failure notice when the call throws
 * IOException. Because execute() blocks until the server replies, these methods need to be invoked
 * from a background thread, and the callback runs on that same thread.
 */
package com.alnero.meater_app.repository;

import com.alnero.meater_app.app.MeaterApi;
import com.alnero.meater_app.data.IAccountPresenter;
import com.alnero.meater_app.data.MEATERCloudRequestCallBack;
import com.alnero.meater_app.network.MeaterCloudAccountResponse;

import java.io.IOException;

import model.CookShare;

import retrofit2.Call;
import retrofit2.Response;

/**
 * MeaterCloud API Request and Response to Presenter layer
 */

public class MeaterAccountRepository implements IAccountPresenter {

    /**
     * Receives every outcome; it is set once in the constructor and shared by all requests made
     * through this repository.
     */
    private MEATERCloudRequestCallBack cloudRequestCallBack;

    public MeaterAccountRepository(MEATERCloudRequestCallBack requestCallBack) {
        this.cloudRequestCallBack = requestCallBack;
    }

    @Override
    public void doLoginRequest(MeaterCloudAccountResponse params) {
        // A fresh Call is created per request because a Retrofit Call can be executed only once.
        Call<MeaterCloudAccountResponse> call = MeaterApi.getClient().loginToMeaterCloud(params);
        try {
            // execute() returns normally for any HTTP status, so a 4xx or 5xx reply still reaches
            // onMEATERAccountResponse, and the callback must check response.isSuccessful() or the
            // body itself.
            Response<MeaterCloudAccountResponse> response = call.execute();
            // The request params are passed back alongside the response so the callback can relate
            // the reply to what was sent, since all account methods share this one callback.
            cloudRequestCallBack.onMEATERAccountResponse(response, params);

        } catch (IOException e) {
            // Only I/O problems such as a lost connection or a timeout land here; the exception is
            // dropped, so the callback gets no detail about the cause.
            cloudRequestCallBack.onMEATERCloudRequestFailed();
        }
    }

    @Override
    public void doForgotPasswordRequest(MeaterCloudAccountResponse params) {
        Call<MeaterCloudAccountResponse> call = MeaterApi.getClient().forgotPassword(params);
        try {
            Response<MeaterCloudAccountResponse> response = call.execute();
            cloudRequestCallBack.onMEATERAccountResponse(response, params);

        } catch (IOException e) {
            cloudRequestCallBack.onMEATERCloudRequestFailed();
        }
    }

    @Override
    public void checkAlreadyEmailRegister(MeaterCloudAccountResponse params) {
        // This follows the same execute-and-forward pattern as login, so the callback can tell
        // which endpoint answered only through the params and the response content.
        Call<MeaterCloudAccountResponse> call = MeaterApi.getClient().checkEmailAlreadyRegister(params);
        try {
            Response<MeaterCloudAccountResponse> response = call.execute();
            cloudRequestCallBack.onMEATERAccountResponse(response, params);

        } catch (IOException e) {
            cloudRequestCallBack.onMEATERCloudRequestFailed();
        }
    }

    @Override
    public void doAddPasswordOfEmail(MeaterCloudAccountResponse params) {
        Call<MeaterCloudAccountResponse> call = MeaterApi.getClient().addPasswordToEmail(params);
        try {
            Response<MeaterCloudAccountResponse> response = call.execute();
            cloudRequestCallBack.onMEATERAccountResponse(response, params);

        } catch (IOException e) {
            cloudRequestCallBack.onMEATERCloudRequestFailed();
        }
    }

    @Override
    public void doRegisterWithEmail(MeaterCloudAccountResponse params) {
        Call<MeaterCloudAccountResponse> call = MeaterApi.getClient().registerToMeaterCloud(params);
        try {
            Response<MeaterCloudAccountResponse> response = call.execute();
            cloudRequestCallBack.onMEATERAccountResponse(response, params);

        } catch (IOException e) {
            cloudRequestCallBack.onMEATERCloudRequestFailed();
        }
    }

    @Override
    public void doGoogleFBAddPassword(MeaterCloudAccountResponse params) {
        Call<MeaterCloudAccountResponse> call = MeaterApi.getClient().googleFbAddPassword(params);
        try {
            Response<MeaterCloudAccountResponse> response = call.execute();
            cloudRequestCallBack.onMEATERAccountResponse(response, params);

        } catch (IOException e) {
            cloudRequestCallBack.onMEATERCloudRequestFailed();
        }
    }

    @Override
    public void doSignOutRequest(MeaterCloudAccountResponse params) {
        // Uses signOutRequestFromMeaterCloud rather than signOutFromMeaterCloud; both post to
        // /sign-out.
        Call<MeaterCloudAccountResponse> call = MeaterApi.getClient().signOutRequestFromMeaterCloud(params);
        try {
            Response<MeaterCloudAccountResponse> response = call.execute();
            cloudRequestCallBack.onMEATERAccountResponse(response, params);

        } catch (IOException e) {
            cloudRequestCallBack.onMEATERCloudRequestFailed();
        }
    }

    @Override
    public void doRegisterGoogleAccountWithMeaterCloud(MeaterCloudAccountResponse params) {
        Call<MeaterCloudAccountResponse> call = MeaterApi.getClient().registerGoogleAccountWithMeaterCloud(params);
        try {
            Response<MeaterCloudAccountResponse> response = call.execute();
            cloudRequestCallBack.onMEATERAccountResponse(response, params);

        } catch (IOException e) {
            cloudRequestCallBack.onMEATERCloudRequestFailed();
        }
    }

    @Override
    public void doRegisterFbAccountWithMeaterCloud(MeaterCloudAccountResponse params) {
        Call<MeaterCloudAccountResponse> call = MeaterApi.getClient().registerFbAccountWithMeaterCloud(params);
        try {
            Response<MeaterCloudAccountResponse> response = call.execute();
            cloudRequestCallBack.onMEATERAccountResponse(response, params);

        } catch (IOException e) {
            cloudRequestCallBack.onMEATERCloudRequestFailed();
        }
    }

    @Override
    public void doLogInGoogleAccountWithMeaterCloud(MeaterCloudAccountResponse params) {
        Call<MeaterCloudAccountResponse> call = MeaterApi.getClient().logInWithGoogleAccount(params);
        try {
            Response<MeaterCloudAccountResponse> response = call.execute();
            cloudRequestCallBack.onMEATERAccountResponse(response, params);

        } catch (IOException e) {
            cloudRequestCallBack.onMEATERCloudRequestFailed();
        }
    }

    @Override
    public void doLogInFbAccountWithMeaterCloud(MeaterCloudAccountResponse params) {
        Call<MeaterCloudAccountResponse> call = MeaterApi.getClient().logInWithFbFbAccount(params);
        try {
            Response<MeaterCloudAccountResponse> response = call.execute();
            cloudRequestCallBack.onMEATERAccountResponse(response, params);

        } catch (IOException e) {
            cloudRequestCallBack.onMEATERCloudRequestFailed();
        }
    }

    /**
     * The deletion reply goes through the shared account callback like every other account call,
     * so the callback must recognise it by its params.
     */
    @Override
    public void doDeleteAccountRequest(MeaterCloudAccountResponse params) {
        Call<MeaterCloudAccountResponse> call = MeaterApi.getClient().deleteMeaterCloudAccount(params);
        try {
            Response<MeaterCloudAccountResponse> response = call.execute();
            cloudRequestCallBack.onMEATERAccountResponse(response, params);

        } catch (IOException e) {
            cloudRequestCallBack.onMEATERCloudRequestFailed();
        }
    }

    @Override
    public void doUpdateTermsConditionRequest(MeaterCloudAccountResponse params) {
        Call<MeaterCloudAccountResponse> call = MeaterApi.getClient().updateTermsCondition(params);
        try {
            Response<MeaterCloudAccountResponse> response = call.execute();
            cloudRequestCallBack.onMEATERAccountResponse(response, params);

        } catch (IOException e) {
            cloudRequestCallBack.onMEATERCloudRequestFailed();
        }
    }

    @Override
    public void doCheckUpdateTermsConditionRequest(MeaterCloudAccountResponse params) {
        Call<MeaterCloudAccountResponse> call = MeaterApi.getClient().checkUpdatedTermsAndConditions(params);
        try {
            Response<MeaterCloudAccountResponse> response = call.execute();
            cloudRequestCallBack.onMEATERAccountResponse(response, params);

        } catch (IOException e) {
            cloudRequestCallBack.onMEATERCloudRequestFailed();
        }
    }

    @Override
    public void doCookIdRequest(String url, CookShare params) {

        // The url value is bound to the @Url parameter, so a relative value is resolved against
        // the client's base URL and an absolute one replaces it.
        Call<CookShare> call = MeaterApi.getClient().shareCookIdRequests(url, params);
        try {
            Response<CookShare> response = call.execute();
            // Cook share replies use their own callback method because the body type is CookShare
            // rather than MeaterCloudAccountResponse; failures still go to the shared
            // onMEATERCloudRequestFailed.
            cloudRequestCallBack.onCookIdResponse(response, params);

        } catch (IOException e) {
            // Failures here use the same callback as account requests, so the callback cannot tell
            // from this notification alone that a cook share failed.
            cloudRequestCallBack.onMEATERCloudRequestFailed();
        }
    }

    @Override
    public void doCheckIfCloudWorking(MeaterCloudAccountResponse params) {
        // The cloud status check follows the same path, so a server that is reachable but returns
        // an error status reaches onMEATERAccountResponse rather than onMEATERCloudRequestFailed.
        Call<MeaterCloudAccountResponse> call = MeaterApi.getClient().checkCloudIsWorking(params);
        try {
            Response<MeaterCloudAccountResponse> response = call.execute();
            cloudRequestCallBack.onMEATERAccountResponse(response, params);

        } catch (IOException e) {
            cloudRequestCallBack.onMEATERCloudRequestFailed();
        }
    }
}
