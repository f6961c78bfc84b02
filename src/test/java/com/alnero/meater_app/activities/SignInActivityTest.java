/*
 * Tests SignInActivity against a local CloudServer. setUp registers the account directly through
 * MeaterApi, so it exists before the screen opens. A wrong password shows the server's error, and
 * the right one stores the credentials and causes one cloud status change. An empty password is
 * refused locally, and a stopped server is reported as unavailable. Forgot-password asks the
 * server and shows a check-your-mail dialog. A newer terms version sends sign-in through the terms
 * screen, and sign-in ends only when that screen's result comes back.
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
import android.widget.EditText;
import android.widget.TextView;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApi;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.meaterLink.MEATERCloudAccount;
import com.alnero.meater_app.network.MeaterCloudAccountResponse;
import com.alnero.meater_app.views.AlertView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import cloud.server.CloudServer;

/** Signing in with email and password against the cloud replacement. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    /**
     * The email is passed as the screen's "email" extra and must match the account registered in
     * setUp.
     */
    private static final String EMAIL = "sam@example.com";
    private static final String PASSWORD = "grill-master-8";

    private final CloudServer cloud = new CloudServer();
    private AtomicInteger cloudStatusChanges;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startCloud(cloud);
        MeaterCloudAccountResponse account = new MeaterCloudAccountResponse();
        account.setEmail(EMAIL);
        account.setPassword(PASSWORD);
        account.setName("Sam");
        account.setAgree_to_terms_and_conditions(true);
        // Registration goes straight to the API, and setUp fails here if the server refuses it.
        assertTrue(MeaterApi.getClient().registerToMeaterCloud(account).execute().isSuccessful());
        // The counter starts after registration, so only the screen's own sign-ins are counted.
        cloudStatusChanges = AppTestSupport.countCloudStatusChanges();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static SignInActivity open() {
        Intent intent = new Intent(MeaterApp.getAppContext(), SignInActivity.class).putExtra("email", EMAIL);
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        // Flushes work posted during setup, such as filling the email field from the extra.
        idle(0);
        return activity;
    }

    /** Types the password and taps "Log in"; the screen sends a second later. */
    private static void logIn(Activity activity, String password) {
        ((EditText) activity.findViewById(R.id.password_field)).setText(password);
        activity.findViewById(R.id.actionbar_menu).performClick();
        // Two seconds of main-looper time cover the delayed send and its reply.
        idle(2);
    }

    /**
     * Expects the alert to be visible with exactly one line, and returns that line's text.
     */
    private static String shownError(Activity activity) {
        AlertView alert = activity.findViewById(R.id.alert_view);
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertEquals(1, alert.getChildCount());
        return ((TextView) alert.getChildAt(0)).getText().toString();
    }

    @Test
    public void wrongPasswordShowsTheErrorAndTheRightOneStoresTheAccount() {
        SignInActivity activity = open();
        assertEquals(EMAIL, ((EditText) activity.findViewById(R.id.email_field)).getText().toString());

        logIn(activity, "not-the-password");

        // A wrong password shows two server-message strings joined by a newline.
        assertEquals(activity.getString(R.string.no_user_exist_combination_msg_from_server) + "\n"
                + activity.getString(R.string.no_user_exist_combination_msg_from_server2), shownError(activity));
        assertNull(MeaterApp.getUserPref().getCloudCredentials());
        // A failed sign-in stores nothing and causes no cloud status change.
        assertEquals(0, cloudStatusChanges.get());

        logIn(activity, PASSWORD);

        MEATERCloudAccount account = MeaterApp.getUserPref().getCloudCredentials();
        assertEquals(EMAIL, account.email);
        assertEquals(PASSWORD, account.password);
        assertEquals("Sam", account.name);
        assertEquals(MEATERCloudAccount.AccountType.EmailAndPassword, account.type);
        assertEquals(1, cloudStatusChanges.get());
        // Success hides the earlier error, shows the unlock views and turns the action into
        // "Done".
        assertEquals(View.GONE, activity.findViewById(R.id.alert_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.unlockCloudViewsContainer).getVisibility());
        TextView action = activity.findViewById(R.id.actionbar_menu);
        assertEquals(activity.getString(R.string.menu_text_done), action.getText().toString());
        action.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefusedByTheFormAndAnUnreachableCloudIsReported() {
        SignInActivity activity = open();

        logIn(activity, "");

        // An empty password is caught by the form before any request is sent.
        assertEquals(activity.getString(R.string.enter_password_text), shownError(activity));

        // With the server stopped the request cannot connect, and the screen shows the
        // cloud_unavailable message.
        cloud.stop();
        logIn(activity, PASSWORD);

        assertEquals(activity.getString(R.string.cloud_unavailable), shownError(activity));
        assertNull(MeaterApp.getUserPref().getCloudCredentials());
    }

    @Test
    public void forgotPasswordAsksTheCloudAndSaysToCheckTheMail() {
        SignInActivity activity = open();

        activity.findViewById(R.id.forget_password_container).performClick();

        // The tap sends one password-reset request for the pre-filled email. The dialog's message
        // holds both the title and the sent text.
        assertEquals(1, cloud.passwordResetRequests(EMAIL));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(R.id.messageView)).getText().toString();
        assertTrue(message, message.contains(activity.getString(R.string.check_your_email_title)));
        assertTrue(message, message.contains(activity.getString(R.string.sign_in_screen_forget_password_sent_text)));
        assertNull(MeaterApp.getUserPref().getCloudCredentials());
    }

    @Test
    public void newTermsAreAcceptedOnTheTermsScreenBeforeSignInEnds() throws Exception {
        // Terms version 2 makes the server report the terms as not yet accepted for this account.
        cloud.setTermsVersion(2);
        SignInActivity activity = open();

        logIn(activity, PASSWORD);

        // Instead of finishing, sign-in starts GoogleFaceBookRegistrationActivity with "tm_screen"
        // set and waits for its result.
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoogleFaceBookRegistrationActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getBooleanExtra("tm_screen", false));
        assertFalse(activity.isFinishing());

        GoogleFaceBookRegistrationActivity termsScreen =
                Robolectric.buildActivity(GoogleFaceBookRegistrationActivity.class, terms).setup().get();
        // Ticking the confirmation and submitting accepts the new terms and returns RESULT_OK.
        termsScreen.binding.confirmCheckBox.setChecked(true);
        termsScreen.binding.submitButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(termsScreen).getResultCode());

        MeaterCloudAccountResponse check = new MeaterCloudAccountResponse();
        check.setEmail(EMAIL);
        check.setPassword(PASSWORD);
        // The server now reports the terms as "accepted" for this account.
        assertEquals("accepted", MeaterApi.getClient().checkUpdatedTermsAndConditions(check).execute()
                .body().getTermsAndConditionsState());

        // Delivering the terms screen's OK result back to sign-in finishes it with RESULT_OK.
        shadowOf(activity).receiveResult(terms, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
