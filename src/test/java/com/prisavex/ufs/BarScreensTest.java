/*
 * Robolectric tests for the activities that carry the bottom navigation bar, run against a
 * FakeServer. Before each test, setUp gets a fresh server, stubs the faq and terms replies, signs
 * in, and stores cover images. The tests check three things. Each screen must select its own bar
 * item, bar clicks must start the expected activities, and the contact, FAQ, terms and
 * confirmation screens must react to input and server replies. Screens load data asynchronously,
 * so assertions on server-driven content wait through FakeServer.waitFor first.
 */
package com.prisavex.ufs;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.prisavex.ufs.Activity.ComfirmationSuccess;
import com.prisavex.ufs.Activity.ComfirmationUnSuccess;
import com.prisavex.ufs.Activity.ContactActivity;
import com.prisavex.ufs.Activity.FAQActivity;
import com.prisavex.ufs.Activity.OtherViewActivity;
import com.prisavex.ufs.Activity.RedemptionActivity;
import com.prisavex.ufs.Activity.TermConditionActivity;
import com.prisavex.ufs.Activity.UserInfomationActivity;
import com.prisavex.ufs.Ultilities.CommonUltils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static com.prisavex.ufs.EntryTest.alertMessage;
import static com.prisavex.ufs.TabsHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activity screens with the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class BarScreensTest {
    /**
     * Replaced in every setUp, so stubs and request counts never carry over between tests.
     */
    private FakeServer server;

    @Before
    public void setUp() throws Exception {
        // The reset comes before the reply stubs, since the stubs are registered on the server
        // instance it returns.
        server = FakeServer.reset();
        server.reply("faq", 200, "{\"status\":1,\"data\":[{\"title\":\"Tích điểm?\",\"content\":\"<p>Mua hàng</p>\"}]}")
                .reply("terms", 200, "{\"status\":1,\"data\":{\"content\":\"<h3>Điều khoản</h3>\"}}");
        FakeServer.signIn(5000, false);
        String cover = "http://localhost/cover.png";
        // Points all four cover slots at one local image, so every screen finds a cover to load
        // during setup.
        CommonUltils.getInstance().syncCoverImage(RuntimeEnvironment.getApplication(), cover, cover, cover, cover, "19001234");
    }

    private static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns from the queue, so repeated calls
        // report successive starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachScreenOpensWithItsBarAndTheBarOpensScreens() {
        // Parallel arrays: items[i] is the bar item that screens[i] must show as selected. For
        // example, FAQActivity expects action_other and ComfirmationSuccess expects
        // action_redemtion.
        Class<?>[] screens = {ContactActivity.class, FAQActivity.class, OtherViewActivity.class, RedemptionActivity.class,
                TermConditionActivity.class, ComfirmationSuccess.class, ComfirmationUnSuccess.class, UserInfomationActivity.class};
        int[] items = {R.id.action_contact, R.id.action_other, R.id.action_other, R.id.action_redemtion,
                R.id.action_other, R.id.action_redemtion, R.id.action_redemtion, R.id.action_other};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.setupActivity(screens[i].asSubclass(Activity.class));
            BottomNavigationView bar = (BottomNavigationView) screen.findViewById(R.id.navigation);
            // The simple name serves as the assertion message, so a failure names the screen that
            // was wrong.
            assertEquals(screens[i].getSimpleName(), items[i], bar.getSelectedItemId());
            // Each screen must place exactly one view into the base content container.
            assertEquals(1, ((ViewGroup) screen.findViewById(R.id.baseContentId)).getChildCount());
        }
        Activity contact = Robolectric.setupActivity(ContactActivity.class);
        BottomNavigationView bar = (BottomNavigationView) contact.findViewById(R.id.navigation);
        // Tapping a bar item on the contact screen must start the matching activity. Each next
        // call consumes the start it checks.
        bar.findViewById(R.id.action_redemtion).performClick();
        assertEquals(RedemptionActivity.class.getName(), next(contact));
        bar.findViewById(R.id.action_other).performClick();
        assertEquals(OtherViewActivity.class.getName(), next(contact));
        Activity other = Robolectric.setupActivity(OtherViewActivity.class);
        other.findViewById(R.id.navigation).findViewById(R.id.action_contact).performClick();
        assertEquals(ContactActivity.class.getName(), next(other));
    }

    @Test
    public void contactActivitySendsAndWarns() {
        Activity contact = Robolectric.setupActivity(ContactActivity.class);
        contact.findViewById(R.id.btnSubmitId).performClick();
        // With both fields empty, the screen only warns. The single contact request counted at the
        // end of this test shows that this click sent nothing.
        assertEquals("Please input all field", alertMessage());
        // The reply is stubbed before the second click, since the request is sent asynchronously
        // once the click happens.
        server.reply("contact", 200, "{\"status\":1,\"msg\":\"ok\"}");
        ((EditText) contact.findViewById(R.id.txtTitleId)).setText("Hỏi");
        ((EditText) contact.findViewById(R.id.txtContentId)).setText("Điểm");
        contact.findViewById(R.id.btnSubmitId).performClick();
        // Waits for the reply to arrive and the success alert to replace the earlier warning.
        FakeServer.waitFor(() -> "Send Message Success".equals(alertMessage()));
        assertEquals(1, server.count("contact"));
    }

    @Test
    public void faqAndTermsScreensShowTheServersText() {
        Activity faq = Robolectric.setupActivity(FAQActivity.class);
        // The list fills only after the stubbed faq reply arrives, so this waits until the adapter
        // holds exactly its one entry.
        FakeServer.waitFor(() -> ((RecyclerView) faq.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        assertEquals("Tích điểm?", text(TabsHost.item(faq.getWindow().getDecorView(), R.id.recycler_view, 0), R.id.txtTitleId));

        Activity terms = Robolectric.setupActivity(TermConditionActivity.class);
        ShadowWebView web = shadowOf((WebView) terms.findViewById(R.id.webviewId));
        // The terms HTML reaches the WebView through loadDataWithBaseURL, so the wait ends once
        // that call has happened.
        FakeServer.waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<h3>Điều khoản</h3>"));
    }

    @Test
    public void otherAndConfirmationButtonsOpenTheirScreens() {
        Activity other = Robolectric.setupActivity(OtherViewActivity.class);
        other.findViewById(R.id.btnConditionId).performClick();
        assertEquals(TermConditionActivity.class.getName(), next(other));
        other.findViewById(R.id.btnFAQId).performClick();
        assertEquals(FAQActivity.class.getName(), next(other));
        other.findViewById(R.id.btnUserInfoId).performClick();
        assertEquals(UserInfomationActivity.class.getName(), next(other));

        Activity user = Robolectric.setupActivity(UserInfomationActivity.class);
        assertEquals("Nguyễn Văn An", text(user.getWindow().getDecorView(), R.id.txtFullNameId));

        Activity success = Robolectric.setupActivity(ComfirmationSuccess.class);
        success.findViewById(R.id.btnBackid).performClick();
        // The back button finishes the screen without starting another one.
        assertTrue(success.isFinishing());
        assertNull(shadowOf(success).getNextStartedActivity());
    }

    @Test
    public void redemptionAndTermsShowTheTopCoverOrNone() {
        // The cover URLs use the base_url address, so the fake server sees and counts the image
        // requests.
        String base = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        // Only the third slot, top.png, is set among the cover images these screens show. The
        // first slot, bottom.png, must never be requested by them.
        CommonUltils.getInstance().syncCoverImage(RuntimeEnvironment.getApplication(), base + "bottom.png", "", base + "top.png", "", "19001234");
        Robolectric.setupActivity(RedemptionActivity.class);
        Robolectric.setupActivity(TermConditionActivity.class);
        // top.png is checked with at least one rather than an exact count, because both screens
        // may request it.
        FakeServer.waitFor(() -> server.count("top.png") >= 1 && server.count("terms") == 1);
        assertEquals(0, server.count("bottom.png"));

        // With every cover empty, both screens must still start without error; no further
        // assertion follows.
        CommonUltils.getInstance().syncCoverImage(RuntimeEnvironment.getApplication(), "", "", "", "", "19001234");
        Robolectric.setupActivity(RedemptionActivity.class);
        Robolectric.setupActivity(TermConditionActivity.class);
    }
}
