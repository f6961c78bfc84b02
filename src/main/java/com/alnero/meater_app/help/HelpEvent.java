/*
 * Drives in-app help for an Activity: event methods such as onHighTemperature or
 * onStillDisconnected go through prepHelp. prepHelp rejects the event unless the activity is
 * alive, the views exist and the article has not been offered since the history was last cleared.
 * showPrompt then slides a prompt in, closes it after five seconds and wobbles the first help
 * button. A tap goes through onClick, which opens the last accepted article by posting a JSON
 * report of the screen, account and known devices to the support help page in a WebViewActivity.
 * The set of shown articles and its start time are static and shared by every instance, while each
 * instance owns one Handler whose queue startDisconnectedDeviceCheck, showPrompt and resetTimer
 * empty and refill.
 */
package com.alnero.meater_app.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.WebViewActivity;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.ProbeParentDevice;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.meaterLink.MLdebug;
import com.alnero.meater_app.meaterLink.MeaterLinkDeviceManager;
import com.alnero.meater_app.meaterLink.ProtocolParameters;
import com.alnero.meater_app.utils.PeripheralComparator;
import com.alnero.meater_app.utils.Utils;
import com.alnero.meater_app.utils.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import model.MeaterPeripheral;
import model.MeaterProbe;

public class HelpEvent {
    private static final int LOW_BATTERY_LEVEL = 3;
    private static final int FIND_DEVICE_EXPIRY = 20 * 1000;
    private static final int PROMPT_TIME_SHOW = 5 * 1000;
    private static final long HOUR = 3600000;
    private static final long CACHED_EVENTS_EXPIRY_DEFAULT = 12 * HOUR;
    /**
     * Public and non-final, so the 12-hour history lifetime can be changed at run time; isNewHelp
     * reads it on every call.
     */
    public static long CACHED_EVENTS_EXPIRY = CACHED_EVENTS_EXPIRY_DEFAULT;
    public static final int WARN_NUM_DISCONNECTS_IN_COOK_OTHER = 30;
    public static final int WARN_NUM_DISCONNECTS_IN_COOK_MEATER_PLUS = 40;
    public static final int REQUEST_CODE_HELP_SCREEN = 3412;
    /**
     * Start of the current history window; it stays zero until init or clear(true) sets it, and
     * isNewHelp never expires the history while it is zero.
     */
    private static long mAppInitTime;
    private final Activity mActivity;
    private final Animation mSlideInRight, mSlideOutRight, mWobble;
    /**
     * Last article accepted by isNewHelp; onClick opens it.
     */
    private SupportArticle articleLink = SupportArticle.DEFAULT;
    /**
     * Static, so an article offered from one screen is not offered again from another until the
     * history expires or clear(true) runs.
     */
    private static final Set<SupportArticle> previousHelps = new TreeSet<>();
    private HelpEventCallback mHelpEventCallback;
    private boolean working = false;
    /**
     * A Handler built without a Looper binds to the creating thread's looper, so instances must be
     * created on a looper thread such as the main thread.
     */
    private Handler mHandler = new Handler();

    public static void init() {
        mAppInitTime = System.currentTimeMillis();
    }

    /**
     * A null activity is allowed: the animations stay null, and showArticle and prepHelp then
     * return early.
     */
    public HelpEvent(Activity activity) {
        mActivity = activity;
        mSlideInRight = activity == null ? null : AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_right);
        mSlideOutRight = activity == null ? null : AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_right);
        mWobble = activity == null ? null : AnimationUtils.loadAnimation(mActivity, R.anim.wobble);
    }

    public void clear() {
        clear(false);
    }

    public void clear(boolean clearHistory) {
        working = false;

        if (clearHistory) {
            // Clearing the history also restarts the expiry window, so the next expiry is measured
            // from now.
            mAppInitTime = System.currentTimeMillis();
            previousHelps.clear();
        }
    }

    public void showArticle(SupportArticle article) {
        if (mActivity == null || mActivity.isFinishing() || article == null) {
            return;
        }

        final HelpUserData data = new HelpUserData();
        data.trigger = article.page;
        data.screen = mActivity.getLocalClassName();
        data.cloud = "";

        // The account email is sent only when cloud credentials are stored.
        if (MeaterApp.getUserPref() != null && MeaterApp.getUserPref().getCloudCredentials() != null) {
            data.cloud = MeaterApp.getUserPref().getCloudCredentials().email;
        }

        data.devices = getDevices();
        String jsonBody = new Gson().toJson(data);
        MLdebug.d(jsonBody);
        startActivityWithBody(mActivity, SupportArticle.SUPPORT_URL, jsonBody, false);
    }

    /**
     * Opens the web view as a POST of body to url; the result comes back to the activity under
     * REQUEST_CODE_HELP_SCREEN.
     */
    public static void startActivityWithBody(Activity activity, String url, String body, boolean offerRequest) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra(WebViewActivity.WebViewKey.BODY.name(), body);
        intent.putExtra(WebViewActivity.WebViewKey.IS_POST_METHOD.name(), true);
        intent.putExtra(WebViewActivity.WebViewKey.OFFER_REQUEST.name(), offerRequest);
        activity.startActivityForResult(intent, HelpEvent.REQUEST_CODE_HELP_SCREEN);
    }

    public void startDisconnectedDeviceCheck(final HelpEventCallback helpEventCallback) {
        MLdebug.d("[HelpEvent] startDisconnectedDeviceCheck");
        final HelpEvent thisEvent = this;
        mHelpEventCallback = helpEventCallback;
        // Cancels any pending check or prompt close first, so repeated calls restart the 20-second
        // wait instead of stacking.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> {
            // resetTimer may have cleared the callback, so it is checked again when the delay
            // ends.
            if (thisEvent.mHelpEventCallback != null) {
                thisEvent.mHelpEventCallback.onDisconnectedCheck();
            }
        }, FIND_DEVICE_EXPIRY);
    }

    public void onStillDisconnected(View slidePrompt, View... wobbleButton) {
        if (prepHelp(SupportArticle.NO_DEVICE_CONNECTION, slidePrompt, wobbleButton)) {
            MLdebug.d("[HelpEvent] onStillDisconnected");
            showPrompt(slidePrompt, wobbleButton);
        }
    }

    public void resetTimer() {
        MLdebug.d("[HelpEvent] resetTimer");
        mHandler.removeCallbacksAndMessages(null);
        mHelpEventCallback = null;
        working = false;
    }

    public void animatePromptClose(View slidePrompt) {
        MLdebug.d("[HelpEvent] animatePromptClose");
        closePrompt(slidePrompt);
    }

    /**
     * Every button is made visible, but only the first one wobbles; a null or empty array does
     * nothing.
     */
    private void animateHelpButton(View... wobbleButton) {
        if (wobbleButton != null && wobbleButton.length > 0) {
            ViewUtils.setVisible(true, wobbleButton);
            wobbleButton[0].startAnimation(mWobble);
        }
    }

    /**
     * Records the article as shown; the history is cleared once it is older than CACHED_EVENTS_EXPIRY.
     *
     * @return true if the article has not been shown before
     */
    public boolean isNewHelp(SupportArticle article) {
        // Example: with the default 12-hour window, a call 13 hours after mAppInitTime clears the
        // set and restarts the window, so the article counts as new again.
        if (mAppInitTime > 0 && mAppInitTime + CACHED_EVENTS_EXPIRY < System.currentTimeMillis()) {
            clear(true);
        }

        if (!previousHelps.contains(article)) {
            previousHelps.add(article);
            articleLink = article;
            return true;
        }
        return false;
    }

    /**
     * Shared gate for the event methods: any null help button aborts. The article is recorded as
     * offered here, before showPrompt checks help support and the data connection, so a prompt
     * skipped there is not offered again until the history expires.
     */
    private boolean prepHelp(SupportArticle article, View slidePrompt, View... wobbleButton) {
        if (working || mActivity == null || mActivity.isFinishing()) {
            return false;
        }

        for (View button : wobbleButton) {
            if (button == null) {
                return false;
            }
        }

        return slidePrompt != null && isNewHelp(article);
    }

    public void animateOvercook(View overcookRing, View... wobbleButton) {
        if (prepHelp(SupportArticle.OVERCOOK, overcookRing, wobbleButton)) {
            MLdebug.d("[HelpEvent] animateOvercook");
            showPrompt(overcookRing, wobbleButton);
        }
    }

    public void onProbeBatteryLowCheck(boolean probeLowBattery, View slidePrompt, View... wobbleButton) {
        // The battery flag is tested first, so a normal battery never records the article as
        // offered.
        if (probeLowBattery && prepHelp(SupportArticle.CHARGING_PROBES, slidePrompt, wobbleButton)) {
            MLdebug.d("[HelpEvent] onProbeBatteryLowCheck");
            showPrompt(slidePrompt, wobbleButton);
        }
    }

    public void onHighTemperature(View slidePrompt, View... wobbleButton) {
        if (prepHelp(SupportArticle.HIGH_TEMPERATURE, slidePrompt, wobbleButton)) {
            MLdebug.d("[HelpEvent] onHighTemperature");
            showPrompt(slidePrompt, wobbleButton);
        }
    }

    public void onDisconnectWarning(View slidePrompt, View... wobbleButton) {
        if (prepHelp(SupportArticle.DISCONNECTIONS, slidePrompt, wobbleButton)) {
            MLdebug.d("[HelpEvent] onDisconnectWarning");
            showPrompt(slidePrompt, wobbleButton);
        }
    }

    /**
     * Opens the article most recently accepted by isNewHelp, or DEFAULT if none has been accepted.
     */
    public void onClick(View slidePrompt) {
        animatePromptClose(slidePrompt);
        showArticle(articleLink);
    }

    private void showPrompt(View slidePrompt, View... wobbleButton) {
        if (!Utils.supportsHelp() || !Utils.checkDataConnection(mActivity)) {
            return;
        }
        final HelpEvent thisEvent = this;
        working = true;
        // Cancels any pending disconnected check and clears its callback before the close is
        // scheduled; this also sets working back to false.
        resetTimer();
        slidePrompt.setVisibility(View.VISIBLE);
        slidePrompt.startAnimation(mSlideInRight);
        // After five seconds the prompt closes and the help button wobbles, unless the activity is
        // finishing by then.
        mHandler.postDelayed(() -> {
            thisEvent.working = false;
            if (!thisEvent.mActivity.isFinishing()) {
                thisEvent.closePrompt(slidePrompt);
                thisEvent.animateHelpButton(wobbleButton);
            }
        }, PROMPT_TIME_SHOW);
    }

    private void closePrompt(View slidePrompt) {
        working = false;
        resetTimer();
        // Nothing animates if the prompt is already hidden, so a second close does nothing
        // further.
        if (mActivity.isFinishing() || slidePrompt == null || slidePrompt.getVisibility() != View.VISIBLE) {
            return;
        }
        slidePrompt.startAnimation(mSlideOutRight);
        slidePrompt.setVisibility(View.GONE);
    }

    /**
     * Builds the report's device list from the in-memory probe database and the shared link
     * manager's parent devices; an empty probe list or a missing manager gives an empty list.
     */
    public ArrayList<HelpMeaterBaseDevice> getDevices() {
        final ArrayList<HelpMeaterBaseDevice> devices = new ArrayList<>();
        final AppDatabase appDatabase = AppDatabase.getInMemoryAppDatabase(mActivity);
        final List<MeaterProbe> probeListFromMem = appDatabase.probeDao().getAllProbesInMemory();

        if (probeListFromMem.isEmpty()) {
            return devices;
        }

        final MeaterLinkDeviceManager meaterLinkDeviceManager = MeaterLinkDeviceManager.getSharedManager();

        if (meaterLinkDeviceManager == null) {
            return devices;
        }

        List<ProbeParentDevice> parentDevices = meaterLinkDeviceManager.getProbeParentDevices();
        // Parents are sorted in natural order and children with PeripheralComparator, so the
        // report lists them in a fixed order.
        Collections.sort(parentDevices);

        for (ProbeParentDevice parentDevice : parentDevices) {
            HelpMeaterDevice meaterDevice = makeHelpMeaterDevice(parentDevice);

            // A parent is listed when the block-probes preference is off, or when its type is
            // ParentDeviceTypeMEATERPlus.
            if (!MeaterApp.getUserPref().isBlockProbesEnabled() || !(parentDevice.getType() != ProbeParentDevice.ParentDeviceType.ParentDeviceTypeMEATERPlus)) {
                List<MeaterPeripheral> parentDeviceChildDevices = parentDevice.getChildDevices();
                Collections.sort(parentDeviceChildDevices, new PeripheralComparator());
                ArrayList<HelpMeaterDeviceProbe> probeChildren = new ArrayList<>();

                for (MeaterPeripheral child : parentDeviceChildDevices) {
                    // Children are matched to in-memory probes by serial number; children with no
                    // match are left out.
                    MeaterProbe matchingProbe = getProbeFromParentList(child.getSerialNumber(), probeListFromMem);
                    if (matchingProbe != null) {
                        final HelpMeaterDeviceProbe childDevice = makeHelpMeaterDevice(matchingProbe);
                        probeChildren.add(childDevice);
                    }
                }
                meaterDevice.children = probeChildren;
                devices.add(meaterDevice);
            }
        }

        // Standalone probes are then added. With the block-probes preference on, every probe whose
        // isMEATERPlus() is false is added; with it off, only those whose probe id is zero.
        for (MeaterProbe probe : probeListFromMem) {
            if (probe.isMEATERPlus()) {
                continue;
            }

            if (MeaterApp.getUserPref().isBlockProbesEnabled()) {
                final HelpMeaterDeviceProbe meaterDeviceProbe = makeHelpMeaterDevice(probe);
                devices.add(meaterDeviceProbe);
                continue;
            }

            if (MeaterApp.getUserPref().isBlockProbesEnabled() || probe.getProbeId() == 0) {
                final HelpMeaterDeviceProbe helpProbe = makeHelpMeaterDevice(probe);
                devices.add(helpProbe);
            }
        }

        return devices;
    }

    /**
     * Linear search that returns the first probe with this serial, or null.
     */
    private MeaterProbe getProbeFromParentList(long serialNumber, List<MeaterProbe> probeList) {
        for (MeaterProbe probe : probeList) {
            if (probe.getSerialNumber() == serialNumber) {
                return probe;
            }
        }
        return null;
    }

    private HelpMeaterDeviceProbe makeHelpMeaterDevice(MeaterProbe probe) {
        final HelpMeaterDeviceProbe deviceProbe = new HelpMeaterDeviceProbe();
        // Probe identifiers are upper-cased, while parent identifiers are lower-cased.
        deviceProbe.identifier = probe.getSerialNumberString().toUpperCase();
        deviceProbe.online = probe.displayAsConnected();
        deviceProbe.type = probe.getProbeType().name();
        // Temperatures are copied only when the internal reading differs from the protocol
        // default; otherwise both keep their initial values from HelpMeaterDeviceProbe.
        if (probe.getInternalTempX() != ProtocolParameters.PROBE_DEFAULT_TEMPERATURE) {
            deviceProbe.internal = probe.getInternalTempX();
            deviceProbe.ambient = probe.getAmbientTempX();
        }
        return deviceProbe;
    }

    private HelpMeaterDevice makeHelpMeaterDevice(ProbeParentDevice parentDevice) {
        final HelpMeaterDevice device = new HelpMeaterDevice();

        device.identifier = parentDevice.getSerialNumberString().toLowerCase();
        device.online = parentDevice.isParentConnected();

        // Block-type parents get one label, and every other type gets the second.
        if (parentDevice.getType() == ProbeParentDevice.ParentDeviceType.ParentDeviceTypeMEATERBlock) {
            device.type = "MEATER Block";
        } else {
            device.type = "MEATER+";
        }

        return device;
    }

    /**
     * onDisconnectedCheck fires 20 seconds after startDisconnectedDeviceCheck unless resetTimer or
     * a new check cancels it first.
     */
    public interface HelpEventCallback {
        void onOvercooked();

        void onDisconnectedCheck();
    }
}
