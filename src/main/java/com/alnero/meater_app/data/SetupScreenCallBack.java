/*
 * Callback that reports a connection by serial number and a refreshed network list.
 */
package com.alnero.meater_app.data;

import java.util.ArrayList;

public interface SetupScreenCallBack {

    void onConnectedToBlockScreen(String serialNumber);
    void networkListUpdated(ArrayList<SSIDs> ssidObjs);
}
