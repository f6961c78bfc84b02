/*
 * Builds the offer request from stored preferences and receives the offer answer in the same
 * object, whose public fields are read back through the getters.
 */
package com.alnero.meater_app.data;

import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.meaterLink.MEATERCloudAccount;

/**
 * Body and answer of the cloud offer request: the app sends who the user is, the cloud answers
 * with the user's offers.
 */
public class UserOfferData {

    public String email;
    public String deviceId;
    public int offerCount;
    public String offerId;
    public boolean signedUp;

    public static UserOfferData makeGetUserDataForOfferRequest() {
        UserOfferData data = new UserOfferData();
        MEATERCloudAccount account = MeaterApp.getUserPref().getCloudCredentials();
        // Without cloud credentials the email stays null; the device id is set either way.
        if (account != null) {
            data.email = account.email;
        }
        data.deviceId = MeaterApp.getUserPref().getDeviceId();
        return data;
    }

    public int getOfferCount() {
        return offerCount;
    }

    public String getOfferId() {
        return offerId;
    }

    public boolean isSignedUp() {
        return signedUp;
    }
}
