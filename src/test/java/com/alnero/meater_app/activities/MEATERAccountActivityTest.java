/*
 * Checks that MEATERAccountActivity routes a typed email by what the CloudServer knows about it: a
 * password account, an unknown email, a Google account, or an empty field. setUp starts the cloud
 * and builds the screen as if opened from settings. Each test either registers accounts through
 * MeaterApi first or runs against the empty server, and submit drives one round trip and resumes
 * the screen so several emails can be tried in one test.
 */
package com.alnero.meater_app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alnero.meater_app.AppTestSupport;
import com.alnero.meater_app.R;
import com.alnero.meater_app.app.MeaterApi;
import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.network.MeaterCloudAccountResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import cloud.server.CloudServer;

/** The account entry screen asks the cloud replacement about the typed email and opens the next screen. */
@RunWith(RobolectricTestRunner.class)
public class MEATERAccountActivityTest {
    /**
     * A new server for each test instance; setUp starts it and tearDown stops it.
     */
    private final CloudServer cloud = new CloudServer();
    private ActivityController<MEATERAccountActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startCloud(cloud);
        // fromSetting is true, as on the intent the probe guide's last step sends.
        Intent intent = new Intent(MeaterApp.getAppContext(), MEATERAccountActivity.class).putExtra("fromSetting", true);
        controller = Robolectric.buildActivity(MEATERAccountActivity.class, intent).setup();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    /** Types the email, taps submit, lets the delayed check run and returns the screen it opened. */
    private Intent submit(String email) {
        MEATERAccountActivity activity = controller.get();
        activity.binding.emailField.setText(email);
        activity.binding.submitLabel.performClick();
        // Two seconds of main-looper time cover the screen's delayed email check before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Pausing and resuming plays the return from the opened screen, so the next submit in the
        // same test starts from a resumed screen.
        controller.pause().resume(); // back from the opened screen
        return next;
    }

    @Test
    public void theCloudsAnswerOnTheEmailChoosesSignInRegistrationOrAddPassword() throws Exception {
        MeaterCloudAccountResponse known = new MeaterCloudAccountResponse();
        known.setEmail("sam@example.com");
        known.setPassword("grill-master-8");
        // Accounts are registered through the same client the screen uses, before any submit;
        // execute runs each call synchronously.
        assertTrue(MeaterApi.getClient().registerToMeaterCloud(known).execute().isSuccessful());
        MeaterCloudAccountResponse google = new MeaterCloudAccountResponse();
        google.setEmail("gina@example.com");
        google.setGoogle_token("google-token-of-gina");
        assertTrue(MeaterApi.getClient().registerGoogleAccountWithMeaterCloud(google).execute().isSuccessful());

        // A known password account goes to sign-in, with the email passed on.
        Intent next = submit("sam@example.com");
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sam@example.com", next.getStringExtra("email"));

        // An email the cloud does not know goes to registration.
        next = submit("new.cook@example.com");
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new.cook@example.com", next.getStringExtra("email"));

        // A Google-only account goes to adding a password, and the progress bar is hidden again.
        next = submit("gina@example.com");
        assertEquals(AddPasswordForGoogleFBActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, controller.get().binding.mProgressBar.getVisibility());
    }

    @Test
    public void anEmptyEmailGoesToTheEmailFormWhichRefusesIt() {
        // An empty email opens the email form.
        Intent next = submit("");
        assertEquals(SignInEmailActivity.class.getName(), next.getComponent().getClassName());

        SignInEmailActivity form = Robolectric.buildActivity(SignInEmailActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The action bar's menu item submits the form; the checks below expect exactly one alert
        // with the empty-email text, a hidden progress bar and no screen started.
        form.findViewById(R.id.actionbar_menu).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(View.VISIBLE, form.binding.alertView.getVisibility());
        assertEquals(1, form.binding.alertView.getChildCount());
        assertEquals(form.getString(R.string.empty_email_field_error),
                ((TextView) form.binding.alertView.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, form.binding.mProgressBar.getVisibility());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }

    @Test
    public void theSignInButtonAppearsOnceTheCloudAnswers() {
        TextView signIn = controller.get().binding.singInToCloudBtn;
        // The sign-in button shows only after the cloud answers, so the test waits up to 5000 ms
        // before checking that it takes clicks.
        assertTrue(AppTestSupport.runUntil(() -> signIn.getVisibility() == View.VISIBLE, 5000));
        assertTrue(signIn.isClickable());

        signIn.performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ProductRegistrationActivity.class.getName(), next.getComponent().getClassName());
    }
}
