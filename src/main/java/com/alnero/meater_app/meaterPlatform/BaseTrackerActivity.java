/*
 * Activity base class that records itself in the MeaterApp application as the latest activity each
 * time it resumes, and lets subclasses read or clear that record.
 */
package com.alnero.meater_app.meaterPlatform;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.alnero.meater_app.app.MeaterApp;

/**
 * Every method casts getApplication() to MeaterApp, so the application class must be MeaterApp.
 */
public abstract class BaseTrackerActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        ((MeaterApp) getApplication()).setLatestActivity(this);
    }

    protected void clearLatestActivity() {
        ((MeaterApp) getApplication()).setLatestActivity(null);
    }

    protected Activity getLatestActivity() {
        return ((MeaterApp) getApplication()).getLatestActivity();
    }
}
