/*
 * Starts MainActivity the way the app does, and checks the version check Sync runs against a
 * CloudServer. The check covers the update prompt, retrying after a failure, storing downloaded
 * firmware in FirmwareVersion, not running a successful check twice, and opening the news page
 * once. Sync.destroy stands for a new process, so the next screen start runs the check again.
 * Prompts are counted from shown dialogs, and a finished check is recognised by the block firmware
 * file being written.
 */
package com.alnero.meater_app.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.BuildConfig;
import com.alnero.meater_app.MainActivity;
import com.alnero.meater_app.R;
import com.alnero.meater_app.activities.WebViewActivity;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.MeaterConfig;
import com.alnero.meater_app.versions.FirmwareVersion;
import com.alnero.meater_app.views.MeaterSingleton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;

import cloud.server.CloudServer;

/**
 * The version check each screen start runs against the cloud replacement, and the update prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private static final byte[] PLUS_FIRMWARE = {1, 2, 3};
    private static final byte[] BLOCK_FIRMWARE = {4, 5, 6, 7};

    private final CloudServer cloud = new CloudServer();

    @Before
    public void setUp() {
        // Marking this as not the first start, and allowing news, lets the check and the news page
        // run on the first screen.
        AppTestSupport.startProcessLifecycle();
        MeaterApp.getUserPref().setIsFirstTimeStart(false);
        // A new process: no version check has run yet.
        Sync.destroy();
        MeaterSingleton.allowNews = true;
        // The firmware file names matter: blockFirmwareStored looks for "block-3.bin" in the files
        // directory.
        cloud.setFirmwarePlus("plus-2.bin", PLUS_FIRMWARE);
        cloud.setFirmwareBlock("block-3.bin", BLOCK_FIRMWARE);
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    private void startCloud(int port) throws Exception {
        cloud.start(port);
        // The config is set after start, because a port of 0 is only resolved by starting the
        // cloud.
        MeaterConfig.useLocalCloud("127.0.0.1", cloud.getPort(), 9);
    }

    private static int updatePrompts() {
        int count = 0;
        String update = RuntimeEnvironment.getApplication().getString(R.string.update_now);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView yes = dialog.findViewById(R.id.btn_yes);
            // Only dialogs still showing whose yes button reads update_now are counted, so other
            // dialogs and dismissed prompts are ignored.
            if (dialog.isShowing() && yes != null && update.contentEquals(yes.getText())) {
                count++;
            }
        }
        return count;
    }

    /** The check has run to its end once the last firmware download is stored. */
    private static boolean blockFirmwareStored() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "block-3.bin").isFile();
    }

    @Test
    public void onlyANewerAppVersionPromptsAnUpdate() throws Exception {
        startCloud(0);
        // When the latest version equals the build's own version, the check finishes with no
        // prompt.
        cloud.setLatestAppVersion(BuildConfig.VERSION_NAME);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppTestSupport.runUntil(SyncTest::blockFirmwareStored, 5000));
        // The prompt would come in the same step as the stored firmware.
        assertEquals(0, updatePrompts());

        // Without destroy, the second activity would not run the check again. With "1.5.13" as the
        // latest version, the test expects exactly one prompt.
        Sync.destroy();
        cloud.setLatestAppVersion("1.5.13");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppTestSupport.runUntil(() -> updatePrompts() == 1, 5000));
        // The prompt speaks of a newer app, not of the Link's newer version.
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messageView)).getText().toString();
        assertTrue(message, message.contains(RuntimeEnvironment.getApplication().getString(R.string.app_update_alert_text)));
    }

    @Test
    public void failedCheckIsRetried() throws Exception {
        int port;
        // The socket only finds a free port and is closed at once, so nothing listens there and
        // the first check fails.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        MeaterConfig.useLocalCloud("127.0.0.1", port, 9);
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.runUntil(() -> false, 500);
        // 500 ms is enough for the first check to end without the block firmware being stored.
        assertFalse(blockFirmwareStored());

        cloud.setLatestAppVersion("1.5.13");
        startCloud(port);
        // The cloud then starts on that same port, and no new activity is started. The prompt can
        // therefore only come from a retry of the failed check.
        assertTrue(AppTestSupport.runUntil(() -> updatePrompts() == 1, 10000));
    }

    @Test
    public void downloadedFirmwareReachesTheUpdateScreensAndIsNotFetchedAgain() throws Exception {
        startCloud(0);
        cloud.setLatestAppVersion("1.5.13");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppTestSupport.runUntil(() -> updatePrompts() == 1, 5000));

        FirmwareVersion firmware = FirmwareVersion.sharedInstance();
        // The downloaded bytes are compared exactly against what the cloud served.
        assertNotNull(firmware.plusFirmware);
        assertArrayEquals(PLUS_FIRMWARE, firmware.plusFirmware.firmware.array());
        assertArrayEquals(BLOCK_FIRMWARE, firmware.blockFirmware.firmware.array());

        // Another screen starts: the check that succeeded is not run again.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The prompt count stays at 1 after this wait, which shows the finished check did not run
        // again.
        AppTestSupport.runUntil(() -> false, 500);
        assertEquals(1, updatePrompts());
    }

    @Test
    public void newsPageOpensOnceAndTheCheckGoesOn() throws Exception {
        startCloud(0);
        cloud.setLatestAppVersion("1.5.13");
        // The URL is never loaded. It only has to arrive unchanged in the WebViewActivity intent,
        // flagged as a news item.
        cloud.setNewsUrl("http://127.0.0.1:9/news.html");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> updatePrompts() == 1, 5000));
        Intent news = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/news.html", news.getStringExtra("url"));
        assertTrue(news.getBooleanExtra("isNewsItem", false));

        Sync.destroy();
        // After a new check, the update prompt comes again but no news page opens, so the news is
        // shown only once.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppTestSupport.runUntil(() -> updatePrompts() == 2, 5000));
        assertNull(shadowOf(next).getNextStartedActivity());
    }
}
