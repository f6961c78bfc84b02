/*
 * Guides a Block through Wi-Fi setup as a small state machine. The state field decides which Block
 * answers take effect, and fragments call back into the public methods as the user moves on.
 * onCreate shows the connecting screen and onPostCreate opens the BLE link. The first Wi-Fi report
 * unlocks the user's turn, moveToNetworkListFragment asks for a scan, and onChooseSSID sends the
 * credentials. The join result either finishes the setup or returns to the choosing screen with a
 * pending error. disconnectBLEConnection clears its field before disconnecting, which stops
 * onDisconnected from treating a deliberate close as a lost connection.
 */
package com.alnero.meater_app.activities;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alnero.meater_app.R;
import com.alnero.meater_app.data.SSIDs;
import com.alnero.meater_app.data.SetupScreenCallBack;
import com.alnero.meater_app.fragment.ConnectingToBlockFragment;
import com.alnero.meater_app.fragment.ConnectingToWifiFragment;
import com.alnero.meater_app.fragment.FinishWifiSetupFragment;
import com.alnero.meater_app.fragment.NetworkListFragment;
import com.alnero.meater_app.fragment.WiFiSignInFragment;
import com.alnero.meater_app.meaterLink.Ble.MEATERBLEConnection;
import com.alnero.meater_app.meaterLink.Ble.MEATERBlockBLEConnection;
import com.alnero.meater_app.meaterPlatform.BaseAppCompatActivity;
import com.alnero.meater_app.views.MeaterCustomDialog;

import java.util.ArrayList;

/**
 * Gives a Block in Wi-Fi setup mode ("block_serial_num", "block_mac_address") a Wi-Fi network
 * over BLE: connecting to the Block, the networks it sees, the password, the Block joining, done.
 * The screen shown registers itself as setupScreenCallBack. The result carries
 * "block_serial_num" and "block_set_up_complete".
 */
public class BlockWiFiSetupActivity extends BaseAppCompatActivity implements MEATERBlockBLEConnection.MEATERBlockBLEConnectionCallback {

    /**
     * Stays null until the Block reports its address over BLE.
     */
    public String blockWiFiMACAddress;
    /**
     * The last network sent to the Block, kept for the screens that show it.
     */
    public String choseWiFiNetworkName;
    /**
     * Whichever screen is showing sets this; while it is null, connection and scan results are not
     * passed on.
     */
    public SetupScreenCallBack setupScreenCallBack;
    // Set when joining fails; the network list or sign-in screen shows it once when it returns.
    public String pendingErrorTitle;
    /**
     * Both pending fields hold resolved strings, not resource ids.
     */
    public String pendingErrorMessage;

    /**
     * Set to 0 when the intent has no serial; it is passed to the connection and returned
     * unchanged in the result.
     */
    private long blockSerialNumber;
    private MEATERBlockBLEConnection blockConnection;
    /**
     * Only WAITING_FOR_INITIAL_SETUP, WAITING_FOR_SCAN_RESULTS and WAITING_FOR_CONNECTION_RESULTS
     * make the Block's answers change the flow; WAITING_FOR_USER ignores Wi-Fi states.
     */
    private BlockWiFiSetupState state = BlockWiFiSetupState.WAITING_FOR_INITIAL_SETUP;
    /**
     * Set only when the Block reports CONNECTED after a join; it decides what back reports and
     * whether a lost connection is ignored.
     */
    private boolean setupComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.block_wifi_setup_title);
        blockSerialNumber = getIntent().getLongExtra("block_serial_num", 0);
        // Not added to the back stack, so back on this screen closes the setup.
        showScreen(new ConnectingToBlockFragment(), false);
    }

    /**
     * Connects once the first screen has its views, so it can show the Block's first answer.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        BluetoothManager btManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // The connection is built from the Block's BLE MAC address in the intent, and this
        // activity receives its callbacks.
        blockConnection = new MEATERBlockBLEConnection(btManager.getAdapter().getRemoteDevice(getIntent().getStringExtra("block_mac_address")),
                blockSerialNumber, this);
        blockConnection.connect(this);
    }

    @Override
    protected void onDestroy() {
        // Closing the connection here also covers leaving by back or by the finish screen.
        disconnectBLEConnection();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With entries on the stack, back pops the sign-in or connecting screen. At the root, it
        // closes the setup and reports whether the Block joined.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            closeWiFiSetup(setupComplete);
        }
    }

    /**
     * Screens replace the activity's root content view; no layout of its own is set.
     */
    private void showScreen(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * The network list replaces the first screen and asks the Block to scan.
     */
    public void moveToNetworkListFragment() {
        // Replaces the connecting screen without a back stack entry, so the list becomes the root
        // screen.
        showScreen(NetworkListFragment.newInstance(true), false);
        // The list registers itself for the scan results once it is resumed.
        getSupportFragmentManager().executePendingTransactions();
        state = BlockWiFiSetupState.WAITING_FOR_SCAN_RESULTS;
        // The state is set before the request, so an answer that arrives at once is still
        // accepted.
        blockConnection.requestWiFiScan();
    }

    public void moveToNetworkSignInFragment(String networkName) {
        // Pushed onto the back stack so back returns to the list; the password starts empty.
        showScreen(WiFiSignInFragment.newInstance(networkName, ""), true);
    }

    /**
     * Sends the network to the Block; an open network has an empty password.
     */
    public void onChooseSSID(String networkName, String password) {
        choseWiFiNetworkName = networkName;
        // Pushed above the list or sign-in screen, which is where showJoinError returns to.
        showScreen(ConnectingToWifiFragment.newInstance(networkName, password), true);
        // The Block's answer pops this screen on a failure, so it must be showing first.
        getSupportFragmentManager().executePendingTransactions();
        state = BlockWiFiSetupState.WAITING_FOR_CONNECTION_RESULTS;
        blockConnection.chooseWiFiNetwork(networkName, password);
    }

    public void closeWiFiSetup(boolean complete) {
        // The result is always RESULT_OK; only the complete flag tells success from giving up.
        Intent data = new Intent();
        data.putExtra("block_serial_num", blockSerialNumber);
        data.putExtra("block_set_up_complete", complete);
        setResult(RESULT_OK, data);
        finish();
    }

    public void disconnectBLEConnection() {
        if (blockConnection != null) {
            // The field is cleared before disconnect(), so the disconnect callback sees null in
            // onDisconnected and shows no lost-connection dialog.
            MEATERBlockBLEConnection connection = blockConnection;
            blockConnection = null;
            connection.disconnect();
        }
    }

    /**
     * Only informs the user; the state and the connection are untouched.
     */
    public void showLongPasswordDialog() {
        MeaterCustomDialog dialog = new MeaterCustomDialog(this, R.string.wifi_password_too_long_title, R.string.wifi_password_too_long_message);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setPositiveButtonText(getString(R.string.ok_label));
        dialog.show();
        // The OK button is looked up after show() and wired only if the dialog's layout has it.
        View okButton = dialog.findViewById(R.id.btn_yes);
        if (okButton != null) {
            okButton.setOnClickListener(view -> dialog.dismiss());
        }
    }

    /**
     * Back to the screen the network was chosen on, which shows the error.
     */
    private void showJoinError(int title, int message) {
        // Further Wi-Fi states are ignored until the user sends another network.
        state = BlockWiFiSetupState.WAITING_FOR_USER;
        pendingErrorTitle = getString(title);
        pendingErrorMessage = getString(message);
        FragmentManager manager = getSupportFragmentManager();
        // The pop happens only when the connecting screen is on top; otherwise the choosing screen
        // is already showing and reads the pending error itself.
        if (manager.findFragmentById(android.R.id.content) instanceof ConnectingToWifiFragment) {
            manager.popBackStack();
        }
    }

    /*  -------------------- Block connection -------------------- */

    @Override
    public void onWiFiMACAddress(String macAddress) {
        blockWiFiMACAddress = macAddress;
    }

    @Override
    public void onWiFiState(MEATERBlockBLEConnection.WiFiState wiFiState, String ssid) {
        // The first report after connecting moves to the user's turn. The screen gets the current
        // SSID only if the Block is already connected, otherwise an empty string.
        if (state == BlockWiFiSetupState.WAITING_FOR_INITIAL_SETUP) {
            state = BlockWiFiSetupState.WAITING_FOR_USER;
            if (setupScreenCallBack != null) {
                setupScreenCallBack.onConnectedToBlockScreen(wiFiState == MEATERBlockBLEConnection.WiFiState.CONNECTED ? ssid : "");
            }
        } else if (state == BlockWiFiSetupState.WAITING_FOR_CONNECTION_RESULTS) {
            // Any other Wi-Fi state, such as one in progress, keeps waiting for a final answer.
            switch (wiFiState) {
                case CONNECTED:
                    state = BlockWiFiSetupState.WAITING_FOR_USER;
                    setupComplete = true;
                    FragmentManager manager = getSupportFragmentManager();
                    // Passing null with INCLUSIVE empties the whole back stack. The finish screen
                    // then becomes the root, and back from it closes with complete set to true.
                    manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    showScreen(new FinishWifiSetupFragment(), false);
                    break;
                case WRONG_PASSWORD:
                    showJoinError(R.string.wifi_wrong_password_title, R.string.wifi_wrong_password_message);
                    break;
                case FAILED:
                    showJoinError(R.string.wifi_connection_failed_title, R.string.wifi_connection_failed_message);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAvailableSSIDs(ArrayList<SSIDs> ssids) {
        // Scan results are always forwarded to the screen; the state moves on only if a scan was
        // pending.
        if (state == BlockWiFiSetupState.WAITING_FOR_SCAN_RESULTS) {
            state = BlockWiFiSetupState.WAITING_FOR_USER;
        }
        if (setupScreenCallBack != null) {
            setupScreenCallBack.networkListUpdated(ssids);
        }
    }

    /**
     * Not needed by this flow; this callback, onConnected and onRssi do nothing.
     */
    @Override
    public void onConnectionStateChanged(MEATERBLEConnection.BLEConnectionState connectionState) {
    }

    @Override
    public void onConnected(int timeToDiscoverInSeconds) {
    }

    /**
     * The connection stays open while the user reads the list and types the password.
     */
    @Override
    public boolean inactivityTimeoutIsNeeded() {
        return false;
    }

    /**
     * Losing the Block before the setup is done ends the setup.
     */
    @Override
    public void onDisconnected(int reason) {
        // The call is ignored if the field is already null, meaning a deliberate close or an
        // earlier loss, if setup is complete, or if the activity is finishing.
        if (blockConnection == null || setupComplete || isFinishing()) {
            return;
        }
        // Cleared so that a repeated disconnect callback cannot stack a second dialog.
        blockConnection = null;
        MeaterCustomDialog dialog = new MeaterCustomDialog(this, R.string.title_error, R.string.m_block_connection_lost_alert_1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the only way out is OK, which closes the setup as not complete.
        dialog.setCancelable(false);
        dialog.setPositiveButtonText(getString(R.string.ok_label));
        dialog.show();
        View okButton = dialog.findViewById(R.id.btn_yes);
        if (okButton != null) {
            okButton.setOnClickListener(view -> {
                dialog.dismiss();
                closeWiFiSetup(false);
            });
        }
    }

    @Override
    public void onRssi(int rssi) {
    }
}
