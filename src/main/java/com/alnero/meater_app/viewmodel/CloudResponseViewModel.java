package com.alnero.meater_app.viewmodel;

import android.arch.lifecycle.ViewModel;

/**
 * Lifecycle-scoped ViewModel, so it survives configuration changes such as rotation.
 */
public class CloudResponseViewModel extends ViewModel {

    public void MeaterSingInRequest(String emailString, String password) {
    }
}
