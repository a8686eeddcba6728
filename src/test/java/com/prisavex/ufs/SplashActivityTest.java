/*
 * Tests where the splash screen sends the user. Without a stored account it calls init, stores the
 * phone number, splash image and categories from the reply, and then opens login. With a stored
 * account it skips init and opens the tabs or the token screen, depending on the stored
 * isFirstTime. A failed init also ends at login, and a 401 first asks on the splash window.
 */
package com.prisavex.ufs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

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

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private FakeServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh route table and request list for each test.
        server = FakeServer.reset();
    }

    private Intent routeFromSplash() {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        assertNotNull(splash.findViewById(R.id.centerId));
        FakeServer.waitFor(() -> {
            // Each pass moves the main looper's clock 2.6 seconds ahead so delayed posts of the
            // splash run, while waitFor's own loop lets the init reply arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        // Taking the intent here, unlike peek, removes it from the splash's queue.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutAccountInitIsStoredAndLoginOpens() {
        // The splash image URL is filled in so its stored value can be checked.
        server.reply("init", 200, FakeServer.init(0).replace("\"splashscreen\":\"\"", "\"splashscreen\":\"http://localhost/s.png\""));
        Intent next = routeFromSplash();
        assertEquals(LoginViewActivity.class.getName(), next.getComponent().getClassName());
        CommonUltils common = CommonUltils.getInstance();
        assertEquals("19001234", common.getPhoneNumberUFS(RuntimeEnvironment.getApplication()));
        assertEquals("http://localhost/s.png", common.getSplashScreen(RuntimeEnvironment.getApplication()));
        // Index 1 is the second voucherCategory of init.
        assertEquals("Du lịch", common.getFilter(RuntimeEnvironment.getApplication()).get(1).getName());
    }

    @Test
    public void storedAccountOpensTabsOrTokenScreen() {
        // The same routing is run twice with isFirstTime false and then true.
        FakeServer.signIn(500, false);
        assertEquals(TabLayoutActivity.class.getName(), routeFromSplash().getComponent().getClassName());
        FakeServer.signIn(500, true);
        assertEquals(TokenActivity.class.getName(), routeFromSplash().getComponent().getClassName());
        // Neither route with an account calls init.
        assertEquals(0, server.count("init"));
    }

    @Test
    public void initFailureWithoutAccountOpensLogin() {
        // An HTTP 500 and a 200 with status 0 both end at login.
        server.reply("init", 500, "{}");
        assertEquals(LoginViewActivity.class.getName(), routeFromSplash().getComponent().getClassName());
        server.reply("init", 200, "{\"status\":0,\"msg\":\"bảo trì\"}");
        assertEquals(LoginViewActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void expiredInitAsksOnTheSplashWindowThenOpensLogin() {
        server.reply("init", 401, "{}");
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        FakeServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
        // Equal window tokens show the dialog is attached to the splash's own window.
        assertEquals(splash.getWindow().getAttributes().token, expired.getWindow().getAttributes().token);
        assertEquals(EntryTest.string(R.string.expired_token), EntryTest.alertMessage());
        EntryTest.clickOk();
        assertEquals(LoginViewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
