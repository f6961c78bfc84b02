/*
 * Acts as both the request and the answer of the cloud account calls: callers set the request
 * fields through the setters, and a successful answer fills the answer fields, read through the
 * getters or the public fields. A failed call is read with parseError instead, which always
 * returns an ErrorStatus with a non-null message, so callers can test code against CloudErrorCode
 * values without null checks. updatePreference is a separate step that stores the signed-in
 * account in the user preferences.
 */
package com.alnero.meater_app.network;

import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.meaterLink.MEATERCloudAccount;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Body of every cloud account request and of its answer; Gson writes and reads the fields under
 * their own names, and leaves out the ones that are null.
 */
public class MeaterCloudAccountResponse {

    // Sent by the app
    private String email;
    private String password;
    private String repeat_password;
    private String token;
    private String google_token;
    private String fb_token;
    private String name;
    private String firstName;
    private String lastName;
    /**
     * Primitive, so unlike the String fields it is never null and Gson always writes it, as false
     * when not set.
     */
    private boolean agree_to_terms_and_conditions;
    private String locale;
    private boolean emailClubOptIn;
    private String clientVersion;

    // Answered by the cloud
    private String accountName;
    public String accessToken;
    private String accountType;
    private String termsAndConditionsState;
    /**
     * Public answer flag; it stays false when the answer does not contain it.
     */
    public boolean available;

    /**
     * The error answer of a request that was not successful.
     */
    public static class ErrorStatus {
        public int code;
        public String message;
    }

    /**
     * Reads the error body; a missing or unreadable body gives code 0 and an empty message.
     */
    public static ErrorStatus parseError(Response<?> response) {
        ErrorStatus status = null;
        ResponseBody body = response.errorBody();
        if (body != null) {
            try {
                // string() consumes the whole error body; an empty body makes Gson return null,
                // which the null check below replaces.
                status = new Gson().fromJson(body.string(), ErrorStatus.class);
            } catch (IOException | JsonParseException e) {
                // A failed read and malformed JSON end the same way as a missing body, so no
                // exception reaches the caller.
                status = null;
            }
        }
        // For example, an error answer whose body is not JSON ends here with code 0, which matches
        // no CloudErrorCode.
        if (status == null) {
            status = new ErrorStatus();
        }
        // Valid JSON without a message field leaves it null; the empty string lets callers use it
        // without checking.
        if (status.message == null) {
            status.message = "";
        }
        return status;
    }

    /**
     * Stores the signed-in account. The program's account keeps no cloud token: the MQTT session
     * and the revalidation sign in with the password (or the provider token), so the access token
     * is not kept.
     */
    public static void updatePreference(String name, String email, String password, String accessToken,
                                        MEATERCloudAccount.AccountType type) {
        // Only type, name, email and password are set on the new account before it is handed to
        // the user preferences from MeaterApp.
        MEATERCloudAccount account = new MEATERCloudAccount();
        account.type = type;
        account.name = name;
        account.email = email;
        account.password = password;
        MeaterApp.getUserPref().setCloudCredentials(account);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRepeat_password(String repeat_password) {
        this.repeat_password = repeat_password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setGoogle_token(String google_token) {
        this.google_token = google_token;
    }

    public void setFb_token(String fb_token) {
        this.fb_token = fb_token;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setAgree_to_terms_and_conditions(boolean agree_to_terms_and_conditions) {
        this.agree_to_terms_and_conditions = agree_to_terms_and_conditions;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setEmailClubOptIn(boolean emailClubOptIn) {
        this.emailClubOptIn = emailClubOptIn;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getTermsAndConditionsState() {
        return termsAndConditionsState;
    }
}
