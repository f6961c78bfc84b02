/*
 * Names the four waiting states of the block Wi-Fi setup, visible only within this package.
 */
package com.alnero.meater_app.activities;

enum BlockWiFiSetupState {
    WAITING_FOR_USER,
    WAITING_FOR_INITIAL_SETUP,
    WAITING_FOR_SCAN_RESULTS,
    WAITING_FOR_CONNECTION_RESULTS
}
