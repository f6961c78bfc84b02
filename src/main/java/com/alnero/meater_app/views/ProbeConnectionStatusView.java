/*
 * Picks one drawable for a probe's connection each time update is called. A probe not shown as
 * connected gets the zero-bar icon. A connected probe gets a cloud or Wi-Fi icon by connection
 * type, and any other type gets a bar icon chosen from its signal strength.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.alnero.meater_app.R;
import com.alnero.meater_app.meaterLink.MLconnectionType;

import model.MeaterProbe;

/**
 * Icon of how a probe is reached: the cloud, the Wi-Fi Link, or Bluetooth with its signal bars.
 */
public class ProbeConnectionStatusView extends AppCompatImageView {

    public ProbeConnectionStatusView(Context context) {
        this(context, null);
    }

    public ProbeConnectionStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shows no bars until the first update.
        setImageResource(R.drawable.ic_signal_level_0);
    }

    public void update(MeaterProbe probe) {
        int icon;
        if (!probe.displayAsConnected()) {
            icon = R.drawable.ic_signal_level_0;
        } else if (probe.getConnectionType() == MLconnectionType.cloud) {
            icon = R.drawable.cloud_icon_outline;
        } else if (probe.getConnectionType() == MLconnectionType.wifi) {
            icon = R.drawable.ic_wifi_high;
        } else {
            // Bluetooth RSSI in dBm, bucketed like the parent-device headers.
            int rssi = probe.getSignalStrength();
            // Each bound is strict, so -88 falls to level 2 and -92 to level 1; for example, -85
            // is not below -88 but is below -80, which gives level 2.
            if (rssi < -92) {
                icon = R.drawable.ic_signal_level_0;
            } else if (rssi < -88) {
                icon = R.drawable.ic_signal_level_1;
            } else if (rssi < -80) {
                icon = R.drawable.ic_signal_level_2;
            } else if (rssi < -70) {
                icon = R.drawable.ic_signal_level_3;
            } else {
                icon = R.drawable.ic_signal_level_4;
            }
        }
        setImageResource(icon);
    }
}
