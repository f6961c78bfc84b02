/*
 * Listener for a MEATER Plus firmware update: failure, progress and success, plus connection loss,
 * reconnection and resume.
 */
package com.alnero.meater_app.data;

public interface MeaterPlusUpdateFirmwareCallback {
    void onOtaUpdateFailed();
    void onOtaUpdateProgress();
    void onOtaUpdateSuccessful();
    void onMeaterPlusConnectionLost();
    void onMeaterPlusReconnected();
    void onMeaterPlusOTAResumed();

}
