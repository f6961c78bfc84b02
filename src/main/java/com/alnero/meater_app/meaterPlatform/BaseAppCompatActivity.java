/*
 * Shared base for the app's screens: it listens for broadcasts from the background link service
 * and turns them into dialogs, alerts and screen launches. It also keeps process-wide state, such
 * as which one-time warnings were already shown. onStart registers the receiver and asks the
 * running service to resend probe data, and onStop unregisters it, so only started activities
 * react; the receiver also drops any intent unless this activity is the app's latest. Probe lists
 * reach onProbesUpdated both from that broadcast and from a lifecycle-bound view model. The first
 * activity created installs a process-wide crash handler that writes a log before passing the
 * crash on, and version, news and account checks run through server callbacks.
 */
package com.alnero.meater_app.meaterPlatform;

import android.annotation.TargetApi;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.AddPasswordForGoogleFBActivity;
import com.alnero.meater_app.activities.BlockFirmwareUpdateActivity;
import com.alnero.meater_app.activities.CookGraphActivity;
import com.alnero.meater_app.activities.DeviceConnectionActivity;
import com.alnero.meater_app.activities.GoogleFaceBookRegistrationActivity;
import com.alnero.meater_app.activities.MEATERPlusFirmwareUpdateActivity;
import com.alnero.meater_app.activities.ProbeHighTemperatureWarningActivity;
import com.alnero.meater_app.activities.SignInActivity;
import com.alnero.meater_app.activities.WebViewActivity;
import com.alnero.meater_app.app.GATracking;
import com.alnero.meater_app.app.MeaterApi;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.autoscan.ScanDevice;
import com.alnero.meater_app.autoscan.ScanDeviceSet;
import com.alnero.meater_app.data.DevicesType;
import com.alnero.meater_app.data.MEATERDialog;
import com.alnero.meater_app.data.Meats;
import com.alnero.meater_app.data.UiAlarm;
import com.alnero.meater_app.data.Versions;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.fragment.TemperatureGraphFragment;
import com.alnero.meater_app.meaterLink.DeviceManager;
import com.alnero.meater_app.meaterLink.MEATERCloudAccount;
import com.alnero.meater_app.meaterLink.MEATERCloudMQTT;
import com.alnero.meater_app.meaterLink.MLdebug;
import com.alnero.meater_app.meaterLink.MeaterLinkAddress;
import com.alnero.meater_app.meaterLink.MeaterLinkProbe;
import com.alnero.meater_app.network.MeaterCloudAccountResponse;
import com.alnero.meater_app.network.ServerInfoNewsResult;
import com.alnero.meater_app.network.Sync;
import com.alnero.meater_app.permission.PermissionType;
import com.alnero.meater_app.permission.Permissions;
import com.alnero.meater_app.utils.FileUtils;
import com.alnero.meater_app.utils.ScreenDimmer;
import com.alnero.meater_app.utils.ServerUtils;
import com.alnero.meater_app.utils.SoundManager;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.versions.AppVersion;
import com.alnero.meater_app.versions.FirmwareVersion;
import com.alnero.meater_app.viewmodel.MeaterProbeInMemoryVM;
import com.alnero.meater_app.views.DialogSingleton;
import com.alnero.meater_app.views.MEATERFontSize;
import com.alnero.meater_app.views.MeaterCustomDialog;
import com.alnero.meater_app.views.MeaterSingleton;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.MeaterPeripheral;
import model.MeaterProbe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Abstract: subclasses override the protected hooks (pageTrackingName, canAskAboutFirmwareUpdate,
 * onProbeDisconnectionExceeded and the on... handlers) to change what a broadcast does. The
 * ServerInfoNewsResult methods receive the results of the version request made in onStart.
 */
public abstract class BaseAppCompatActivity extends BaseTrackerActivity implements ServerInfoNewsResult {

    public static final boolean DEBUG_LOST_NOTIF = false;
    /**
     * Wall-clock millis, set at the start of every onResume and onPause of any subclass; being
     * static, they hold the most recent resume and pause across all activities.
     */
    public static long lastStarted;
    public static long lastStopped;
    private static final String TAG = "MeaterDump";
    /**
     * Last cloud state reported by the service, shared by all activities; it starts as
     * Disconnected and is written only by onMeaterCloudStateChanged.
     */
    public static MEATERCloudMQTT.ConnectionState cloudConnectionState = MEATERCloudMQTT.ConnectionState.Disconnected;
    /**
     * Crash-type labels written into the crash record by SaveCrash; in this class only the first
     * is passed, by the handler installed in onCreate.
     */
    public static String CRASH_LOG_FILE_MAIN = "crash_ui";
    public static String CRASH_LOG_FILE_THREAD = "crash_thread";
    public static String CRASH_LOG_FILE_HANDLER = "crash_handler";
    /**
     * Request code for the high-temperature warning screen started in onProbesUpdated, so
     * subclasses can recognise its result.
     */
    protected static final int HIGH_TEMPERATURE_RESULT = 101;
    /**
     * Process-wide handler built by the first activity's onCreate; later activities compare the
     * current default against it so it is installed only once.
     */
    private static Thread.UncaughtExceptionHandler handleAppCrash;
    /**
     * Set by the first SaveCrash call and never cleared, so a crash while dumping, or any later
     * crash, writes nothing more.
     */
    private static boolean exceptionDumpOngoing = false;
    public AudioManager audio;
    protected FirmwareVersion firmwareVersion = FirmwareVersion.sharedInstance();
    /**
     * The have... flags below are static, so each one-time prompt or warning appears at most once
     * per process, whichever activity shows it; nothing in this class resets them.
     */
    public static boolean haveAskedAboutBlockFirmwareUpdate = false;
    public static boolean haveAskedAboutMEATERPlusFirmwareUpdate = false;
    static boolean haveWarnedUserAboutV1ProbeWithMEATERPlus = false;
    public static boolean haveWarnedDeviceLowBattery = false;
    public static boolean haveWarnedBlockEmptyBattery = false;
    public static boolean haveWarnedUserBlockInvalidIp = false;
    /**
     * The MEATERDialog alert currently on screen, if any; set only by presentDialog and cleared by
     * the close... methods, which is how a hide broadcast finds the dialog to dismiss.
     */
    public MEATERDialog visibleDialog = null;
    /**
     * The default handler seen when this instance was created; the crash lambda forwards to the
     * installing activity's copy, which holds the handler in place before the app's own was set.
     */
    private Thread.UncaughtExceptionHandler androidDefaultUEH;
    public boolean requestedTermsAndCondition = false;
    /**
     * Last sequence numbers seen on probe and discovery broadcasts; reset to -1 in each onStart.
     */
    private int testSetupSeqNum;
    private int testDiscoverySeqNum;
    /**
     * Devices found by discovery that wait here to be paired one by one by pairNextScannedDevice.
     */
    private final ScanDeviceSet scanDeviceSet = new ScanDeviceSet();
    /**
     * Created during construction, so it posts to the thread the activity is built on; onStop
     * clears its pending retries.
     */
    private final Handler autoPairingHandler = new Handler();
    /**
     * Dispatches each registered action to a handler method; registered in onStart and
     * unregistered in onStop.
     */
    private BroadcastReceiver mlBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Don't process any intent if we don't have a reference the activity we are supposed to send the intent to.
            if (getApplication() == null || ((MeaterApp) getApplication()).getLatestActivity() != context) {
                return;
            }

            // Every handled action needs an extras bundle; an intent without extras is ignored
            // whatever its action.
            Bundle b = intent.getExtras();
            if (b == null) {
                return;
            }

            // Probe events
            if (intent.getAction().equals("meater.com.meaterplus.incompatible.probe")) {
                warnUserAboutV1ProbeWithMEATERPlus();
            } else if (intent.getAction().equals("meater.com.block.firmware.update")) {
                // The block address travels as a string and is parsed back here; whether the
                // update prompt appears is decided by onBlockNeedsFirmwareUpdate.
                MeaterLinkAddress address = MeaterLinkAddress.fromString(b.getString("block_address"));
                onBlockNeedsFirmwareUpdate(address);
            } else if (intent.getAction().equals("meater.com.meaterplus.firmware.update")) {
                long serialNumber = b.getLong("meater_plus_serial_number");
                onMEATERPlusNeedsFirmwareUpdate(serialNumber);
            } else if (intent.getAction().equals("meater.com.probes")) {
                ArrayList<MeaterProbe> probes = b.getParcelableArrayList("probes");
                int currentSetupSeqNum = b.getInt("testSeq");
                checkSeqNum("SETUP", testSetupSeqNum, currentSetupSeqNum);
                testSetupSeqNum = currentSetupSeqNum;

                // Same entry point the view-model observer uses, so screen-on state, the
                // high-temperature warning and the frozen check run for both sources.
                onProbesUpdated(probes);
                for (MeaterProbe p : probes) {
                    if (p.isCookingOngoing()) {
                        if (Build.VERSION.SDK_INT < 23) {
                            askToDisableDozeModeIfNeeded();
                        }
                        break;
                    }
                }
            } else if (intent.getAction().equals("meater.com.device.discovery")) {
                int currentDiscoverySeqNum = b.getInt("testSeq");
                checkSeqNum("DISCOVERY", testDiscoverySeqNum, currentDiscoverySeqNum);
                testDiscoverySeqNum = currentDiscoverySeqNum;

                // Discovery carries only a serial number; onDeviceDiscovered looks the peripheral
                // up in the device manager.
                onDeviceDiscovered(b.getLong("serialNumber"));
            } else if (intent.getAction().equals("meater.google.fb.password")) {
                checkAccountHasPassword();
            } else if (intent.getAction().equals("meater.com.link.cloud")) {
                int state = b.getInt("cloudState");
                // The cloud state arrives as its int value and is mapped back to the enum in
                // onMeaterCloudStateChanged.
                onMeaterCloudStateChanged(state);
            } else if (intent.getAction().equals("meater.com.ble")) {
                boolean bleDeviceNeedsRestart = b.getBoolean("ble_device_needs_restart");
                if (bleDeviceNeedsRestart) {
                    onWarnUserToRestartDevice();
                }
            } else if (intent.getAction().equals("meater.cook.finish")) {
                long cookId = b.getLong("cook_finish");
                long probeSerialNumber = b.getLong("cook_finish_probe");
                onMeaterProbeCookFinish(cookId, probeSerialNumber);
            } else if (intent.getAction().equals("meater.service.alert")) {
                // Alerts are ignored when no service instance exists.
                if (MeaterLinkService.getSharedService() == null) return;

                String probeDescription = b.getString("alert_probe_description");
                String alertMessage = b.getString("alert_message");
                UiAlarm alarm = b.getParcelable("meater.service.alert_alarm");
                Uri alertStringId = b.getParcelable("meater.service.alert_sound_uri");
                long probeSerialNumber = b.getLong("alert_probe_serial_number");
                int alertIcon = b.getInt("meater.service.alert_alert_icon", 0);
                // The probe is read from the in-memory database by serial number and may be null;
                // getAlertIcon and showOnScreenAlertMessage accept a null probe.
                MeaterProbe probe = AppDatabase.getInMemoryAppDatabase(BaseAppCompatActivity.this)
                        .probeDao().getProbeBySerialNumber(probeSerialNumber);
                MeaterLinkProbe.AlertType type = MeaterLinkProbe.AlertType.fromOrdinal(b.getInt("meater.service.hide_alert_type"));

                // 0, which is also the default when the extra is missing, means the service sent
                // no icon, so one is chosen from the probe and alert type.
                if (alertIcon == 0) {
                    alertIcon = getAlertIcon(probe, type);
                }
                // The last argument makes this a post-cook dialog when the user preference says
                // notifications should not expire automatically.
                showOnScreenAlertMessage(probeDescription, alertMessage, type, alertStringId, alertIcon, probe, alarm,
                        !MeaterApp.getUserPref().notificationsShouldAutomaticallyExpire());
                // intent is fired if the alert needs to be hidden
            } else if (intent.getAction().equals("meater.service.hide_alert")) {
                // The narrowest match wins. An alarm in the intent closes only the dialog for that
                // probe and alarm; otherwise NONE closes any alert for the probe, and any other
                // type closes only that probe's alert of that type. For example, serial 42 with
                // COOK_STATE_ALERT leaves a connection alert for probe 42 on screen.
                long alert_probe_serial_number_leaving = b.getLong("alert_probe_serial_number");
                MeaterLinkProbe.AlertType alertTypeToClose = MeaterLinkProbe.AlertType.fromOrdinal(b.getInt("meater.service.hide_alert_type"));
                UiAlarm alarm = b.getParcelable("meater.service.alert_alarm");
                if (alarm != null) {
                    closeDialogForAlarm(alert_probe_serial_number_leaving, alarm);
                } else {
                    if (alertTypeToClose == MeaterLinkProbe.AlertType.NONE) {
                        closeDialogForProbe(alert_probe_serial_number_leaving);
                    } else {
                        closeDialogForProbeWithType(alert_probe_serial_number_leaving, alertTypeToClose);
                    }
                }
            } else if (intent.getAction().equals("greater_ml_version")) {
                String title = getString(R.string.greater_ml_version_alert_title);
                // Joins three text resources with newlines into one description; this alert has no
                // probe, alarm or sound.
                String description = Utils.getStrings(getApplicationContext(), "\n", new int[]{R.string.greater_ml_version_alert_text, R.string.greater_ml_version_alert_text2, R.string.greater_ml_version_alert_text3});
                showOnScreenAlertMessage(title, description, MeaterLinkProbe.AlertType.NONE, null, Utils.getAlertImage(-1), null,null, false);
            } else if (intent.getAction().equals("ble_disconnection_exceeded")) {
                onProbeDisconnectionExceeded();
            } else if (intent.getAction().equals("meater.low.battery.Alert")) {
                // A missing level defaults to -1, which warnUserAboutLowBattery treats as unknown
                // and ignores; a missing type defaults to 1.
                int lbp = b.getInt("meater.low.battery.level", -1);
                int deviceType = b.getInt("meater.low.battery.type", 1);
                warnUserAboutLowBattery(deviceType, lbp);
            } else if (intent.getAction().equals("meater.invalid.ip")) {
                ShowInvalidIpAddressAlert();
            } else if (intent.getAction().equals("meater.block.cook.setup.response")) {
                ShowBlockCookSetUpNoResponse();
            }

        }
    };

    /**
     * Cleared while an email check is in flight, so repeated password broadcasts start only one
     * request.
     */
    public boolean canDoEmailCheckRequest = true;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only change the shorterName and the cook name if we actually see a language change. We indicate this by
        // checking if we are looking at a new language.
        if (!MeaterSingleton.currentLocale.equals(newConfig.locale.getLanguage())) {
            // Stores the default locale's language, which is the value compared on the next
            // configuration change; meats, short display names and sounds are reloaded only when
            // it differs.
            MeaterSingleton.currentLocale = Locale.getDefault().getLanguage();
            Utils.setShorterMeatDisplayNameIndicator();
            Meats.loadMeats(this);

            SoundManager.resetSoundManger();
        }

        // Font sizes are recomputed on every configuration change, not only on a language change.
        MEATERFontSize.calculateFontSize(this);

    }

    /**
     * Only coarse location is checked.
     */
    public boolean userHasGrantedLocationAccess() {
        return Permissions.permitted(this, PermissionType.ACCESS_COARSE_LOCATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Computed on every create, so each new activity uses sizes for the current configuration.
        MEATERFontSize.calculateFontSize(this);

        try {
            // Devices flagged by the amazon_device resource keep their natural orientation without
            // following the sensor, and all others are locked to portrait. An
            // IllegalStateException from this call is logged and creation continues.
            setRequestedOrientation(getResources().getBoolean(R.bool.amazon_device) ?
                    ActivityInfo.SCREEN_ORIENTATION_NOSENSOR :
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        catch (IllegalStateException e) {
            MLdebug.d(e.getMessage());
        }

        final BaseAppCompatActivity activity = this;
        // The view model is scoped to this activity, and its paired probe list is observed with
        // this activity as lifecycle owner. LiveData therefore calls onProbesUpdated only while
        // the activity is at least started, and stops on destroy.
        final MeaterProbeInMemoryVM mainVM = ViewModelProviders.of(this).get(MeaterProbeInMemoryVM.class);
        final Observer<List<MeaterProbe>> probesObserver = probes -> activity.onProbesUpdated(probes);
        mainVM.getPairedProbeList().observe(this, probesObserver);

        // Reads the current default crash handler. If it is already this class's handler, an
        // earlier activity installed it and this one stops here; otherwise the current default is
        // wrapped.
        androidDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
        // Setup handler for uncaught exceptions.
        if (androidDefaultUEH == handleAppCrash) {
            return;
        }
        // Writes the crash record, then hands the crash to the previous default so the process
        // still terminates the way the platform would.
        handleAppCrash = (thread, e) -> {
            // write the crash to the log file
            SaveCrash(thread, e, CRASH_LOG_FILE_MAIN);
            // re-throw critical exception further to the os (important)
            activity.androidDefaultUEH.uncaughtException(thread, e);
        };
        Thread.setDefaultUncaughtExceptionHandler(handleAppCrash);

        // Audio manager kept for subclasses; volume keys in this class go through SoundManager
        // instead.
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reset on each start, because broadcasts sent while the activity was stopped were not
        // received.
        testDiscoverySeqNum = -1;
        testSetupSeqNum = -1;

        IntentFilter filter = new IntentFilter();
        filter.addAction("meater.com.block.firmware.update");
        filter.addAction("meater.com.meaterplus.firmware.update");
        filter.addAction("meater.com.device.discovery");
        filter.addAction("meater.com.probes");
        filter.addAction("meater.com.link.cloud");
        filter.addAction("meater.cook.finish");
        filter.addAction("meater.connection.lost");
        filter.addAction("meater.com.meaterplus.incompatible.probe");
        filter.addAction("meater.com.ble");
        filter.addAction("meater.service.alert");
        filter.addAction("meater.service.hide_alert");
        filter.addAction("greater_ml_version");
        filter.addAction("service_crash");

        filter.addAction(Intent.ACTION_LOCALE_CHANGED);

        filter.addAction("ble_disconnection_exceeded");
        filter.addAction("meater.google.fb.password");
        filter.addAction("meater.low.battery.Alert");
        filter.addAction("meater.invalid.ip");
        filter.addAction("meater.block.cook.setup.response");

        // Paired with the unregister in onStop, so a stopped activity gets no broadcasts.
        this.registerReceiver(mlBroadcastReceiver, filter);

        // Ask the running service to send the current probe data to the UI.
        if (MeaterLinkService.getSharedService() != null && MeaterLinkService.isRunning()) {
            // Lets a freshly started screen show current probes without waiting for the service's
            // next update.
            MeaterLinkService.getSharedService().triggerToSendProbeData();
        }

        // Version info is fetched on every start except the app's first; results arrive at this
        // activity's onFetchVersionInformation, onFetchNews or onFetchError.
        if (!MeaterApp.getUserPref().isAppStartFirstTime()) {
            Sync.getInstance().getVersionInfo(this, this);
        }
        // Both server checks run with no callback.
        ServerUtils.checkServerIsRunning(null);
        ServerUtils.checkOffers(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Also closes any MEATERDialog alert so it does not outlive the pause; later hide
        // broadcasts then find visibleDialog null.
        lastStopped = System.currentTimeMillis();
        closeCurrentDialog();
        // Zero animation resources, so the transition away from this screen has no animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        // Timestamp is taken before super.onResume, so it comes before anything the resume does.
        lastStarted = System.currentTimeMillis();
        super.onResume();
        // Re-evaluated on resume because a cook may have started or ended while the screen was
        // hidden; onProbesUpdated also re-evaluates it on every probe update.
        enableOrDisableScreenTurningOff();
        GATracking.trackScreenView(this, pageTrackingName());

        // Restarts the dimming timer; onUserInteraction restarts it on every touch or key as well.
        ScreenDimmer.sharedScreenDimmer().startTimer(this);
    }

    // Disable screen timeout while cook is ongoing.
    protected void enableOrDisableScreenTurningOff() {
        // Both conditions must hold: the user preference and an ongoing cook. If either is false
        // the flag is cleared and the system timeout applies.
        if (MeaterApp.getUserPref().keepScreenOn() && MeaterLinkService.haveOngoingCook()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes both the tracked MEATERDialog and whatever DialogSingleton holds. It also cancels
        // any pending auto-pairing retry, so a stopped activity cannot open a pairing screen.
        closeCurrentDialog();
        DialogSingleton.close(this);
        autoPairingHandler.removeCallbacksAndMessages(null);

        if (mlBroadcastReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; that case is only logged.
            try {
                this.unregisterReceiver(mlBroadcastReceiver);
            } catch (Exception e) {
                MLdebug.d("unregisterReceiver which was not register :");
            }

        }
    }

    /**
     * Name passed to GATracking.trackScreenView in onResume; it is null here, and subclasses
     * override it to name their screen.
     */
    protected String pageTrackingName() {
        return null;
    }

    @Override
    public void onUserInteraction() {
        ScreenDimmer.sharedScreenDimmer().startTimer(this);
    }

    /**
     * Prompts at most once per process and only if canAskAboutFirmwareUpdate allows. In this class
     * that returns false, so without an override the broadcast has no effect.
     */
    protected void onBlockNeedsFirmwareUpdate(MeaterLinkAddress address) {
        if (!haveAskedAboutBlockFirmwareUpdate && canAskAboutFirmwareUpdate()) {
            askToUpdateFirmwareForBlockAtAddress(address);
        }
    }

    protected void askToUpdateFirmwareForBlockAtAddress(MeaterLinkAddress address) {
        // The flag is set before the dialog is built, so a second broadcast arriving while the
        // dialog is shown does not open another.
        haveAskedAboutBlockFirmwareUpdate = true;

        // Not cancelable, so the user must pick Install or Later. Install starts the block update
        // screen with the address as a string extra; Later only dismisses, and with the flag set
        // the prompt is not shown again in this process.
        final MeaterCustomDialog dialog = new MeaterCustomDialog(this, getString(R.string.update_your_meater_block_title), getString(R.string.update_your_meater_block_text));

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setPositiveButtonText(getString(R.string.install_btn));
        dialog.setNegativeButtonText(getString(R.string.later_label));
        dialog.show();
        final TextView yesButton = (TextView) dialog.findViewById(R.id.btn_yes);
        if (yesButton != null) {
            // This code will always run on the UI thread, therefore is safe to modify UI elements.
            yesButton.setOnClickListener(view -> {
                dialog.dismiss();
                Intent intent = new Intent(BaseAppCompatActivity.this, BlockFirmwareUpdateActivity.class);
                intent.putExtra("block_ip_address", address.toString());
                startActivity(intent);
            });
        }

        final TextView neButton = (TextView) dialog.findViewById(R.id.btn_no);
        if (neButton != null) {
            // This code will always run on the UI thread, therefore is safe to modify UI elements.
            neButton.setOnClickListener(view -> {
                dialog.dismiss();
            });
        }
    }

    protected void onMEATERPlusNeedsFirmwareUpdate(long serialNumber) {
        // Same once-per-process gate as for the block, with its own flag.
        if (!haveAskedAboutMEATERPlusFirmwareUpdate && canAskAboutFirmwareUpdate()) {
            askToUpdateFirmwareForMEATERPlus(serialNumber);
        }

    }

    protected void askToUpdateFirmwareForMEATERPlus(long serialNumber) {
        // Install opens MEATERPlusFirmwareUpdateActivity with the serial number; Later only
        // dismisses, and the flag keeps the prompt from returning in this process.
        haveAskedAboutMEATERPlusFirmwareUpdate = true;

        final MeaterCustomDialog dialog = new MeaterCustomDialog(this, getString(R.string.update_your_meater_plus_title), getString(R.string.update_your_meater_block_text));

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setPositiveButtonText(getString(R.string.install_btn));
        dialog.setNegativeButtonText(getString(R.string.later_label));
        dialog.show();
        final TextView yesButton = (TextView) dialog.findViewById(R.id.btn_yes);
        if (yesButton != null) {
            // This code will always run on the UI thread, therefore is safe to modify UI elements.
            yesButton.setOnClickListener(view -> {
                dialog.dismiss();
                Intent intent = new Intent(BaseAppCompatActivity.this, MEATERPlusFirmwareUpdateActivity.class);
                intent.putExtra("ms_serail", serialNumber);
                startActivity(intent);
            });
        }

        final TextView neButton = (TextView) dialog.findViewById(R.id.btn_no);
        if (neButton != null) {
            // This code will always run on the UI thread, therefore is safe to modify UI elements.
            neButton.setOnClickListener(view -> {
                dialog.dismiss();
            });
        }
    }

    /**
     * Default gate for both firmware prompts; subclasses that can show them override it to return
     * true.
     */
    protected boolean canAskAboutFirmwareUpdate() {
        return false;
    }

    /**
     * Receives the whole probe list on each update. A probe needing a high-temperature warning
     * opens the warning screen, unless one is already visible, and skips the frozen check; every
     * other probe goes through checkFrozenAlert. For example, with probe A needing the warning and
     * a cold probe B, A opens the warning and B may raise the frozen dialog.
     */
    protected void onProbesUpdated(List<MeaterProbe> probes) {
        enableOrDisableScreenTurningOff();

        for (MeaterProbe probe : probes) {
            if (probe.needToShowHighTemperatureWarning()) {
                if (ProbeHighTemperatureWarningActivity.getVisibleActivity() == null) {
                    // Only open the high temperature warning if it isn't already visible.
                    GATracking.trackEvent(this, "ProbeTemperatureWarning", "ShowWarning", Utils.getFormattedCookNameForAnalytics(probe), Long.valueOf(probe.getInternalTemp(true)));
                    Intent i = new Intent(this, ProbeHighTemperatureWarningActivity.class);
                    i.putExtra("probe_serial", probe.getSerialNumber());
                    // Started for result with HIGH_TEMPERATURE_RESULT so the calling subclass can
                    // react when the warning closes.
                    startActivityForResult(i, HIGH_TEMPERATURE_RESULT);
                }

                continue;
            }

            checkFrozenAlert(probe);

        }
        // On API 23 and up, the first probe with an ongoing cook triggers the battery-optimisation
        // prompt, which itself runs at most once per process.
        if (Build.VERSION.SDK_INT >= 23) {
            for (MeaterProbe p : probes) {
                if (p.isCookingOngoing()) {
                    askToDisableDozeModeIfNeeded();
                    break;
                }
            }
        }
    }

    protected void onWarnUserToRestartDevice() {
        // Plain notice with a single OK button; there is no once-flag, so each restart broadcast
        // shows a new dialog.
        final MeaterCustomDialog dialog = new MeaterCustomDialog(this, getString(R.string.meater_having_problem_connection_title), getString(R.string.meater_having_problem_connection_text));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setPositiveButtonText(getString(R.string.ok_label));
        dialog.show();
        final TextView yesButton = (TextView) dialog.findViewById(R.id.btn_yes);
        if (yesButton != null) {
            // This code will always run on the UI thread, therefore is safe to modify UI elements.
            yesButton.setOnClickListener(view -> dialog.dismiss());
        }

    }

    protected void onMeaterCloudStateChanged(int state) {
        MLdebug.d("UI notified by ML cloud state: " + state);

        // Stored before any branch, so every state updates the shared value, not only the two
        // handled below.
        cloudConnectionState = MEATERCloudMQTT.ConnectionState.fromValue(state);
        // Bad credentials wipe the stored cloud login and tell the user. A Connected state instead
        // starts the terms check, which runs once per activity unless it failed.
        if (state == MEATERCloudMQTT.ConnectionState.BadCredentials.getValue()) {
            MeaterApp.getUserPref().clearCloudCredentials();

            final MeaterCustomDialog dialog = new MeaterCustomDialog(this, getString(R.string.failed_to_connect_to_meater_cloud_title), getString(R.string.failed_to_connect_to_meater_cloud_text));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setPositiveButtonText(getString(R.string.ok_label));
            dialog.show();
            final TextView yesButton = (TextView) dialog.findViewById(R.id.btn_yes);
            if (yesButton != null) {
                // This code will always run on the UI thread, therefore is safe to modify UI elements.
                yesButton.setOnClickListener(view -> dialog.dismiss());
            }
        } else if (cloudConnectionState == MEATERCloudMQTT.ConnectionState.Connected) {
            checkUpdatedTermsAndConditions();
        }
    }

    protected void onMeaterProbeCookFinish(long cookId, long probeSerialNumber) {
        // Opens the cook summary graph; the graph context goes as an enum ordinal, the cook id
        // under CI and the probe serial under s_n.
        Intent i = new Intent(this, CookGraphActivity.class);
        i.putExtra("graph_context", TemperatureGraphFragment.GraphContext.CookSummary.ordinal());
        i.putExtra("CI", cookId);
        i.putExtra("s_n", probeSerialNumber);
        startActivity(i);
    }


    /**
     * With auto pairing on, a nearby device that is not paired joins the scan set.
     */
    protected void onDeviceDiscovered(long serialNumber) {
        // Does nothing unless auto pairing is on and a device manager exists. Unknown serials and
        // already paired peripherals are not added, but the pairing step still runs so waiting
        // entries can proceed.
        DeviceManager deviceManager = DeviceManager.getSharedManager();
        if (!MeaterApp.getUserPref().isAutoPairingEnabled() || deviceManager == null) {
            return;
        }
        MeaterPeripheral peripheral = deviceManager.peripheralWithSerialNumber(serialNumber);
        if (peripheral != null && !peripheral.isPaired()) {
            scanDeviceSet.add(peripheral);
        }
        pairNextScannedDevice();
    }

    /**
     * The device the scan set picks is paired on DeviceConnectionActivity, one at a time. The set
     * holds a probe seen over Bluetooth back for 10 s and a scan announces each device once, so
     * the set is asked again every second until it picks one.
     */
    private void pairNextScannedDevice() {
        // Cancels any pending retry first, so at most one retry is ever queued.
        autoPairingHandler.removeCallbacksAndMessages(null);
        // A non-null current device means one is being paired; nothing more starts until that
        // clears.
        if (!MeaterApp.getUserPref().isAutoPairingEnabled() || scanDeviceSet.current() != null) {
            return;
        }
        ScanDevice scanDevice = scanDeviceSet.next();
        if (scanDevice == null) {
            // Tries again in 1000 ms. The loop stops once a device is picked, auto pairing is
            // turned off, or onStop removes the callbacks.
            autoPairingHandler.postDelayed(this::pairNextScannedDevice, 1000);
            return;
        }
        // The connection screen gets the device type as its enum name and the serial number under
        // the IntentKey name.
        Intent intent = new Intent(this, DeviceConnectionActivity.class);
        intent.putExtra("DevicesType", scanDevice.device.getDevicesType().name());
        intent.putExtra(DeviceConnectionActivity.IntentKey.KEY_SERIAL_NUMBER.name(), scanDevice.device.getSerialNumber());
        startActivity(intent);
    }

    /**
     * Returns the service's current probe list when a service exists, otherwise an empty list.
     */
    protected ArrayList<MeaterProbe> getProbesSynchronously() {
        ArrayList<MeaterProbe> list = new ArrayList<>();

        if(MeaterLinkService.getSharedService() != null) {
            list = MeaterLinkService.getSharedService().getProbes();
        }

        return list;
    }

    private void checkSeqNum(String type, int currentSeq, int newSeq) {
    }

    private void warnUserAboutV1ProbeWithMEATERPlus() {
        // Shown once per process, not cancelable, with a single OK button.
        if (haveWarnedUserAboutV1ProbeWithMEATERPlus) {
            return;
        }
        haveWarnedUserAboutV1ProbeWithMEATERPlus = true;

        final MeaterCustomDialog dialog = new MeaterCustomDialog(this, getString(R.string.probe_not_compatible_with_meater_plus_title), getString(R.string.probe_not_compatible_with_meater_plus_text));

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setPositiveButtonText(getString(R.string.ok_label));
        dialog.setCancelable(false);
        dialog.show();
        final TextView yesButton = (TextView) dialog.findViewById(R.id.btn_yes);
        if (yesButton != null) {
            // This code will always run on the UI thread, therefore is safe to modify UI elements.
            yesButton.setOnClickListener(view -> dialog.dismiss());
        }
    }

    /**
     * Static, so the battery-optimisation question is considered once per process.
     */
    static boolean haveAskedToDisableBatteryOptimizations = false;

    @TargetApi(23)
    private void askToDisableDozeModeIfNeeded() {
        // Skipped below API 23, where the PowerManager exemption call is not available, while
        // another alert dialog is showing, or if already asked.
        if (Build.VERSION.SDK_INT < 23 || MeaterSingleton.isAlertDialogDisplaying || haveAskedToDisableBatteryOptimizations) {
            return;
        }
        // Set before the exemption check, so an app that is already exempt is not checked again
        // and never sees the dialog in this process.
        haveAskedToDisableBatteryOptimizations = true;

        final Intent intent = new Intent();
        final String packageName = getPackageName();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Already exempt, so there is nothing to ask.
        if (pm.isIgnoringBatteryOptimizations(packageName)) {
            return;
        }

        final MeaterCustomDialog dialog = new MeaterCustomDialog(this, getString(R.string.meater_needs_to_run_background_title), getString(R.string.meater_needs_to_run_background_text));

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setPositiveButtonText(getString(R.string.ok_label));
        dialog.setCancelable(false);
        dialog.show();
        final TextView yesButton = (TextView) dialog.findViewById(R.id.btn_yes);
        if (yesButton != null) {
            // This code will always run on the UI thread, therefore is safe to modify UI elements.
            yesButton.setOnClickListener(view -> {
                dialog.dismiss();
                {
                    // The exemption is re-checked at click time. If it was granted meanwhile, the
                    // general optimisation settings list opens; otherwise the system request for
                    // this package opens, with the package URI as data.
                    if (pm.isIgnoringBatteryOptimizations(packageName)) {
                        intent.setAction(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                    } else {
                        intent.setAction(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                        intent.setData(Uri.parse("package:" + packageName));
                    }
                    // Devices without a handler for the action only log.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        MLdebug.d("NO Activity Found  ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    }
                }
            });
        }

    }

    /**
     * Any visible alert is cancelled without running its confirm action before the new one is
     * built. The new dialog cannot be dismissed by back or an outside touch, and presentDialog
     * decides whether it is actually shown.
     */
    public void showOnScreenAlertMessage(String title, String desc, MeaterLinkProbe.AlertType type, Uri alertStringId,
                                         int alertIconInt, MeaterProbe probe, UiAlarm alarm, boolean isPostCook) {

        if (visibleDialog != null) {
            visibleDialog.cancelWithoutConfirmAction();
        }

        MEATERDialog meaterDialog = new MEATERDialog(this, type, alertStringId, isPostCook);
        meaterDialog.setTitleAndDescription(title, desc);
        meaterDialog.setIcon(alertIconInt);
        meaterDialog.setProbe(probe);
        meaterDialog.setAlarm(alarm);
        meaterDialog.setCancelable(false);
        meaterDialog.setCanceledOnTouchOutside(false);
        presentDialog(meaterDialog, type);
    }

    /**
     * Hook for the service's disconnection-limit broadcast; empty here, for subclasses to
     * override.
     */
    protected void onProbeDisconnectionExceeded() {
        //NO OP
    }

    /**
     * Static and process-wide, so it is callable from any thread's crash. The stack trace is
     * rendered to a string and written through Utils.saveStringsToFile together with version,
     * device, crash type, thread name and time as separate entries, then also printed to standard
     * error.
     */
    public static void SaveCrash(Thread t, Throwable e, String name) {
        // Guards against re-entry: if writing the record throws, the crash handler would call back
        // in here.
        if (exceptionDumpOngoing) {
            // crash in a crash (crash in exception dump)
            return;
        }
        exceptionDumpOngoing = true;

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);

        String crashInfo[] = {("MeaterVersion: " + Utils.getAppSwVersion()),
                ("MeaterDevice: " + Utils.getDeviceInfo()),
                ("CrashType: " + name),
                ("Thread: " + t.getName()),
                ("CrashTime: " + Utils.getCurrentTime()),
                sw.toString()};

        Utils.saveStringsToFile(crashInfo);

        e.printStackTrace();


    }

    /**
     * Absolute path of the app-private Logs directory; Context.getDir creates it if it is missing.
     */
    public static String logFolderName(Context context) {
        return context.getDir("Logs", Context.MODE_PRIVATE).getAbsolutePath();
    }

    /**
     * Raised once per process through MeaterSingleton.isFrozenWarningDisplayed, for a reading
     * below 16 that is not -1024. For example, readings 10 then 12 show one dialog, and readings
     * of 16 or more show none.
     */
    private void checkFrozenAlert(MeaterProbe result) {
        // -1024 marks a missing reading
        if (result.getInternalTempX() != -1024 && result.getInternalTempX() < 16 && !MeaterSingleton.isFrozenWarningDisplayed) {
            MeaterSingleton.isFrozenWarningDisplayed = true;
            // The message is the two text resources joined without a separator.
            StringBuffer warningMessage = new
                    StringBuffer(getString(R.string.low_temperature_detected_text)).append(getString(R.string.low_temperature_detected_text_1));

            final MeaterCustomDialog dialog = new MeaterCustomDialog
                    (this, getString(R.string.low_temperature_detected_title), warningMessage.toString());

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setPositiveButtonText(getString(R.string.got_it_label));
            dialog.setCancelable(false);
            dialog.show();
            final TextView yesButton = (TextView) dialog.findViewById(R.id.btn_yes);
            if (yesButton != null) {
                // This code will always run on the UI thread, therefore is safe to modify UI elements.
                yesButton.setOnClickListener(view -> dialog.dismiss());
            }
        }
    }

    /**
     * Once per process through haveWarnedUserBlockInvalidIp. Both buttons dismiss the dialog, and
     * the positive one does so only while the activity is not finishing.
     */
    private void ShowInvalidIpAddressAlert() {
        if (haveWarnedUserBlockInvalidIp) {
            return;
        }
        haveWarnedUserBlockInvalidIp = true;

        final MeaterCustomDialog dialog = new MeaterCustomDialog(this, getString(R.string.title_error), getString(R.string.block_ip_address_alert));

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setPositiveButtonText(getString(R.string.contact_support));
        dialog.setNegativeButtonText(getString(R.string.ok_label));
        dialog.show();

        final TextView yesButton = (TextView) dialog.findViewById(R.id.btn_yes);
        if (yesButton != null) {
            // This code will always run on the UI thread, therefore is safe to modify UI elements.
            yesButton.setOnClickListener(v -> {
                if (!isFinishing()) {
                    dialog.dismiss();
                }
            });
        }

        final TextView noButton = (TextView) dialog.findViewById(R.id.btn_no);
        if (noButton != null) {
            // This code will always run on the UI thread, therefore is safe to modify UI elements.
            noButton.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }
    }

    /**
     * No once-flag: each no-response broadcast shows another dialog with only an OK button.
     */
    private void ShowBlockCookSetUpNoResponse() {

        final MeaterCustomDialog dialog = new MeaterCustomDialog(this, getString(R.string.title_error), getString(R.string.block_no_response_alert));

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setNegativeButtonText(getString(R.string.ok_label));
        dialog.show();

        final TextView neButton = (TextView) dialog.findViewById(R.id.btn_no);
        if (neButton != null) {
            // This code will always run on the UI thread, therefore is safe to modify UI element
            neButton.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }
    }

    /**
     * Closes the visible alert only if it is tied to the given probe serial, whatever its type or
     * alarm; dialogs without a probe are left alone.
     */
    public void closeDialogForProbe(long alert_probe_serial_number_leaving) {
        if (visibleDialog == null || visibleDialog.getProbe() == null) {
            return;
        }
        MeaterProbe probe = visibleDialog.getProbe();
        if ((probe.getSerialNumber() == alert_probe_serial_number_leaving)) {
            visibleDialog.cancelWithoutConfirmAction();
            visibleDialog = null;
        }
    }

    /**
     * Needs both the probe serial and the alarm to match, with the alarm compared by
     * UiAlarm.equals; dialogs without a probe or alarm stay open.
     */
    public void closeDialogForAlarm(long alert_probe_serial_number_leaving, UiAlarm alarm) {
        if (visibleDialog == null) {
            return;
        }
        MeaterProbe probe = visibleDialog.getProbe();
        UiAlarm visibleAlarm = visibleDialog.getAlarm();

        if (probe == null || visibleAlarm == null) {
            return;
        }

        if ((probe.getSerialNumber() == alert_probe_serial_number_leaving) &&
                (visibleAlarm.equals(alarm))) {
            visibleDialog.cancelWithoutConfirmAction();
            visibleDialog = null;
        }
    }

    /**
     * Matches serial and alert type, so other alert types for the same probe stay visible.
     */
    public void closeDialogForProbeWithType(long alert_probe_serial_number_leaving, MeaterLinkProbe.AlertType alertTypeToClose) {
        if (visibleDialog == null) {
            return;
        }
        MeaterProbe probe = visibleDialog.getProbe();
        if (probe == null) return;

        if ((probe.getSerialNumber() == alert_probe_serial_number_leaving) && ((visibleDialog.getType() == alertTypeToClose))) {
            visibleDialog.cancelWithoutConfirmAction();
            visibleDialog = null;
        }
    }

    /**
     * Uses cancel(), whereas the close... methods use cancelWithoutConfirmAction.
     */
    public void closeCurrentDialog() {
        if (visibleDialog != null) {
            visibleDialog.cancel();
            visibleDialog = null;
        }
    }

    /**
     * During the app's first start only BLUETOOTH_OFF alerts are shown; others are dropped without
     * becoming visibleDialog. When an alert is shown, the previous one is cancelled first and the
     * new one becomes visibleDialog.
     */
    public void presentDialog(MEATERDialog dialog, MeaterLinkProbe.AlertType type) {
        if (type == MeaterLinkProbe.AlertType.BLUETOOTH_OFF || !MeaterApp.getUserPref().isAppStartFirstTime()) {
            closeCurrentDialog();
            dialog.show();
            visibleDialog = dialog;
        }
    }


    /**
     * Connection alerts, and any alert without a probe or of another type, pass fixed arguments to
     * Utils.getAlertImage. A cook-state alert with a known probe first maps the probe's meat type
     * to an image type.
     */
    private int getAlertIcon(MeaterProbe probe, MeaterLinkProbe.AlertType type) {
        int iconTypeInt = -1;

        if (type == MeaterLinkProbe.AlertType.CONNECTION_ALERT) {
            iconTypeInt = Utils.getAlertImage(iconTypeInt);
        } else if (probe != null && type == MeaterLinkProbe.AlertType.COOK_STATE_ALERT) {
            iconTypeInt = Utils.getAlertImageType(probe.getMeatType());
            iconTypeInt = Utils.getAlertImage(iconTypeInt);
        } else {
            iconTypeInt = Utils.getAlertImage(7);
        }

        return iconTypeInt;
    }

    /**
     * Volume keys are always consumed, on both press and release, and the press adjusts the music
     * stream with the system volume UI shown. If SoundManager has no audio manager yet, that press
     * only creates the shared sound manager, and the volume is unchanged until the next press.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN) {
                    if (SoundManager.mAudioManager != null)
                        SoundManager.mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    else
                        SoundManager.sharedSoundManager(this);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    if (SoundManager.mAudioManager != null)
                        SoundManager.mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    else
                        SoundManager.sharedSoundManager(this);
                }
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Sends the stored credentials to ask whether the account still has to accept updated terms.
     * Google and Facebook accounts send the stored password field as their token; others send
     * email and password.
     */
    private void checkUpdatedTermsAndConditions() {

        MeaterCloudAccountResponse request = new MeaterCloudAccountResponse();

        MEATERCloudAccount account = MeaterApp.getUserPref().getCloudCredentials();

        // requestedTermsAndCondition limits this to one request per activity instance. It is reset
        // on a network failure, or when the activity is finishing by the time the reply arrives.
        if (account != null && !requestedTermsAndCondition) {
            if (account.type == MEATERCloudAccount.AccountType.Google) {
                request.setGoogle_token(account.password);

            } else if (account.type == MEATERCloudAccount.AccountType.Facebook) {
                request.setFb_token(account.password);

            } else {
                request.setEmail(account.email);
                request.setPassword(account.password);
            }

            requestedTermsAndCondition = true;
            MeaterApi.getClient().checkUpdatedTermsAndConditions(request)
                    .enqueue(new retrofit2.Callback<MeaterCloudAccountResponse>() {
                @Override
                public void onResponse(@NonNull Call<MeaterCloudAccountResponse> call, @NonNull Response<MeaterCloudAccountResponse> response) {
                    MLdebug.d(response.message());

                    // A reply without a body leaves the flag set, so this instance does not ask
                    // again.
                    if (response.body() == null) {
                        return;
                    }

                    String status = response.body().getTermsAndConditionsState();
                    // Any non-null state other than accepted, ignoring case, counts as still
                    // pending.
                    if (status != null && !status.equalsIgnoreCase("accepted")) {

                        if (BaseAppCompatActivity.this.isFinishing()) {
                            requestedTermsAndCondition = false;
                            return;
                        }

                        // The terms screen opens once per process through the MeaterSingleton
                        // flag, and only while the service reports at least one probe. With no
                        // probes nothing opens, and the flag in this activity stays set.
                        if (!MeaterSingleton.termsConditionAlertDisplayed) {
                            if (getProbesSynchronously().size() > 0) {

                                Intent myIntent = new Intent(BaseAppCompatActivity.this, GoogleFaceBookRegistrationActivity.class);
                                myIntent.putExtra("tm_screen", true);
                                startActivity(myIntent);
                                MeaterSingleton.termsConditionAlertDisplayed = true;
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MeaterCloudAccountResponse> call, @NonNull Throwable t) {
                    requestedTermsAndCondition = false;
                    MLdebug.d(t.getMessage());
                }
            });
        }
    }

    @Override
    public boolean onFetchNews(Versions versions) {

        if (versions == null || versions.appNewsURL == null || isFinishing())
            return false;

        MLdebug.d("[onFetchNews]", this.getLocalClassName());
        Intent n = new Intent(this, WebViewActivity.class);
        n.putExtra("title", "");
        n.putExtra("isNewsItem", true);
        n.putExtra("url", versions.appNewsURL);
        startActivity(n);
        return true;
    }

    @Override
    public boolean onFetchVersionInformation(Versions versions, ByteBuffer bbFirmware, ByteBuffer bbFirmwareBLE) {

        // Returns false when nothing usable arrived. The app version check runs whenever a latest
        // app version is present, even if firmware images are missing; firmware versions and the
        // cache are updated only when both images and the shared FirmwareVersion exist.
        if (versions == null || versions.latestAppVersion == null || isFinishing()) {
            MLdebug.w("[versions] Main onFetchVersionInformation, versions or lastestAppVersion was null from server");
            return false;
        }

        MLdebug.d("[onFetchVersionInformation]", this.getLocalClassName());
        AppVersion.appVersionCheck(this, versions.latestAppVersion, versions.permittedSkips);
        MLdebug.i("[versions] Main onFetchVersionInformation", versions.toString());
        if (bbFirmware == null || bbFirmwareBLE == null || firmwareVersion == null) {
            MLdebug.i("[versions] Main onFetchVersionInformation has NULL firmwares");
            return false;
        }

        MLdebug.i("[versions] Main onFetchVersionInformation has firmwares");
        firmwareVersion.setVersions(versions, bbFirmware, bbFirmwareBLE);
        // We have the new firmwares. Update our cached values.
        FileUtils.setCacheVersions(this, versions, bbFirmware, bbFirmwareBLE);

        return true;
    }

    @Override
    public void onFetchError(boolean newsDetails, boolean noItem) {

        // Any fetch error triggers Sync's retry unless this activity is finishing; the two flags
        // are not examined.
        if (isFinishing()) return;

        MLdebug.d("[onFetchError]", this.getLocalClassName());
        Sync.getInstance().retry();
    }

    /**
     * Skips the launch when the app's latest activity is already the target screen, so repeated
     * checks do not stack copies. Normal accounts go to sign-in prefilled with the email; others
     * go to the add-password screen.
     */
    protected void showCorrectScreenForLogIn(boolean normalAccount, String email) {
        Activity currentActivity = ((MeaterApp) getApplication()).getLatestActivity();
        if (normalAccount) {
            if (currentActivity.getClass() != SignInActivity.class) {
                Intent i = new Intent(this, SignInActivity.class);
                i.putExtra("email", email);
                startActivity(i);
            }
        } else {
            if (currentActivity.getClass() != AddPasswordForGoogleFBActivity.class) {
                Intent i = new Intent(this, AddPasswordForGoogleFBActivity.class);
                startActivity(i);
            }
        }
    }

    private void checkAccountHasPassword() {

        MeaterCloudAccountResponse request = new MeaterCloudAccountResponse();

        MEATERCloudAccount account = MeaterApp.getUserPref().getCloudCredentials();

        // Needs stored credentials with an email, no request already in flight, and the
        // add-password screen not yet shown.
        if (account == null || account.email == null || !canDoEmailCheckRequest || MeaterSingleton.alreadyDisplayAddPasswordScreen) {
            return;
        }

        request.setEmail(account.email);
        // Cleared before sending; it is restored on an unsuccessful response or a failure, so a
        // later broadcast can try again.
        canDoEmailCheckRequest = false;
        MeaterApi.getClient().checkEmailAlreadyRegister(request)
                .enqueue(new retrofit2.Callback<MeaterCloudAccountResponse>() {
            @Override
            public void onResponse(@NonNull Call<MeaterCloudAccountResponse> call, @NonNull Response<MeaterCloudAccountResponse> response) {

                if (!response.isSuccessful()) {
                    canDoEmailCheckRequest = true;
                    return;
                }

                MLdebug.d(response.message());

                // A null account type leaves the flag cleared, so this instance makes no further
                // request.
                String status = response.body().getAccountType();
                if (status == null) {
                    return;
                }

                // Normal, ignoring case, keeps requests off and opens sign-in with the email. Any
                // other type opens the add-password screen, and the flag also stays off.
                if (status.equalsIgnoreCase("Normal")) {
                    canDoEmailCheckRequest = false;
                    showCorrectScreenForLogIn(true, account.email);
                } else {
                    showCorrectScreenForLogIn(false, null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MeaterCloudAccountResponse> call, @NonNull Throwable t) {
                canDoEmailCheckRequest = true;

            }
        });
    }

    /**
     * Only MEATER_BLOCK devices are handled, and -1 (unknown) is ignored. Any positive level
     * raises the low-battery alert once per process, and exactly 0 raises the empty-battery alert
     * once. For example, 15 then 0 shows both alerts, while 15 then 8 shows only the first.
     */
    private void warnUserAboutLowBattery(int deviceType, int batteryPercentage) {
        if (deviceType != DevicesType.MEATER_BLOCK.ordinal()) {
            return;
        }

        if (batteryPercentage == -1) {
            // N/A
            return;
        }

        if (!haveWarnedDeviceLowBattery && batteryPercentage > 0) {
            haveWarnedDeviceLowBattery = true;

            showOnScreenAlertMessage(
                    getString(R.string.high_temp_warning_screen_label_1),
                    getString(R.string.block_low_battery_alert),
                    MeaterLinkProbe.AlertType.LOW_BATTERY_ALERT, null,
                    Utils.getAlertImage(-1), null, null, false);
        }

        if (!haveWarnedBlockEmptyBattery && batteryPercentage == 0) {
            haveWarnedBlockEmptyBattery = true;

            showOnScreenAlertMessage(
                    getString(R.string.high_temp_warning_screen_label_1),
                    getString(R.string.block_empty_battery_alert),
                    MeaterLinkProbe.AlertType.LOW_BATTERY_ALERT, null,
                    Utils.getAlertImage(-1), null, null, false);

        }
    }

}
