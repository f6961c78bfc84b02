/*
 * Hosts the probe list: onCreate starts and binds the link service, then onProbesUpdated and
 * onParentDeviceUpdate feed probes and their parent devices into the adapter, which calls back
 * here for taps, firmware updates and stopping a cook. Notification taps arrive through the launch
 * intent or onNewIntent and are held in pendingNotificationTap until the service exists, then
 * replayed from onServiceConnected. The static inForeground flag is shared with other code through
 * isInForeground and follows onResume and onPause.
 */
package com.alnero.meater_app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnero.meater_app.activities.CustomSettingActivity;
import com.alnero.meater_app.activities.GuideActivity;
import com.alnero.meater_app.activities.MEATERHelpActivity;
import com.alnero.meater_app.activities.MeaterDetailsActivity;
import com.alnero.meater_app.adapter.MEATERListAdapter;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.ProbeListClickListener;
import com.alnero.meater_app.data.ProbeParentDevice;
import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.meaterLink.DeviceManager;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterPlatform.BaseAppCompatActivity;
import com.alnero.meater_app.protobuf.AlarmState;
import com.alnero.meater_app.protobuf.ProbeCookState;
import com.alnero.meater_app.utils.ProbeUtils;
import com.alnero.meater_app.views.MeaterCustomDialog;

import java.util.ArrayList;
import java.util.List;

import model.MeaterPeripheral;
import model.MeaterProbe;

/**
 * The launcher and home screen. It starts the link service and stays bound to it, opens the setup
 * guide on the first start, lists the probes under their Plus or Block, and opens the probe a tapped
 * alert notification names.
 */
public class MainActivity extends BaseAppCompatActivity implements ProbeListClickListener,
        MeaterLinkDeviceManager.ParentDeviceCallback {
    /**
     * Intent extras a tapped alert notification carries; handleNotificationTap reads them and then
     * removes all three.
     */
    public static final String EXTRA_PROBE_TO_SHOW = "PROBE_TO_SHOW";
    public static final String EXTRA_ALERT_TYPE = "ALERT_TYPE";
    public static final String EXTRA_ALERT_ALARM = "meater.service.alert_alarm";

    /**
     * Static, so it describes whichever home screen was last resumed or paused, not one instance.
     */
    private static boolean inForeground;
    private MEATERListAdapter adapter;
    private TextView noProbesText;
    /**
     * A tap that came before the link service existed; it is cleared once handled so it runs only
     * once.
     */
    private Intent pendingNotificationTap;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Retries a deferred tap; if the shared service is still missing,
            // handleNotificationTap simply stores it again.
            if (pendingNotificationTap != null) {
                handleNotificationTap(pendingNotificationTap);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /** True while the home screen is in front; the engine only restarts Bluetooth then. */
    public static boolean isInForeground() {
        return inForeground;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        noProbesText = findViewById(R.id.no_probes_text);
        RecyclerView list = findViewById(R.id.probe_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MEATERListAdapter(this, this);
        list.setAdapter(adapter);

        // Started as well as bound, so the service keeps running after onDestroy unbinds it.
        Intent service = new Intent(this, MeaterLinkService.class);
        startService(service);
        bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);

        // Only on a fresh start: after recreation the guide is not reopened and the launch
        // intent's tap is not handled a second time.
        if (savedInstanceState == null) {
            if (MeaterApp.getUserPref().isAppStartFirstTime()) {
                startActivity(new Intent(this, GuideActivity.class));
            }
            handleNotificationTap(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNotificationTap(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume and cleared before super.onPause, so the flag is true only
        // between the two.
        inForeground = true;
    }

    @Override
    protected void onPause() {
        inForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        MeaterLinkDeviceManager manager = MeaterLinkDeviceManager.getSharedManager();
        if (manager != null) {
            // The shared manager would otherwise keep calling onParentDeviceUpdate on this
            // destroyed screen.
            manager.setListener(null);
        }
        unbindService(serviceConnection);
        super.onDestroy();
    }

    @Override
    protected boolean canAskAboutFirmwareUpdate() {
        return true;
    }

    @Override
    protected String pageTrackingName() {
        return "Home";
    }

    @Override
    protected void onProbesUpdated(List<MeaterProbe> probes) {
        super.onProbesUpdated(probes);
        MeaterLinkDeviceManager manager = MeaterLinkDeviceManager.getSharedManager();
        if (manager != null) {
            manager.setListener(this);
            adapter.updateProbeParentList(new ArrayList<>(manager.getProbeParentDevices()));
        }
        adapter.setProbes(new ArrayList<>(probes));
        // An empty list shows the no-probes text, and it is hidden again as soon as one probe
        // appears.
        noProbesText.setVisibility(probes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onParentDeviceUpdate(List<ProbeParentDevice> probeDevices) {
        // The list is copied before posting, since the callback may run off the main thread and
        // the caller's list could change before the posted update runs.
        List<ProbeParentDevice> copy = new ArrayList<>(probeDevices);
        runOnUiThread(() -> adapter.updateProbeParentList(copy));
    }

    /**
     * A tapped alert notification names its probe, the alert and, for an alarm, the alarm: the alarm
     * counts as seen, as when its on-screen banner is closed, and the probe's screen opens.
     */
    private void handleNotificationTap(Intent intent) {
        // Intents without a probe serial, including ordinary launches, are ignored.
        if (intent == null || !intent.hasExtra(EXTRA_PROBE_TO_SHOW)) {
            return;
        }
        if (MeaterLinkService.getSharedService() == null) {
            pendingNotificationTap = intent;
            return;
        }
        pendingNotificationTap = null;
        long serialNumber = intent.getLongExtra(EXTRA_PROBE_TO_SHOW, 0);
        UiAlarm alarm = intent.getParcelableExtra(EXTRA_ALERT_ALARM);
        // Extras are removed right after reading, so the same intent, returned again by getIntent,
        // is not acted on twice.
        intent.removeExtra(EXTRA_PROBE_TO_SHOW);
        intent.removeExtra(EXTRA_ALERT_TYPE);
        intent.removeExtra(EXTRA_ALERT_ALARM);

        MeaterProbe probe = AppDatabase.getInMemoryAppDatabase(this).probeDao().getProbeBySerialNumber(serialNumber);
        MeaterLinkDeviceManager manager = MeaterLinkDeviceManager.getSharedManager();
        // The alarm is dismissed only when the probe is still in the in-memory database and holds
        // an alarm equal to the one in the notification; the first match is changed and sent
        // through userSetup.
        if (alarm != null && probe != null && manager != null) {
            for (UiAlarm probeAlarm : probe.getAlarms()) {
                if (probeAlarm.equals(alarm)) {
                    probeAlarm.setState(AlarmState.ALARM_STATE_DISMISSED);
                    manager.userSetup(probe);
                    break;
                }
            }
        }
        // On a first start the guide was just opened over this screen, so the probe screen is not
        // pushed on top of it.
        if (!MeaterApp.getUserPref().isAppStartFirstTime()) {
            ProbeUtils.jumpToProbe(this, serialNumber);
        }
    }

    @Override
    public void onProbeItemClicked(MeaterProbe meaterProbe) {
        Intent intent = new Intent(this, MeaterDetailsActivity.class);
        // The probe is passed as its serial number under "SN", not as an object.
        intent.putExtra("SN", meaterProbe.getSerialNumber());
        startActivity(intent);
    }

    @Override
    public void onProbeFirmWareUpdateClick(ProbeParentDevice parentDevice) {
        // A Plus is updated by its identifier; a Block is found by the same identifier as a serial
        // number and updated at its IP address, and nothing happens if it is unknown or has no
        // address.
        if (parentDevice.getType() == ProbeParentDevice.ParentDeviceType.ParentDeviceTypeMEATERPlus) {
            askToUpdateFirmwareForMEATERPlus(parentDevice.getIdentifier());
            return;
        }
        DeviceManager deviceManager = DeviceManager.getSharedManager();
        MeaterPeripheral block = deviceManager == null ? null : deviceManager.peripheralWithSerialNumber(parentDevice.getIdentifier());
        if (block != null && block.getIpAddress() != null) {
            askToUpdateFirmwareForBlockAtAddress(block.getIpAddress());
        }
    }

    @Override
    public void onProbeCookStop(MeaterProbe meaterProbe) {
        MeaterCustomDialog dialog = new MeaterCustomDialog(this, R.string.stop_cook_title, R.string.stop_cook_text);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setPositiveButtonText(getString(R.string.yes_alert_button_text));
        dialog.setNegativeButtonText(getString(R.string.cancel_label));
        dialog.show();
        TextView yesButton = dialog.findViewById(R.id.btn_yes);
        if (yesButton != null) {
            yesButton.setOnClickListener(view -> {
                dialog.dismiss();
                // Confirming closes the dialog and ends the adapter's swipe state before the stop
                // is sent; with no manager the probe is left untouched.
                MEATERListAdapter.endSwipe();
                MeaterLinkDeviceManager manager = MeaterLinkDeviceManager.getSharedManager();
                if (manager != null) {
                    // A cook is stopped by setting its state back to not started and pushing the
                    // probe through userSetup, the same call that sends alarm dismissals.
                    meaterProbe.setCookState(ProbeCookState.COOK_STATE_NOT_STARTED);
                    manager.userSetup(meaterProbe);
                }
            });
        }
        TextView noButton = dialog.findViewById(R.id.btn_no);
        if (noButton != null) {
            noButton.setOnClickListener(view -> dialog.dismiss());
        }
    }

    public void onSettingButtonClick(View view) {
        startActivity(new Intent(this, CustomSettingActivity.class));
    }

    public void onHelpButtonClick(View view) {
        startActivity(new Intent(this, MEATERHelpActivity.class));
    }
}
