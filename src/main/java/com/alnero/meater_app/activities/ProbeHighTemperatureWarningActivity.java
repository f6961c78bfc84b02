package com.alnero.meater_app.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.data.ValueFormatting;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.meaterPlatform.BaseAppCompatActivity;

import java.util.List;

import model.MeaterProbe;

/**
 * Full-screen warning that the probe given by "probe_serial" is too hot. It shows the reading that
 * is too high and closes by itself once the probe no longer needs the warning.
 */
public class ProbeHighTemperatureWarningActivity extends BaseAppCompatActivity {
    private static ProbeHighTemperatureWarningActivity visibleActivity;
    private long serialNumber;
    private TextView readingText;

    /**
     * The warning screen while it exists, so callers open at most one.
     */
    public static ProbeHighTemperatureWarningActivity getVisibleActivity() {
        return visibleActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        visibleActivity = this;
        setContentView(R.layout.activity_probe_high_temperature_warning);
        readingText = findViewById(R.id.high_temp_reading);
        serialNumber = getIntent().getLongExtra("probe_serial", 0);
        update(AppDatabase.getInMemoryAppDatabase(this).probeDao().getProbeBySerialNumber(serialNumber));
    }

    @Override
    protected void onDestroy() {
        if (visibleActivity == this) {
            visibleActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onProbesUpdated(List<MeaterProbe> probes) {
        super.onProbesUpdated(probes);
        for (MeaterProbe probe : probes) {
            if (probe.getSerialNumber() == serialNumber) {
                update(probe);
                return;
            }
        }
    }

    private void update(MeaterProbe probe) {
        if (probe == null || !probe.needToShowHighTemperatureWarning()) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // The same limits the engine uses for its notification: internal at 99 °C, else ambient.
        if (probe.getInternalTemp(true) >= 99) {
            readingText.setText(getString(R.string.internal_temperature_above_notification_text,
                    ValueFormatting.displayTemperature(probe.getInternalTempX())));
        } else {
            readingText.setText(getString(R.string.ambient_temperature_above_notification_text,
                    ValueFormatting.displayTemperature(probe.getAmbientTempX())));
        }
    }
}
