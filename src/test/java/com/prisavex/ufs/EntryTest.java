/*
 * Robolectric tests for the entry flow: login, the token screen, forgot password, and the
 * expired-session dialog, each against a FakeServer that is reset for every test. The static
 * helpers read the latest alert, resolve strings, press OK and wait for the next started activity.
 * BarScreensTest uses alertMessage as well. The tests check which screen opens next, the form
 * bodies and headers the server receives, and whether the stored account is kept, changed or
 * cleared.
 */
package com.prisavex.ufs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.prisavex.ufs.LoginSignUp.ForgotPassword;
import com.prisavex.ufs.LoginSignUp.LoginViewActivity;
import com.prisavex.ufs.LoginSignUp.TokenActivity;
import com.prisavex.ufs.Ultilities.CommonUltils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, the token screen, forgot password and session expiry. */
@RunWith(RobolectricTestRunner.class)
public class EntryTest {
    private FakeServer server;

    @Before
    public void setUp() throws Exception {
        server = FakeServer.reset();
    }

    static String alertMessage() {
        // Reads the message of the most recently shown alert dialog, which may be an older dialog
        // if no new one has appeared yet.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void clickOk() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An always-true condition ends the wait at its first check.
        FakeServer.waitFor(() -> true);
    }

    static Intent waitForNext(Activity activity) {
        // peek leaves the intent queued, and the following get then removes and returns it.
        FakeServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fills the fields and clicks login without waiting, so callers wait for the outcome
     * themselves.
     */
    private Activity login(String phone, String password) {
        Activity activity = Robolectric.setupActivity(LoginViewActivity.class);
        ((EditText) activity.findViewById(R.id.phoneNumberId)).setText(phone);
        ((EditText) activity.findViewById(R.id.passwordId)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    @Test
    public void loginStoresAccountAndOpensTabsOrTokenScreen() {
        // A login reply without the first-time flag must open the tabs screen and store the
        // returned token.
        server.reply("login", 200, FakeServer.login(5000, false));
        Intent next = waitForNext(login("0901234567", "123456"));
        assertEquals(TabLayoutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("phone=0901234567&password=123456", server.last("login").getBody().readUtf8());
        assertEquals("tok", CommonUltils.getInstance().getAccountUser(RuntimeEnvironment.getApplication()).getData().getAccessToken());

        server.reply("login", 200, FakeServer.login(1200, true));
        // The same login reply with the flag set must open the token screen instead.
        assertEquals(TokenActivity.class.getName(), waitForNext(login("0907654321", "654321")).getComponent().getClassName());
    }

    @Test
    public void loginWarnsOnEmptyFieldAndShowsRefusal() {
        login("0901234567", "");
        assertEquals(string(R.string.warning_login), alertMessage());
        // An empty password only warns; no login request reaches the server.
        assertEquals(0, server.count("login"));

        server.reply("login", 400, "{\"status\":0,\"msg\":\"Sai mật khẩu\"}");
        Activity activity = login("0901234567", "x");
        FakeServer.waitFor(() -> server.count("login") == 1 && "Sai mật khẩu".equals(alertMessage()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refused login shows the server's msg, starts no screen and stores no account.
        assertNull(CommonUltils.getInstance().getAccountUser(activity));
    }

    @Test
    public void loginLinkOpensForgotPassword() {
        Activity activity = Robolectric.setupActivity(LoginViewActivity.class);
        activity.findViewById(R.id.txtForgotPasswordId).performClick();
        assertEquals(ForgotPassword.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tokenScreenEndsFirstTimeAndOpensTabs() {
        // The account stored here is first-time, as the check after the wrong token confirms.
        FakeServer.signIn(1200, true);
        Activity activity = Robolectric.setupActivity(TokenActivity.class);
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals(string(R.string.warning_login), alertMessage());

        server.reply("token", 400, "{\"status\":0,\"msg\":\"Mã cửa hàng không đúng\"}");
        ((EditText) activity.findViewById(R.id.tokenId)).setText("WRONG");
        activity.findViewById(R.id.btnLogin).performClick();
        FakeServer.waitFor(() -> "Mã cửa hàng không đúng".equals(alertMessage()));
        // A wrong code keeps the account first-time, so the token screen still applies.
        assertTrue(CommonUltils.getInstance().getAccountUser(activity).getData().isFirstTime());

        server.reply("token", 200, "{\"status\":1,\"msg\":\"ok\"}");
        ((EditText) activity.findViewById(R.id.tokenId)).setText("UFS2024");
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals(TabLayoutActivity.class.getName(), waitForNext(activity).getComponent().getClassName());
        assertEquals("token=UFS2024", server.last("token").getBody().readUtf8());
        // The token request carries the stored account's access token in the accessToken header.
        assertEquals("tok", server.last("token").getHeader("accessToken"));
        // A successful token request clears the first-time flag on the stored account.
        assertFalse(CommonUltils.getInstance().getAccountUser(activity).getData().isFirstTime());
    }

    @Test
    public void forgotPasswordPromptClearsUserAndRestartsLogin() {
        // Signs in first so that there is a stored user for the OK button to clear.
        FakeServer.signIn(100, false);
        server.reply("forgot-password", 200, "{\"status\":1,\"msg\":\"ok\"}");
        Activity activity = Robolectric.setupActivity(ForgotPassword.class);
        ((EditText) activity.findViewById(R.id.phoneNumberId)).setText("0901234567");
        activity.findViewById(R.id.btnLogin).performClick();
        FakeServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(string(R.string.forgot_pass), alertMessage());
        assertEquals("phone=0901234567", server.last("forgot-password").getBody().readUtf8());
        clickOk();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginViewActivity.class.getName(), next.getComponent().getClassName());
        // The login screen must start with CLEAR_TASK, which drops the earlier screens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(CommonUltils.getInstance().getAccountUser(activity));
    }

    @Test
    public void expiredReplyClearsUserAndOpensLogin() {
        // A 401 reply to the init request must trigger the expired dialog, not an error alert.
        server.reply("init", 401, "{\"status\":0,\"msg\":\"expired\"}");
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        FakeServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(string(R.string.expired_token), alertMessage());
        // The sign-in happens after the dialog appears, so the account is stored when OK is
        // pressed and its clearing can be observed.
        FakeServer.signIn(100, false);
        clickOk();
        assertEquals(LoginViewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(CommonUltils.getInstance().getAccountUser(splash));
    }
}
