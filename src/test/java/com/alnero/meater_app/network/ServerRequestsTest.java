/*
 * Drives one version check through Sync and ServerRequests against a CloudServer preset with a
 * latest version, permitted skips, a news URL and two firmware files. The anonymous
 * ServerInfoNewsResult copies what each callback receives into fields, which the test polls and
 * then checks. Any call to onFetchError raises the errors count, which must stay 0.
 */
package com.alnero.meater_app.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.data.MeaterConfig;
import com.alnero.meater_app.data.Versions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import cloud.server.CloudServer;

/**
 * The version check as the screens start it (Sync, then ServerRequests over Volley) against the
 * cloud replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestsTest {
    /**
     * These bytes are compared with the downloaded buffers byte for byte.
     */
    private static final byte[] PLUS = "plus firmware".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] BLOCK = "block firmware".getBytes(StandardCharsets.US_ASCII);

    private final Application app = RuntimeEnvironment.getApplication();
    private final CloudServer cloud = new CloudServer();
    private Versions versions;
    private Versions news;
    private ByteBuffer plus;
    private ByteBuffer block;
    private int errors;

    /**
     * Both fetch callbacks return true. The error callback only counts calls, and ignores which
     * fetch failed.
     */
    private final ServerInfoNewsResult result = new ServerInfoNewsResult() {
        @Override
        public boolean onFetchVersionInformation(Versions v, ByteBuffer firmwarePlus, ByteBuffer firmwareBlock) {
            versions = v;
            plus = firmwarePlus;
            block = firmwareBlock;
            return true;
        }

        @Override
        public boolean onFetchNews(Versions v) {
            news = v;
            return true;
        }

        @Override
        public void onFetchError(boolean fetchVersionInformation, boolean fetchNews) {
            errors++;
        }
    };

    @Before
    public void startCloud() throws IOException {
        cloud.start(0);
        cloud.setLatestAppVersion("1.6.0");
        cloud.setPermittedSkips(2);
        cloud.setNewsUrl("http://127.0.0.1:" + cloud.getPort() + "/news.html");
        cloud.setFirmwarePlus("plus-2.1.bin", PLUS);
        cloud.setFirmwareBlock("block-1.4.bin", BLOCK);
        // The cloud must be configured after start, because its port is only known then.
        MeaterConfig.useLocalCloud("127.0.0.1", cloud.getPort(), 1);
    }

    @After
    public void stopCloud() {
        cloud.stop();
    }

    @Test
    public void versionCheckReachesTheResultWithNewsAndBothFirmwares() {
        Sync.getInstance().getVersionInfo(app, result);
        // Only versions is waited for. news is read straight afterwards, so the test relies on the
        // news callback arriving no later than the version callback.
        assertTrue(AppTestSupport.runUntil(() -> versions != null, 10000));

        assertEquals("1.6.0", versions.latestAppVersion);
        assertEquals(2, versions.permittedSkips);
        assertEquals("http://127.0.0.1:" + cloud.getPort() + "/news.html", news.appNewsURL);
        // array() exposes the buffer's backing array, which must hold exactly the served bytes.
        assertArrayEquals(PLUS, plus.array());
        assertArrayEquals(BLOCK, block.array());
        assertEquals(0, errors);
    }
}
