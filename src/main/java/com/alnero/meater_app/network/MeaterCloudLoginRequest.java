/*
 * Request body that holds login credentials; the email-only constructor leaves the password null.
 */
package com.alnero.meater_app.network;

public class MeaterCloudLoginRequest {
    private String email;
    private String password;

    public MeaterCloudLoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public MeaterCloudLoginRequest(String email) {
        this.email = email;
    }

}
