/*
 * Base dialog fragment that listens for link-service broadcasts while it is started and turns
 * three of them into overridable callbacks. onStart registers the receiver and asks a running
 * service to resend probe data; onStop unregisters it, so the two calls must stay paired. The
 * receiver reads the intent extras and sends BLE connection, cloud state and cook-finish events to
 * protected hooks. Subclasses override these hooks; the defaults only log or do nothing.
 */
package com.alnero.meater_app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.meaterLink.Ble.MEATERBLEConnection;
import com.alnero.meater_app.meaterLink.MLdebug;

public abstract class AbstractMeaterFragment extends DialogFragment {

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("meater.com.device.discovery");
        filter.addAction("meater.com.probes");
        filter.addAction("meater.cook.finish");
        filter.addAction("meater.com.link.cloud");
        filter.addAction("meater.com.ble");
        filter.addAction("ble_disconnection_exceeded");
        // Registering here and unregistering in onStop limits delivery to the started period.
        // unregisterReceiver throws for a receiver that is not registered, so the two lifecycle
        // calls must stay in step.
        getActivity().registerReceiver(mlBroadcastReceiver, filter);

        //trigger to send probe data to UI
        if (MeaterLinkService.getSharedService() != null && MeaterLinkService.isRunning()) {
            MeaterLinkService.getSharedService().triggerToSendProbeData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(mlBroadcastReceiver);
    }

    protected void onMeaterCloudStateChanged(int meaterCloudState) {
        MLdebug.d("UI notified by ML cloud state: " + meaterCloudState);
    }

    protected void onMeaterProbeCookFinish(long cookFinish, long probeId) {
        MLdebug.d("UI notified by ML cloud state: " + cookFinish + "probeID: " + probeId);
    }

    protected void onBLEConnectionStateChanged(long bleDeviceId, MEATERBLEConnection.BLEConnectionState connectionState) {}

    /**
     * Intents with no extras are dropped before the switch. Actions without a case, such as the
     * discovery and probe actions registered above, pass through with no effect.
     */
    private BroadcastReceiver mlBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            if(b == null)
                return;

            String action = intent.getAction();
            switch (action) {
                case "meater.com.ble":
                    {
                        final long bleDeviceID = b.getLong("ble_device_id");
                        // A missing state key reads as 0 and maps to the first enum constant. A
                        // stored value outside the constant range throws
                        // ArrayIndexOutOfBoundsException.
                        final MEATERBLEConnection.BLEConnectionState connectionState = MEATERBLEConnection.BLEConnectionState.values()[b.getInt("ble_device_connection_state")];

                        // getLong returns 0 when the id key is absent, so 0 counts as no device
                        // and the event is dropped.
                        if(bleDeviceID != 0)
                            onBLEConnectionStateChanged(bleDeviceID, connectionState);
                    }
                    break;
                case "meater.com.link.cloud":
                    {
                        final int meaterCloudState = b.getInt("cloudState");
                        onMeaterCloudStateChanged(meaterCloudState);
                    }
                    break;
                case "meater.cook.finish":
                    {
                        final long cookFinish = b.getLong("cook_finish");
                        final long probeId = b.getLong("cook_finish_probe");
                        // If either key is missing, the hook receives 0 for that value.
                        onMeaterProbeCookFinish(cookFinish, probeId);
                    }
                    break;
            }
        }
    };

}
