/*
 * Tests RegisterActivity against a local CloudServer. A valid form creates the account on the
 * server, stores it as the user's credentials and causes one cloud status change. After the setup
 * guide, registration ends with a completion dialog instead. Invalid fields produce a fixed list
 * of errors without contacting the server, and a duplicate email shows the server's own message.
 * The helpers open the screen with the email extra, fill the form and tap the action bar button.
 * The button's request is delayed, so each tap is followed by two seconds of main-looper time.
 */
package com.alnero.meater_app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.meaterLink.MEATERCloudAccount;
import com.alnero.meater_app.views.AlertView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import cloud.server.CloudServer;

/** Registering an account from the register screen against the cloud replacement. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * Passed to the screen as the "email" extra, which pre-fills the email field.
     */
    private static final String EMAIL = "new.cook@example.com";

    /**
     * JUnit makes a new instance per test, so each test gets its own server; tearDown stops it.
     */
    private final CloudServer cloud = new CloudServer();
    /**
     * Counts cloud status changes from the moment setUp creates it; a successful registration must
     * add exactly one.
     */
    private AtomicInteger cloudStatusChanges;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startCloud(cloud);
        cloudStatusChanges = AppTestSupport.countCloudStatusChanges();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    private static void idle(int seconds) {
        // Runs main-looper tasks due within the given number of seconds; 0 runs only what is
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static RegisterActivity open() {
        Intent intent = new Intent(MeaterApp.getAppContext(), RegisterActivity.class).putExtra("email", EMAIL);
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class, intent).setup();
        // Flushes the work posted during setup before the test touches the views.
        idle(0);
        return controller.get();
    }

    private static void fill(RegisterActivity activity, String name, String password, String repeat) {
        activity.binding.nameText.setText(name);
        activity.binding.passwordEditText.setText(password);
        activity.binding.rePasswordEditText.setText(repeat);
    }

    /** Clicks the action bar's text button and lets the delayed request run. */
    private static TextView clickAction(Activity activity) {
        TextView action = activity.findViewById(R.id.actionbar_menu);
        action.performClick();
        idle(2);
        return action;
    }

    /**
     * Reads one line per child of the alert view, in order; each child must be a TextView.
     */
    private static List<String> errors(AlertView alert) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < alert.getChildCount(); i++) {
            lines.add(((TextView) alert.getChildAt(i)).getText().toString());
        }
        return lines;
    }

    @Test
    public void registeringANewAccountStoresItAndConnectsTheCloud() {
        RegisterActivity activity = open();
        assertEquals(EMAIL, activity.binding.emailText.getText().toString());
        fill(activity, "Sam Cook", "grill-master-8", "grill-master-8");
        // Ticks the terms checkbox; without it the form reports the terms error, as the validation
        // test shows.
        activity.binding.checkBox1.performClick();

        clickAction(activity);

        assertTrue(cloud.hasAccount(EMAIL));
        // The new account also accepts an MQTT login with the same password.
        assertTrue(cloud.acceptsMqttLogin(EMAIL, "grill-master-8"));
        MEATERCloudAccount account = MeaterApp.getUserPref().getCloudCredentials();
        assertEquals(EMAIL, account.email);
        assertEquals("grill-master-8", account.password);
        assertEquals("Sam Cook", account.name);
        assertEquals(MEATERCloudAccount.AccountType.EmailAndPassword, account.type);
        // Exactly one status change means the cloud connected once after sign-up.
        assertEquals(1, cloudStatusChanges.get());

        // On success the unlock views appear and the action turns into "Done", which finishes with
        // RESULT_OK.
        assertEquals(View.VISIBLE, activity.binding.unlockCloudViewsContainer.getVisibility());
        TextView action = activity.findViewById(R.id.actionbar_menu);
        assertEquals(activity.getString(R.string.menu_text_done), action.getText().toString());
        action.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void afterTheSetupGuideRegistrationEndsWithTheCompletionAlert() {
        // Having visited the setup guide's account screen makes registration end with a completion
        // dialog, and the unlock views stay hidden.
        MeaterApp.getUserPref().setQSGAccountScreenVisited(true);
        RegisterActivity activity = open();
        fill(activity, "Sam Cook", "grill-master-8", "grill-master-8");
        activity.binding.checkBox1.performClick();

        clickAction(activity);

        assertEquals(EMAIL, MeaterApp.getUserPref().getCloudCredentials().email);
        assertEquals(View.GONE, activity.binding.unlockCloudViewsContainer.getVisibility());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.findViewById(R.id.btn_yes).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void formRefusesBadFieldsWithoutAskingTheCloud() {
        RegisterActivity activity = open();
        // The one-letter name and the password "short" are both refused, and the unticked checkbox
        // adds the terms error, giving three lines in this order.
        fill(activity, "S", "short", "short");

        clickAction(activity);

        assertEquals(View.VISIBLE, activity.binding.alertView.getVisibility());
        assertEquals(Arrays.asList(activity.getString(R.string.register_screen_alert_enter_name_text),
                activity.getString(R.string.register_screen_alert_enter_valid_password),
                activity.getString(R.string.register_screen_alert_accept_terms_and_condition)),
                errors(activity.binding.alertView));

        // The second attempt has a valid name and a ticked box but passwords that differ, so only
        // the mismatch error remains.
        fill(activity, "Sam", "grill-master-8", "grill-master-9");
        activity.binding.checkBox1.performClick();
        clickAction(activity);

        assertEquals(Arrays.asList(activity.getString(R.string.register_screen_alert_password_not_match)),
                errors(activity.binding.alertView));
        // Validation failures never reach the server: no account exists and no credentials are
        // stored.
        assertFalse(cloud.hasAccount(EMAIL));
        assertNull(MeaterApp.getUserPref().getCloudCredentials());
    }

    @Test
    public void anEmailTheCloudAlreadyHasShowsTheCloudsMessage() {
        RegisterActivity first = open();
        fill(first, "Sam", "grill-master-8", "grill-master-8");
        first.binding.checkBox1.performClick();
        clickAction(first);
        // Clears the first registration's stored credentials, so the null check below reflects
        // only the second attempt.
        MeaterApp.getUserPref().clearCloudCredentials();

        RegisterActivity again = open();
        fill(again, "Other", "another-pass-9", "another-pass-9");
        again.binding.checkBox1.performClick();
        clickAction(again);

        // The duplicate error is the server's message shown verbatim, not a string resource; the
        // screen stays open for another try.
        assertEquals(Arrays.asList("An account with this email address already exists."), errors(again.binding.alertView));
        assertNull(MeaterApp.getUserPref().getCloudCredentials());
        assertFalse(again.isFinishing());
    }
}
