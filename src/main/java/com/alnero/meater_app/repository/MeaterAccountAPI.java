/*
 * Declares the MEATER Cloud endpoints as a Retrofit interface. Each method sends its argument as
 * the POST body, serialised by the client's converter, and returns a Call that the repository
 * executes. Most account requests use MeaterCloudAccountResponse as both the request body and the
 * reply type. Paths begin with a slash, so Retrofit resolves them against the host root of the
 * base URL rather than appending them to any base path.
 */
package com.alnero.meater_app.repository;

import com.alnero.meater_app.data.UserOfferData;
import com.alnero.meater_app.network.MeaterCloudAccountResponse;

import model.CookShare;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * MEATER Cloud Interface
 */

public interface MeaterAccountAPI {

    @POST("/login")
    Call<MeaterCloudAccountResponse> loginToMeaterCloud(@Body MeaterCloudAccountResponse params);

    @POST("/register")
    Call<MeaterCloudAccountResponse> registerToMeaterCloud(@Body MeaterCloudAccountResponse params);

    @POST("/sign-out")
    Call<MeaterCloudAccountResponse> signOutFromMeaterCloud(@Body MeaterCloudAccountResponse params);

    /**
     * Only this endpoint and the cook share endpoint set an explicit JSON Content-Type header; the
     * others rely on whatever content type the body converter sends.
     */
    @POST("/offer/new")
    @Headers("Content-Type: application/json")
    Call<UserOfferData> offerRequest(@Body UserOfferData params);

    @POST("/forgot-password")
    Call<MeaterCloudAccountResponse> forgotPassword(@Body MeaterCloudAccountResponse params);

    @POST("/add-password")
    Call<MeaterCloudAccountResponse> googleFbAddPassword(@Body MeaterCloudAccountResponse params);

    @POST("/add-password-email")
    Call<MeaterCloudAccountResponse> addPasswordToEmail(@Body MeaterCloudAccountResponse params);

    @POST("/login-check")
    Call<MeaterCloudAccountResponse> checkEmailAlreadyRegister(@Body MeaterCloudAccountResponse params);

    /**
     * The annotation carries no path, so the target comes entirely from the url argument and the
     * caller decides where the cook share is posted.
     */
    @POST
    @Headers("Content-Type: application/json")
    Call<CookShare> shareCookIdRequests(@Url String url, @Body CookShare params);

    /**
     * This posts to the same /sign-out path as signOutFromMeaterCloud, and it is the one the
     * repository calls.
     */
    @POST("/sign-out")
    Call<MeaterCloudAccountResponse> signOutRequestFromMeaterCloud(@Body MeaterCloudAccountResponse params);

    @POST("/google-register")
    Call<MeaterCloudAccountResponse> registerGoogleAccountWithMeaterCloud(@Body MeaterCloudAccountResponse params);

    @POST("/fb-register")
    Call<MeaterCloudAccountResponse> registerFbAccountWithMeaterCloud(@Body MeaterCloudAccountResponse params);

    @POST("/google-login")
    Call<MeaterCloudAccountResponse> logInWithGoogleAccount(@Body MeaterCloudAccountResponse params);

    @POST("/fb-login")
    Call<MeaterCloudAccountResponse> logInWithFbFbAccount(@Body MeaterCloudAccountResponse params);

    @POST("/delete-account")
    Call<MeaterCloudAccountResponse> deleteMeaterCloudAccount(@Body MeaterCloudAccountResponse params);

    @POST("/accept-updated-terms-and-conditions/accept")
    Call<MeaterCloudAccountResponse> updateTermsCondition(@Body MeaterCloudAccountResponse params);

    @POST("/accept-updated-terms-and-conditions/check")
    Call<MeaterCloudAccountResponse> checkUpdatedTermsAndConditions(@Body MeaterCloudAccountResponse params);

    @POST("/cloud-status")
    Call<MeaterCloudAccountResponse> checkCloudIsWorking(@Body MeaterCloudAccountResponse params);

}
