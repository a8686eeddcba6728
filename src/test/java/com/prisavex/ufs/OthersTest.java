/*
 * Tests the Others tab inside the signed-in tab screen that TabsHost starts, with FakeServer
 * giving each route its reply. Most tests go through open, which taps a menu button of tab 3 and
 * waits until a child screen sits in that tab's own container. They then check the rendered texts,
 * how list entries expand, the query or body of the request sent to the server, and the intent the
 * activity starts. MY_VOUCHERS is shared with TabsTest, which lays out the same cards.
 */
package com.prisavex.ufs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.prisavex.ufs.Activity.VoucherViewDetail;
import com.prisavex.ufs.LoginSignUp.FragmentFAQ;
import com.prisavex.ufs.LoginSignUp.FragmentHistory;
import com.prisavex.ufs.LoginSignUp.FragmentMyVoucher;
import com.prisavex.ufs.LoginSignUp.FragmentTermCondition;
import com.prisavex.ufs.LoginSignUp.FragmentUser;
import com.prisavex.ufs.LoginSignUp.LoginViewActivity;
import com.prisavex.ufs.Ultilities.CommonUltils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayInputStream;

import static com.prisavex.ufs.EntryTest.alertMessage;
import static com.prisavex.ufs.EntryTest.clickOk;
import static com.prisavex.ufs.EntryTest.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Others tab: history, terms, FAQ, my vouchers with their filter, voucher detail, user. */
@RunWith(RobolectricTestRunner.class)
public class OthersTest extends TabsHost {
    /**
     * Five vouchers with statuses 0, 4, -1, 2 and 8 and a mix of types, so each status chip of the
     * filter test leaves a known count. The codes A to E end each voucher_link, so an opened link
     * shows which voucher was tapped.
     */
    static final String MY_VOUCHERS = "{\"status\":1,\"data\":["
            + voucher("Cà phê", 0, "evoucher", "A") + "," + voucher("Lẩu", 4, "evoucher", "B") + ","
            + voucher("Khách sạn", -1, "agoda", "C") + "," + voucher("Vé", 2, "evoucher", "D") + ","
            + voucher("Bánh", 8, "evoucher", "E") + "]}";

    /**
     * Only name, status, type and link code vary; the fixed expiry 2027-03-17 is what the first
     * card shows as "HSD: 17/03/2027".
     */
    static String voucher(String name, int status, String type, String code) {
        return "{\"order_id\":1,\"voucher_name\":\"" + name + "\",\"image\":\"\",\"point\":500,\"price\":0,\"quantity\":1,"
                + "\"created_at\":\"2026-12-17 10:00:00\",\"voucher_status\":" + status + ",\"voucher_expiry\":\"2027-03-17\","
                + "\"voucher_type\":\"" + type + "\",\"voucher_link\":\"http://localhost/vouchers/" + code + "\"}";
    }

    /**
     * Fails with "timed out" after 10 seconds if the tap never puts a child screen into the Others
     * tab's container.
     */
    private Fragment open(int button) {
        Fragment other = tab(3);
        other.getView().findViewById(button).performClick();
        FakeServer.waitFor(() -> child(other) != null);
        return child(other);
    }

    @Test
    public void menuOpensEachScreen() {
        // The screens that load data get a reply; my-vouchers already has one from TabsHost.setUp,
        // and the user screen needs none.
        server.reply("history", 200, "{\"status\":1,\"data\":[]}").reply("faq", 200, "{\"status\":1,\"data\":[]}")
                .reply("terms", 200, "{\"status\":1,\"data\":{\"content\":\"\"}}");
        // Buttons and expected screens pair by index.
        int[] buttons = {R.id.btnHistoryId, R.id.btnConditionId, R.id.btnFAQId, R.id.btnUserInfoId, R.id.btnMyVoucherid};
        Class<?>[] screens = {FragmentHistory.class, FragmentTermCondition.class, FragmentFAQ.class, FragmentUser.class, FragmentMyVoucher.class};
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(screens[i], open(buttons[i]).getClass());
            // Selecting the tab again takes it back to its menu, as
            // tabsShowLabelsRefreshInitAndPopChildScreens shows for Home, so the next button is on
            // screen.
            tab(3);
        }
    }

    @Test
    public void historyShowsDayTotalsExpandsAndOpensThatDaysVouchers() {
        // The first day spends 2 × 500 + 1 × 1000 = 2000 points on 3 vouchers and has no reward;
        // the second has a 50-point reward and no voucher list.
        server.reply("history", 200, "{\"status\":1,\"data\":[{\"date\":\"2026-12-17\",\"point\":200,\"reward_point\":0,\"total_remaining\":3000,"
                + "\"voucher\":[{\"point\":500,\"voucher_name\":\"A\",\"quantity\":2},{\"point\":1000,\"voucher_name\":\"B\",\"quantity\":1}]},"
                + "{\"date\":\"2026-12-10\",\"point\":0,\"reward_point\":50,\"total_remaining\":4800}]}");
        Fragment history = open(R.id.btnHistoryId);
        View day = item(history.getView(), R.id.recycler_view, 0);
        View before = item(history.getView(), R.id.recycler_view, 1);
        // The yyyy-MM-dd date is shown as dd/MM/yyyy.
        assertEquals("17/12/2026", text(day, R.id.txtTitleId));
        assertEquals("+200 điểm", text(day, R.id.txtaddPointId));
        // A reward of 0 hides the reward line.
        assertEquals(View.GONE, day.findViewById(R.id.txtrewardPointId).getVisibility());
        // 2000 is shown with a dot as thousands separator, and the count 3 is the sum of the
        // quantities 2 and 1.
        assertEquals("-2.000 điểm: 3 voucher đã được đổi", text(day, R.id.txtDecreapointId));
        assertEquals("Số điểm còn lại: 3.000", text(day, R.id.txtRemainPointId));
        assertEquals("+50 điểm: điểm thưởng từ UFS", text(before, R.id.txtrewardPointId));
        // With no voucher array, the spent-points line is hidden.
        assertEquals(View.GONE, before.findViewById(R.id.txtDecreapointId).getVisibility());

        // Tapping a title expands its day; tapping another day's title collapses the first, so at
        // most one day stays open.
        day.findViewById(R.id.txtTitleId).performClick();
        assertEquals(View.VISIBLE, day.findViewById(R.id.expandable_layout).getVisibility());
        before.findViewById(R.id.txtTitleId).performClick();
        assertEquals(View.GONE, day.findViewById(R.id.expandable_layout).getVisibility());
        assertEquals(View.VISIBLE, before.findViewById(R.id.expandable_layout).getVisibility());

        day.findViewById(R.id.txtDecreapointId).performClick();
        // The condition waits for both the new child screen and exactly one my-vouchers request,
        // so the query below belongs to this tap.
        FakeServer.waitFor(() -> child(history) instanceof FragmentMyVoucher && server.count("my-vouchers") == 1);
        // The day of the tapped entry travels as the date query.
        assertEquals("date=2026-12-17", server.last("my-vouchers").getRequestUrl().query());
    }

    @Test
    public void termsShowTheServersText() {
        server.reply("terms", 200, "{\"status\":1,\"data\":{\"content\":\"<h3>Điều khoản</h3>\"}}");
        Fragment terms = open(R.id.btnConditionId);
        ShadowWebView web = shadowOf((WebView) terms.getView().findViewById(R.id.webviewId));
        // The reply arrives on OkHttp's threads, so the HTML is loaded into the WebView only after
        // the main looper runs.
        FakeServer.waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("<h3>Điều khoản</h3>"));
    }

    @Test
    public void faqOpensOneEntryAtATime() {
        server.reply("faq", 200, "{\"status\":1,\"data\":[{\"title\":\"Tích điểm?\",\"content\":\"<p>Mua hàng</p>\"},{\"title\":\"Hạn?\",\"content\":\"<p>12 tháng</p>\"}]}");
        Fragment faq = open(R.id.btnFAQId);
        View first = item(faq.getView(), R.id.recycler_view, 0);
        View second = item(faq.getView(), R.id.recycler_view, 1);
        assertEquals("Hạn?", text(second, R.id.txtTitleId));
        // Each answer's HTML goes into that entry's own WebView.
        assertTrue(shadowOf((WebView) second.findViewById(R.id.txtDescriptionId)).getLastLoadDataWithBaseURL().data.contains("<p>12 tháng</p>"));
        // Same one-open-at-a-time rule as the history list.
        first.findViewById(R.id.txtTitleId).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.expandable_layout).getVisibility());
        second.findViewById(R.id.txtTitleId).performClick();
        assertEquals(View.GONE, first.findViewById(R.id.expandable_layout).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.expandable_layout).getVisibility());
    }

    @Test
    public void expiredReplyFromATabScreenEndsAtLogin() {
        // A 401 from any route of a tab screen must show the expired-token alert.
        server.reply("faq", 401, "{\"status\":0,\"msg\":\"expired\"}");
        open(R.id.btnFAQId);
        FakeServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(string(R.string.expired_token), alertMessage());
        clickOk();
        // Confirming the alert opens login and clears the stored account.
        assertEquals(LoginViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(CommonUltils.getInstance().getAccountUser(activity));
    }

    @Test
    public void myVouchersFilterByStatusAndOpenTheTappedOne() {
        server.reply("my-vouchers", 200, MY_VOUCHERS);
        View vouchers = open(R.id.btnMyVoucherid).getView();
        // Waits until all five vouchers are in the list.
        item(vouchers, R.id.recycleviewId, 4);
        // Opened from the menu, the request carries an empty date.
        assertEquals("date=", server.last("my-vouchers").getRequestUrl().query());
        assertEquals(5, ((android.support.v7.widget.RecyclerView) vouchers.findViewById(R.id.recycleviewId)).getAdapter().getItemCount());
        // The first voucher (status 0) shows "Mới" and its expiry in dd/MM/yyyy.
        assertEquals("Mới • HSD: 17/03/2027", text(item(vouchers, R.id.recycleviewId, 0), R.id.txtStatusId));

        // The chips come from voucher_status_names, one per entry in order; shown holds the number
        // of cards each chip should leave, the first chip showing all five.
        String[] names = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.voucher_status_names);
        int[] shown = {5, 2, 1, 1, 1};
        for (int i = 0; i < names.length; i++) {
            View chip = item(vouchers, R.id.rvAnimals, i).findViewById(R.id.btnFillterId);
            assertEquals(names[i], ((android.widget.Button) chip).getText().toString());
            chip.performClick();
            assertEquals(names[i], shown[i], ((android.support.v7.widget.RecyclerView) vouchers.findViewById(R.id.recycleviewId)).getAdapter().getItemCount());
        }
        // The loop ends with the last chip selected, leaving one voucher; tapping its row starts
        // no activity.
        item(vouchers, R.id.recycleviewId, 0).findViewById(R.id.rrLayout).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The third chip leaves only the voucher with link code B, so its card's tap must open the
        // detail with that link.
        item(vouchers, R.id.rvAnimals, 2).findViewById(R.id.btnFillterId).performClick();
        item(vouchers, R.id.recycleviewId, 0).findViewById(R.id.imgCardId).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoucherViewDetail.class.getName(), open.getComponent().getClassName());
        assertEquals("http://localhost/vouchers/B", open.getStringExtra("EXTRA_SESSION_ID"));
    }

    @Test
    public void voucherDetailKeepsTheHeaderOnFollowedLinks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoucherViewDetail.class)
                .putExtra("EXTRA_SESSION_ID", "http://localhost/vouchers/B");
        // Built straight from an intent, as the my-vouchers tap would start it.
        Activity detail = Robolectric.buildActivity(VoucherViewDetail.class, intent).setup().get();
        WebView web = (WebView) detail.findViewById(R.id.webviewId);
        assertEquals("http://localhost/vouchers/B", shadowOf(web).getLastLoadedUrl());
        // Calls the WebViewClient as the WebView would on a followed link; the client must load
        // the URL itself so the header can be added.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/vouchers/B/qr");
        assertEquals("http://localhost/vouchers/B/qr", shadowOf(web).getLastLoadedUrl());
        assertEquals("YOUR_UFS_AUTH_TOKEN", shadowOf(web).getLastAdditionalHttpHeaders().get("X-UFS-Authorization"));
    }

    @Test
    public void userScreenShowsMemberAndUploadsNewAvatar() throws Exception {
        Fragment user = open(R.id.btnUserInfoId);
        View view = user.getView();
        assertEquals("Nguyễn Văn An", text(view, R.id.txtFullNameId));
        // "Kim cương" comes from the init reply of TabsHost.setUp, which replaces the stored
        // "Vàng".
        assertEquals("Kim cương", text(view, R.id.txtUserTitleId));
        // 5000 points shown with a dot separator; 300 is the USER scoreOfWeek.
        assertEquals("5.000", text(view, R.id.txtUserScoreId));
        assertEquals("300", text(view, R.id.txtScoreWeekId));

        server.reply("avatar", 200, "{\"status\":1,\"data\":{\"avatar\":\"http://localhost/files/avatars/1-1.png\"}}");
        Uri picked = Uri.parse("content://media/external/images/1");
        // Gives the content resolver bytes for the picked URI, so the app has an image to upload.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream("PNGDATA".getBytes()));
        view.findViewById(R.id.profile_image).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Hands the pick result back with the registered URI, which starts the upload.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The stored avatar changes only when the upload reply has been handled, so this is the
        // signal that the request completed.
        FakeServer.waitFor(() -> "http://localhost/files/avatars/1-1.png".equals(user().getAvatar()));
        assertTrue(server.last("avatar").getBody().readUtf8().contains("PNGDATA"));
    }
}
