/*
 * Decides when a probe's cook statistics are posted to the cloud over MQTT, using three fields
 * shared across calls: the last report time, the cook start time and the last cook state seen.
 * clearTimer is fed each cook state and moves the start time forward while no cook is running.
 * postCookInfoForProbe checks the probe's readings and connection, then asks timeToReport whether
 * a report is due. A report is due once the start delay has passed: at once on a cook state
 * change, otherwise once per report period.
 */
package com.alnero.meater_app.meaterLink;

import com.alnero.meater_app.protobuf.ProbeCookState;

// Take care of periodic calls to the cloud server
class CookInfoToCloud {

    public static final String TAG = "CookInfoToCloud";

    private long lastTimeReported;
    private long cookingStarted;
    /**
     * Starts as not started, so the first started or later state seen after the start delay counts
     * as a change and is reported at once.
     */
    private ProbeCookState prevState;

    CookInfoToCloud() {
        lastTimeReported = System.currentTimeMillis();
        prevState = ProbeCookState.COOK_STATE_NOT_STARTED;
    }

    /**
     * While the cook is not started or only configured, the start time keeps moving to now, so the
     * start delay counts from the last such call.
     */
    void clearTimer(ProbeCookState cookState) {
        // clear timer
        if ((cookState.equals(ProbeCookState.COOK_STATE_NOT_STARTED)) ||
                (cookState.equals(ProbeCookState.COOK_STATE_COOK_CONFIGURED))) {
            cookingStarted = System.currentTimeMillis();
        } else if (!cookState.equals(ProbeCookState.COOK_STATE_STARTED)) {
            // stop reporting
            lastTimeReported = 0;
        }

    }

    /**
     * While still inside the start delay the method returns before prevState is updated, so a
     * state change made during the delay is reported once the delay ends.
     */
    private boolean timeToReport(MeaterLinkProbe probe) {
        // report only once enough time has passed since start of cook

        if (System.currentTimeMillis() - cookingStarted < ProtocolParameters.REPORT_COOK_STAT_START_MS) {
            return false;
        }

        if (prevState != probe.getCookState()) {
            prevState = probe.getCookState();
            return true;
        }

        return (System.currentTimeMillis() - lastTimeReported >= ProtocolParameters.REPORT_COOK_STAT_PERIOD_MS);

    }

    void postCookInfoForProbe(MeaterLinkProbe probe) {

        // A probe whose ambient reading is below 50 is never reported, whatever the timers say.
        if (probe.mMeaterProbe.getAmbientTemp(true) < 50) {
            return;
        }
        // make sure we are connected via BLE
        if (probe.mMeaterProbe.getConnectionType() != MLconnectionType.ble) {
            return;
        }
        // time to report
        if (timeToReport(probe)) {
            // Stamped before posting, so the next period counts from this attempt.
            lastTimeReported = System.currentTimeMillis();
            // The cook ID is shown as upper-case hex in the log, for example 255 becomes "FF".
            String id = Long.toHexString(probe.getCookId()).toUpperCase();
            MLdebug.d("MeaterCook stat to cloud, probe: " + probe.getSerialNumberString() + ", cookID: " + id);
            MEATERCloudMQTT.cloudMQTT().postCookStatsForProbe(probe);

        }

    }


}
