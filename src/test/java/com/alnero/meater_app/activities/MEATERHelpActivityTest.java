/*
 * Tests the help flow. A help topic, or the contact-support button, starts WebViewActivity for a
 * result, and the intent carries the support URL and a JSON body with the trigger, account email,
 * screen name, device OS and paired probes' readings. A local HttpServer then checks that
 * WebViewActivity POSTs that body as JSON and loads the reply into its WebView. The overcook
 * prompt is checked to show once per expiry window. setUp and tearDown reset the static help state
 * that these tests share, so test order does not matter.
 */
package com.alnero.meater_app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.app.MeaterLinkService;
import com.alnero.meater_app.data.MeaterConfig;
import com.alnero.meater_app.database.AppDatabase;
import com.alnero.meater_app.help.HelpEvent;
import com.alnero.meater_app.help.SupportArticle;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

import model.MeaterProbe;
import probesim.ProbeSimulator;

/**
 * Help topics and prompts open the support page with the user's data, which WebViewActivity posts
 * and shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MEATERHelpActivityTest {
    /**
     * Serial used both to pair the simulated probe and to look it up in the in-memory database, so
     * the two lookups always refer to the same probe.
     */
    private static final long SERIAL = 0x4E1F0AL;

    /**
     * Set only by the test that needs the link service running; tearDown destroys it when
     * non-null.
     */
    private ServiceController<MeaterLinkService> engine;

    @Before
    public void setUp() {
        // Marks the app as past its first start and empties HelpEvent's stored history, so the
        // prompt test sees its first showing.
        AppTestSupport.startProcessLifecycle();
        MeaterApp.getUserPref().setIsFirstTimeStart(false);
        new HelpEvent(null).clear(true);
        // Nothing is sent off this machine: port 9 refuses.
        MeaterConfig.useLocalCloud("127.0.0.1", 9, 9);
    }

    @After
    public void tearDown() {
        // Only the first test starts the service, so the other tests leave this null.
        if (engine != null) {
            engine.destroy();
        }
        // The prompt test sets the static expiry to 0; restoring 12 * 3600 * 1000 = 43,200,000 ms
        // keeps the 12-hour window for later tests in the same JVM.
        HelpEvent.CACHED_EVENTS_EXPIRY = 12 * 3600 * 1000;
    }

    /** The support page the screen opened, with its POST body. */
    private static JsonObject openedSupportPage(Activity screen) {
        // Consumes the next launch recorded on the activity, so each call checks exactly one
        // launch. The assertions fix the target class, request code, URL and POST flag.
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(HelpEvent.REQUEST_CODE_HELP_SCREEN, opened.requestCode);
        assertEquals(SupportArticle.SUPPORT_URL, opened.intent.getStringExtra("url"));
        assertTrue(opened.intent.getBooleanExtra(WebViewActivity.WebViewKey.IS_POST_METHOD.name(), false));
        // The BODY extra must be a JSON object string; any other shape makes getAsJsonObject throw
        // and fails the test.
        return new JsonParser().parse(opened.intent.getStringExtra(WebViewActivity.WebViewKey.BODY.name())).getAsJsonObject();
    }

    @Test
    public void helpTopicOpensTheSupportPageWithTheUsersData() throws Exception {
        // The stored account's email is what the body later reports under "cloud".
        AppTestSupport.storeAccount("cook@example.com", "secret-password");
        // Signed in, with the cloud switched off.
        MeaterApp.getUserPref().setCloudLinkEnabled(false);
        // The service must be running before pairing so that simulated readings reach the probe
        // database.
        engine = AppTestSupport.startService();
        AppTestSupport.pairSimulated(SERIAL, 0);
        try (ProbeSimulator simulator = new ProbeSimulator()) {
            // Sends readings whose values 500 (internal) and 900 (ambient) reappear in the body's
            // devices entry.
            simulator.sendProbe(SERIAL, 0, 500, 900, 900, 100);
            // Waits up to 5000 ms for the stored probe to show internal 500, so the help body is
            // built from this reading; the simulator closes after the wait.
            assertTrue(AppTestSupport.runUntil(() -> AppDatabase.getInMemoryAppDatabase(RuntimeEnvironment.getApplication())
                    .probeDao().getProbeBySerialNumber(SERIAL).getInternalTempX() == 500, 5000));
        }

        MEATERHelpActivity help = Robolectric.buildActivity(MEATERHelpActivity.class).setup().get();
        // In the default locale the "help not supported" notice stays hidden.
        assertEquals(View.GONE, help.findViewById(R.id.helpNotSupportAlert).getVisibility());
        ListView topics = help.findViewById(R.id.help_list);
        // Clicking position 1 picks the topic whose trigger is asserted below as
        // "troubleshooting-connection".
        topics.performItemClick(null, 1, 1);

        JsonObject body = openedSupportPage(help);
        assertEquals("troubleshooting-connection", body.get("trigger").getAsString());
        assertEquals("cook@example.com", body.get("cloud").getAsString());
        assertEquals("activities.MEATERHelpActivity", body.get("screen").getAsString());
        assertEquals("Android", body.getAsJsonObject("device").get("os_name").getAsString());
        MeaterProbe probe = AppDatabase.getInMemoryAppDatabase(help).probeDao().getProbeBySerialNumber(SERIAL);
        JsonObject device = body.getAsJsonArray("devices").get(0).getAsJsonObject();
        // The device identifier is the probe's serial string in upper case.
        assertEquals(probe.getSerialNumberString().toUpperCase(), device.get("identifier").getAsString());
        assertEquals(500, device.get("internal").getAsInt());
        assertEquals(900, device.get("ambient").getAsInt());
    }

    @Test
    @Config(qualifiers = "de")
    public void helpInAnotherLanguageOffersContactSupportFirst() {
        // With the "de" qualifier the not-supported notice is shown first, offering contact
        // support.
        MEATERHelpActivity help = Robolectric.buildActivity(MEATERHelpActivity.class).setup().get();
        View notice = help.findViewById(R.id.helpNotSupportAlert);
        assertEquals(View.VISIBLE, notice.getVisibility());

        help.findViewById(R.id.supportButton).performClick();
        JsonObject body = openedSupportPage(help);
        assertEquals("contact-support", body.get("trigger").getAsString());
        // No account is stored and no probe is paired here, so "cloud" is the empty string and
        // "devices" is empty.
        assertEquals("", body.get("cloud").getAsString());
        assertEquals(0, body.getAsJsonArray("devices").size());

        // Continue dismisses the notice so the help list can be used.
        help.findViewById(R.id.continueButton).performClick();
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void supportPageIsPostedWithTheBodyAndShown() throws Exception {
        AtomicReference<String> posted = new AtomicReference<>();
        // Port 0 lets the OS pick a free port; the handler records method, Content-Type and body
        // as one space-separated string, the form asserted later.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The \A delimiter makes the Scanner return the whole request body as one token.
            posted.set(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                    + new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            byte[] page = "<p>Support for you</p>".getBytes(StandardCharsets.UTF_8);
            // Declaring the exact length lets the client read the page without waiting for the
            // connection to close.
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        try {
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/help";
            // Any started activity works as the caller here, because only the intent it records is
            // used.
            HelpEvent.startActivityWithBody(screen, url, "{\"trigger\":\"help\"}", false);
            Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
            // The recorded intent is replayed into a real WebViewActivity, which performs the
            // POST.
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
            // The WebView is the first child of the activity's content view.
            ShadowWebView page = shadowOf((WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0));

            // The POST runs off the main thread, so this polls for up to 5000 ms until the WebView
            // has been given data.
            assertTrue(AppTestSupport.runUntil(() -> page.getLastLoadDataWithBaseURL() != null, 5000));
            assertEquals("POST application/json; charset=utf-8 {\"trigger\":\"help\"}", posted.get());
            // The response body is loaded as data and the requested URL becomes its base URL.
            assertEquals("<p>Support for you</p>", page.getLastLoadDataWithBaseURL().data);
            assertEquals(url, page.getLastLoadDataWithBaseURL().baseUrl);
        } finally {
            // Stopping with no delay, inside finally, frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void helpPromptShowsOncePerWindowThenClosesAndPointsAtTheHelpButton() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        View prompt = new View(screen);
        View button = new View(screen);
        prompt.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        HelpEvent help = new HelpEvent(screen);

        // The first call in a fresh window shows the prompt at once.
        help.animateOvercook(prompt, button);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // Idling the main looper for 5 s runs the delayed close: the prompt hides and the help
        // button appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, prompt.getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());

        // A second call inside the same window does not show the prompt again.
        help.animateOvercook(prompt, button);
        assertEquals(View.GONE, prompt.getVisibility());

        // The window (12 h) has passed: the history is cleared.
        HelpEvent.CACHED_EVENTS_EXPIRY = 0;
        // With the expiry at 0 the earlier showing has lapsed, so the prompt shows once more;
        // tearDown restores the expiry.
        help.animateOvercook(prompt, button);
        assertEquals(View.VISIBLE, prompt.getVisibility());
    }
}
