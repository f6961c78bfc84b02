/*
 * Tests the Block Wi-Fi setup screen against a StandInBlock reached through
 * StandInBluetoothDevice, which the Config annotation installs as the shadow for Bluetooth
 * devices. setUp makes a new operation queue, enables the Bluetooth adapter, resets the BLE state
 * and creates a Block that sees two networks, one secured and one open. start opens the screen
 * with the Block's serial and address and waits for the connected layout; openNetworkList and
 * signIn then drive the choose-and-join flow, and assertClosed checks the result handed back. The
 * phone's own network, set through the WifiManager shadow, decides whether the screen warns about
 * a different network.
 */
package com.alnero.meater_app.activities;

import static com.alnero.meater_app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.R;
import com.alnero.meater_app.data.MeaterConfig;
import com.alnero.meater_app.meaterLink.Ble.MEATERBLEConnection;
import com.alnero.meater_app.meaterLink.Ble.MEATERBLEOperationQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import blesim.BleStandIn;
import blesim.StandInBlock;
import blesim.StandInBluetoothDevice;

/**
 * The Block's Wi-Fi setup as the device list opens it, against a stand-in Block over BLE: the
 * networks it sees, the chosen one with its password, and the Block's answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInBluetoothDevice.class)
public class BlockWiFiSetupActivityTest {
    private static final String ADDRESS = "C0:FF:EE:00:0B:10";
    private static final long SERIAL = 0xB10C0001L;
    /**
     * Security value for the secured network; the open network uses StandInBlock.OPEN instead.
     */
    private static final int WPA2 = 3;

    /**
     * Recreated in every setUp, so networks and chosen credentials never carry over between tests.
     */
    private StandInBlock block;
    private BlockWiFiSetupActivity setup;

    @Before
    public void setUp() {
        // The static queue is replaced so each test starts with a new one.
        MEATERBLEConnection.queue = new MEATERBLEOperationQueue();
        AppTestSupport.startProcessLifecycle();
        // Nothing listens there: the screens' cloud checks fail at once.
        MeaterConfig.useLocalCloud("127.0.0.1", 9, 9);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Clears the BLE state left by earlier tests before this test's Block is created.
        BleStandIn.reset();
        block = new StandInBlock(ADDRESS, SERIAL, new byte[]{(byte) 0xAC, 0x67, (byte) 0xB2, 0x01, 0x02, 0x03});
        // Home is secured and Cafe is open; the list test expects Home as the first row and Cafe
        // as the second.
        block.addNetwork("Home", -50, WPA2, "correct horse");
        block.addNetwork("Cafe", -60, StandInBlock.OPEN, "");
    }

    /**
     * Sets the SSID the phone's Wi-Fi reports: on Home the sign-in proposes Home, while an SSID
     * such as Office brings up the different-network warning.
     */
    private static void phoneOnWiFi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private String text(int id) {
        return ((TextView) setup.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        View view = setup.findViewById(id);
        // A missing view counts as not shown, so the waits can poll for views that only exist on
        // later steps.
        return view != null && view.isShown();
    }

    /** Opened as the device list opens it, until the Block has answered. */
    private void start() {
        setup = Robolectric.buildActivity(BlockWiFiSetupActivity.class, new Intent()
                .putExtra("block_serial_num", SERIAL).putExtra("block_mac_address", ADDRESS)).setup().get();
        // Waits up to 10 s for the connected layout to show.
        assertTrue(runUntil(() -> shown(R.id.connected_layout), 10000));
    }

    private void assertClosed(boolean complete) {
        // Lets ButterKnife take clicks again in the next test.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        // The default is the opposite of the expected value, so a missing extra fails the check in
        // both cases.
        assertEquals(complete, shadowOf(setup).getResultIntent().getBooleanExtra("block_set_up_complete", !complete));
    }

    /** The user asks for the networks the Block sees. */
    private TextView openNetworkList() {
        start();
        // The configure button starts the network listing; the returned label later holds the
        // count of networks found.
        setup.findViewById(R.id.configure_btn).performClick();
        return setup.findViewById(R.id.network_found_label);
    }

    /** The sign-in screen for the network, with its Connect button in the action bar. */
    private void signIn(String password) {
        // Waits for both the password field and the action bar button, because they only exist
        // once the sign-in step is shown.
        assertTrue(runUntil(() -> shown(R.id.passwordField) && setup.findViewById(R.id.actionbar_menu) != null, 10000));
        // Home is expected to be filled in already, which holds in the tests that put the phone on
        // Home.
        assertEquals("Home", text(R.id.networkNameField));
        ((TextView) setup.findViewById(R.id.passwordField)).setText(password);
        setup.findViewById(R.id.actionbar_menu).performClick();
    }

    @Test
    public void networkOfThePhoneIsSentWithItsPasswordAndSetupFinishesWhenTheBlockJoins() {
        phoneOnWiFi("Home");
        TextView found = openNetworkList();
        signIn("correct horse");

        // Two networks were found, so the label is formatted with 2.
        assertEquals(setup.getString(R.string.network_found_label, 2), found.getText().toString());
        // After joining, the connected layout comes back with a button in the action bar.
        assertTrue(runUntil(() -> shown(R.id.connected_layout) && setup.findViewById(R.id.actionbar_menu) != null, 10000));
        assertEquals("Home", block.getChosenNetworkName());
        assertEquals("correct horse", block.getChosenPassword());
        assertEquals(setup.getString(R.string.block_finish_wifi_fragment_label1), text(R.id.text1));
        assertEquals("Home", text(R.id.text3));

        // That button closes the screen with a completed result.
        setup.findViewById(R.id.actionbar_menu).performClick();
        assertClosed(true);
        assertEquals(SERIAL, shadowOf(setup).getResultIntent().getLongExtra("block_serial_num", 0));
        // After finishing, the Block's connection ends within 5 s.
        assertTrue(runUntil(() -> !block.isConnected(), 5000));
    }

    @Test
    public void wrongPasswordShowsTheErrorOnTheSignInAndTheRightOneThenJoins() {
        phoneOnWiFi("Home");
        openNetworkList();
        signIn("wrong horse");

        // The Block rejects the wrong password and the screen shows an alert, but the attempt has
        // still reached the Block.
        assertTrue(runUntil(() -> shown(R.id.alert_view), 10000));
        assertEquals("wrong horse", block.getChosenPassword());
        assertEquals(setup.getString(R.string.wifi_wrong_password_title), text(R.id.alertTitle));
        assertEquals(setup.getString(R.string.wifi_wrong_password_message), text(R.id.alertMessage));

        // The retry goes through the same sign-in form.
        signIn("correct horse");
        assertTrue(runUntil(() -> shown(R.id.connected_layout), 10000));
        assertEquals("correct horse", block.getChosenPassword());
    }

    @Test
    public void openNetworkTappedInTheListIsSentWithoutPasswordAfterTheOtherNetworkWarning() {
        phoneOnWiFi("Office");
        openNetworkList();
        RecyclerView list = setup.findViewById(R.id.discover_recycler_view);
        // Two rows for the two networks, and index 1 is Cafe.
        assertTrue(runUntil(() -> list.getChildCount() == 2, 10000));
        View cafe = list.getChildAt(1);
        assertEquals("Cafe", ((TextView) cafe.findViewById(R.id.connectionName)).getText().toString());
        // The padlock is hidden for the open network and shown for the secured one.
        assertEquals(View.INVISIBLE, cafe.findViewById(R.id.padLockImage).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.padLockImage).getVisibility());
        cafe.findViewById(R.id.rootView).performClick();
        // The phone is on Office, so tapping a network brings up a warning that names Office.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) warning.findViewById(R.id.messageView)).getText().toString()
                .endsWith(setup.getString(R.string.different_wifi_network_detail, "Office")));
        warning.findViewById(R.id.btn_yes).performClick();

        assertTrue(runUntil(() -> "Cafe".equals(block.getChosenNetworkName()) && shown(R.id.connected_layout), 10000));
        // The open network is sent with an empty password.
        assertEquals("", block.getChosenPassword());
        assertEquals("Cafe", text(R.id.text3));
    }

    @Test
    public void blockAlreadyOnANetworkOffersToKeepIt() {
        // The Block starts already joined to Home, so start shows that network together with a
        // button to keep it.
        block.setWiFiState(StandInBlock.CONNECTED, "Home");
        start();
        assertEquals("Home", text(R.id.text3));
        assertTrue(shown(R.id.useThisNetworkBtn));
        setup.findViewById(R.id.useThisNetworkBtn).performClick();
        // Keeping the current network completes setup with no sign-in.
        assertClosed(true);
    }

    @Test
    public void blockLostDuringSetupEndsItUnfinished() {
        start();
        // Losing the Block brings up a dialog, and confirming it closes the screen unfinished.
        block.dropConnection();
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertClosed(false);
    }
}
