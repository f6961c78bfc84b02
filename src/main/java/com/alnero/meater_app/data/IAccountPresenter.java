/*
 * Presenter contract for cloud account work: login, email registration, Fb and Google sign-in and
 * registration, email checks, password reset and addition, terms-and-conditions checks and
 * updates, sign-out, account deletion and a cloud availability check. Every method except
 * doCookIdRequest receives a MeaterCloudAccountResponse as its argument; doCookIdRequest instead
 * takes an email and a CookShare. All of them return void.
 */
package com.alnero.meater_app.data;

import com.alnero.meater_app.network.MeaterCloudAccountResponse;

import model.CookShare;

public interface IAccountPresenter {

    void doCookIdRequest(final String email, CookShare cookShare);

    void doDeleteAccountRequest(MeaterCloudAccountResponse accountResponse);

    void doForgotPasswordRequest(MeaterCloudAccountResponse accountResponse);

    void doUpdateTermsConditionRequest(MeaterCloudAccountResponse accountResponse);

    void doCheckUpdateTermsConditionRequest(MeaterCloudAccountResponse accountResponse);

    void doLoginRequest(MeaterCloudAccountResponse accountResponse);

    void doCheckIfCloudWorking(MeaterCloudAccountResponse accountResponse);

    void doRegisterWithEmail(MeaterCloudAccountResponse accountResponse);

    void doLogInFbAccountWithMeaterCloud(MeaterCloudAccountResponse accountResponse);

    void doLogInGoogleAccountWithMeaterCloud(MeaterCloudAccountResponse accountResponse);

    void doRegisterFbAccountWithMeaterCloud(MeaterCloudAccountResponse accountResponse);

    void doRegisterGoogleAccountWithMeaterCloud(MeaterCloudAccountResponse accountResponse);

    void checkAlreadyEmailRegister(MeaterCloudAccountResponse accountResponse);

    void doAddPasswordOfEmail(MeaterCloudAccountResponse accountResponse);

    void doGoogleFBAddPassword(MeaterCloudAccountResponse accountResponse);

    void doSignOutRequest(MeaterCloudAccountResponse accountResponse);
}
