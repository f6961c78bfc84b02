/*
 * Tests the account screen against a local CloudServer, on which the setup registers two accounts
 * through the app's own MeaterApi client. The single test signs in through SignInActivity, opens
 * the account screen from the settings' account row and signs out, then stores the second
 * account's credentials and deletes that account, checking the cloud state and the stored
 * credentials after each step. openAccountRow resumes the settings screen before tapping the row,
 * and idle advances the main looper so delayed main-thread work gets run.
 */
package com.alnero.meater_app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApi;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.meaterLink.MEATERCloudMQTT;
import com.alnero.meater_app.network.MeaterCloudAccountResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import cloud.server.CloudServer;

/** The account screen that the settings' account row opens: sign out and delete account. */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailActivityTest {
    private static final String EMAIL = "sam@example.com";
    private static final String SECOND_EMAIL = "kim@example.com";
    private static final String PASSWORD = "grill-master-8";

    /**
     * One server per test instance, started in setUp and stopped in tearDown.
     */
    private final CloudServer cloud = new CloudServer();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startProcessLifecycle();
        MeaterApp.getUserPref().setIsFirstTimeStart(false);
        // Singletons of an earlier test hold that test's Application.
        ReflectionHelpers.setStaticField(MEATERCloudMQTT.class, "sharedInstance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // The cloud must run before the registrations below, which go through MeaterApi.getClient.
        AppTestSupport.startCloud(cloud);
        // Both accounts share the password and name; only the second is deleted later, so the
        // first can be checked to survive.
        for (String email : new String[] {EMAIL, SECOND_EMAIL}) {
            MeaterCloudAccountResponse account = new MeaterCloudAccountResponse();
            account.setEmail(email);
            account.setPassword(PASSWORD);
            account.setName("Sam");
            account.setAgree_to_terms_and_conditions(true);
            // Each registration must succeed, or setup fails before the test runs.
            assertTrue(MeaterApi.getClient().registerToMeaterCloud(account).execute().isSuccessful());
        }
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    private static void idle() {
        // Advances the main looper clock by two seconds, running the delayed tasks that fall due
        // in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Taps the settings' account row and starts the screen it opens. */
    private static AccountDetailActivity openAccountRow(ActivityController<CustomSettingActivity> settings) {
        // The pause and resume cycle runs the settings screen's resume work, as on returning to
        // it, before the row is tapped.
        settings.pause().resume();
        settings.get().findViewById(R.id.accountSettingContainer).performClick();
        Intent intent = shadowOf(settings.get()).getNextStartedActivity();
        // The intent the row started is built into the account activity here, because Robolectric
        // records started intents without starting them.
        return Robolectric.buildActivity(AccountDetailActivity.class, intent).setup().get();
    }

    @Test
    public void signOutForgetsTheAccountAndDeleteAccountRemovesItFromTheCloud() {
        // The email arrives as an extra, so only the password field is set.
        Intent signIn = new Intent(MeaterApp.getAppContext(), SignInActivity.class).putExtra("email", EMAIL);
        SignInActivity signInScreen = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
        ((EditText) signInScreen.findViewById(R.id.password_field)).setText(PASSWORD);
        // The action bar button submits the sign-in, and idle lets the cloud's reply be handled
        // before the token is checked.
        signInScreen.findViewById(R.id.actionbar_menu).performClick();
        idle();
        assertTrue(cloud.validAccessTokens(EMAIL) > 0);
        // Counting starts here, so the sign-in itself is not counted.
        AtomicInteger cloudStatusChanges = AppTestSupport.countCloudStatusChanges();

        ActivityController<CustomSettingActivity> settings = Robolectric.buildActivity(CustomSettingActivity.class).setup();
        AccountDetailActivity account = openAccountRow(settings);
        assertEquals(EMAIL, ((TextView) account.findViewById(R.id.email_text)).getText().toString());
        assertEquals("Sam", ((TextView) account.findViewById(R.id.name_text)).getText().toString());

        account.findViewById(R.id.sing_out_container).performClick();
        idle();

        assertNull(MeaterApp.getUserPref().getCloudCredentials());
        assertEquals(0, cloud.validAccessTokens(EMAIL));
        // Signing out causes exactly one cloud status change.
        assertEquals(1, cloudStatusChanges.get());
        assertTrue(account.isFinishing());
        settings.pause().resume();
        // Back on the settings screen, the sign-in row shows again.
        assertEquals(View.VISIBLE, settings.get().findViewById(R.id.cloudSignInContainer).getVisibility());

        // Credentials for the second account are stored directly, with no sign-in screen.
        AppTestSupport.storeAccount(SECOND_EMAIL, PASSWORD);
        account = openAccountRow(settings);
        account.findViewById(R.id.delete_account_container).performClick();
        // Delete asks first, and yes removes only the second account, which is the one signed in.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();

        assertFalse(cloud.hasAccount(SECOND_EMAIL));
        assertTrue(cloud.hasAccount(EMAIL));
        assertNull(MeaterApp.getUserPref().getCloudCredentials());
        assertTrue(account.isFinishing());
    }
}
