/*
 * Reads the probe serial number from the intent, or 0 when it is absent. On first creation it
 * shows a MeaterDetailsFragment for that serial as the whole content; after recreation the
 * fragment manager restores the existing fragment instead of adding a second one.
 */
package com.alnero.meater_app.activities;

import android.os.Bundle;

import com.alnero.meater_app.fragment.MeaterDetailsFragment;
import com.alnero.meater_app.meaterPlatform.BaseAppCompatActivity;

/**
 * The big dial of one probe, given by its serial number in the "SN" extra.
 */
public class MeaterDetailsActivity extends BaseAppCompatActivity {
    private long serialNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serialNumber = getIntent().getLongExtra(MeaterDetailsFragment.KEY_MEATER_SERIAL_NUMBER, 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, MeaterDetailsFragment.newInstance(serialNumber))
                    .commit();
        }
    }

    /**
     * Gives hosted screens the serial number this activity was opened with.
     */
    public long getUserCurrentProbeSerial() {
        return serialNumber;
    }
}
