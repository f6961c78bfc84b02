/*
 * Runs MeaterAccountRepository's register, login and add-password requests against a CloudServer
 * on the loopback address, and reads each answer the way the account screens do. The callback
 * copies the last response and request into answer and answeredRequest. The assertions read those
 * fields right after each repository call, so the tests expect every request to be answered before
 * that call returns. JUnit creates a new instance, and so a new CloudServer, for each test method,
 * so no account carries over between tests.
 */
package com.alnero.meater_app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alnero.meater_app.app.MeaterApp;
import com.alnero.meater_app.data.MEATERCloudRequestCallBack;
import com.alnero.meater_app.data.MeaterConfig;
import com.alnero.meater_app.meaterLink.MEATERCloudAccount;
import com.alnero.meater_app.network.CloudErrorCode;
import com.alnero.meater_app.network.MeaterCloudAccountResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import cloud.server.CloudServer;
import model.CookShare;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The account requests of MeaterAccountRepository against the cloud replacement, read the way the
 * account screens read them.
 */
@RunWith(RobolectricTestRunner.class)
public class MeaterAccountRepositoryTest {
    private static final String EMAIL = "cook@example.com";
    private static final String PASSWORD = "low-and-slow";

    private final CloudServer cloud = new CloudServer();
    private Response<MeaterCloudAccountResponse> answer;
    private MeaterCloudAccountResponse answeredRequest;
    /**
     * Only account answers are recorded; the cook-id and failure callbacks are empty, so a failed
     * request leaves answer holding the earlier response.
     */
    private final MeaterAccountRepository repository = new MeaterAccountRepository(new MEATERCloudRequestCallBack() {
        @Override
        public void onMEATERAccountResponse(Response<MeaterCloudAccountResponse> response, MeaterCloudAccountResponse request) {
            answer = response;
            answeredRequest = request;
        }

        @Override
        public void onCookIdResponse(Response<CookShare> response, CookShare request) {
        }

        @Override
        public void onMEATERCloudRequestFailed() {
        }
    });

    @Before
    public void startCloud() throws IOException {
        // The port is read back with getPort after start(0) rather than fixed. It is passed with
        // the loopback address to MeaterConfig.useLocalCloud so that the repository's requests
        // reach this server.
        cloud.start(0);
        MeaterConfig.useLocalCloud("127.0.0.1", cloud.getPort(), 1);
    }

    @After
    public void stopCloud() {
        cloud.stop();
    }

    private static MeaterCloudAccountResponse account(String email, String password) {
        MeaterCloudAccountResponse account = new MeaterCloudAccountResponse();
        account.setEmail(email);
        account.setPassword(password);
        return account;
    }

    /**
     * Registration also needs a name, a repeat password equal to the password, and accepted terms;
     * the login answer must later return "Pat" as the account name.
     */
    private void register() {
        MeaterCloudAccountResponse registration = account(EMAIL, PASSWORD);
        registration.setName("Pat");
        registration.setRepeat_password(PASSWORD);
        registration.setAgree_to_terms_and_conditions(true);
        repository.doRegisterWithEmail(registration);
    }

    /**
     * Use this only on failed answers: it asserts the failure, then returns the numeric code that
     * parseError reads from the error body.
     */
    private int errorCode() {
        assertFalse(answer.isSuccessful());
        return MeaterCloudAccountResponse.parseError(answer).code;
    }

    @Test
    public void registeringThenLoggingInStoresTheCredentials() {
        register();
        assertTrue(answer.isSuccessful());
        assertTrue(cloud.hasAccount(EMAIL));

        repository.doLoginRequest(account(EMAIL, PASSWORD));
        MeaterCloudAccountResponse body = answer.body();
        assertEquals("Pat", body.getAccountName());
        assertEquals("accepted", body.getTermsAndConditionsState());
        // What the sign-in and register screens do with a successful answer
        MeaterCloudAccountResponse.updatePreference(body.getAccountName(), answeredRequest.getEmail(),
                answeredRequest.getPassword(), body.accessToken, MEATERCloudAccount.AccountType.EmailAndPassword);

        // The stored email and password come from the request the callback handed back, and the
        // name from the server's answer; all of these and the type must read back from the user
        // preferences.
        MEATERCloudAccount stored = MeaterApp.getUserPref().getCloudCredentials();
        assertEquals(EMAIL, stored.email);
        assertEquals(PASSWORD, stored.password);
        assertEquals("Pat", stored.name);
        assertEquals(MEATERCloudAccount.AccountType.EmailAndPassword, stored.type);
    }

    @Test
    public void wrongPasswordGivesTheCodeTheSignInScreenShowsAsNoMatchingAccount() {
        register();
        repository.doLoginRequest(account(EMAIL, "not-the-password"));
        // Code 1 is the value the sign-in screen shows as no matching account, and nothing may be
        // stored after the failed login.
        assertEquals(1, errorCode());
        assertNull(MeaterApp.getUserPref().getCloudCredentials());
    }

    @Test
    public void googleAccountWithoutPasswordMustAddOneBeforeAnEmailLogin() {
        MeaterCloudAccountResponse google = account(EMAIL, null);
        google.setGoogle_token("google-id-token");
        repository.doRegisterGoogleAccountWithMeaterCloud(google);
        assertTrue(answer.isSuccessful());

        repository.doLoginRequest(account(EMAIL, PASSWORD));
        // An email login to a Google account is refused with USER_MUST_ADD_PASSWORD until a
        // password is attached together with the Google token.
        assertEquals(CloudErrorCode.USER_MUST_ADD_PASSWORD.getCode(), errorCode());

        // Without the Google token the add-password screen asks for a confirmation mail
        MeaterCloudAccountResponse byEmail = account(EMAIL, PASSWORD);
        byEmail.setRepeat_password(PASSWORD);
        repository.doAddPasswordOfEmail(byEmail);
        assertTrue(answer.isSuccessful());
        repository.doLoginRequest(account(EMAIL, PASSWORD));
        // That request succeeds, but the login is still refused: this request alone does not
        // attach the password.
        assertEquals(CloudErrorCode.USER_MUST_ADD_PASSWORD.getCode(), errorCode());

        MeaterCloudAccountResponse addPassword = account(EMAIL, PASSWORD);
        addPassword.setRepeat_password(PASSWORD);
        addPassword.setGoogle_token("google-id-token");
        // Sending the same password with the Google token attaches it, and only then does the
        // email login succeed.
        repository.doGoogleFBAddPassword(addPassword);
        assertTrue(answer.isSuccessful());
        repository.doLoginRequest(account(EMAIL, PASSWORD));
        assertTrue(answer.isSuccessful());
    }

    @Test
    public void errorBodyThatIsNotTheCloudsAnswerGivesNoCodeAndNoText() {
        // A gateway page instead of the cloud's error answer: the screens fall back to their own text
        MeaterCloudAccountResponse.ErrorStatus error = MeaterCloudAccountResponse.parseError(
                Response.error(502, ResponseBody.create(MediaType.parse("text/html"), "<html>Bad gateway</html>")));
        // parseError must not throw on an HTML body; it falls back to code 0 and an empty message.
        assertEquals(0, error.code);
        assertEquals("", error.message);
    }
}
