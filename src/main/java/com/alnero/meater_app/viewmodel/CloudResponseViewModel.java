package com.alnero.meater_app.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alnero.meater_app.app.MeaterApp;

/**
 * Lifecycle-scoped ViewModel, so it survives configuration changes such as rotation.
 */
public class CloudResponseViewModel extends ViewModel {

    public void MeaterSingInRequest(String emailString, String password) {
    }

    /**
     * A cloud account was just signed in: tells the cloud connection (MEATERCloudMQTT listens for
     * this status change) to update its session with the stored credentials.
     */
    public void onLoggedIn() {
        LocalBroadcastManager.getInstance(MeaterApp.getAppContext()).sendBroadcast(new Intent("MEATERCloudStatusChanged"));
    }
}
