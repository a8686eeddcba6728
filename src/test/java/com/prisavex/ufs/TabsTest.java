/*
 * Tests the tab screen: tab labels, init refresh, child screens, home and product detail, the
 * redeem flow with its dialogs, point shortage, card layout, image loading, late and empty
 * replies, the no-back-stack transaction and the contact form. JUnit runs TabsHost.setUp before
 * replyVouchers, so every test starts signed in with 5000 points and a vouchers reply. The redeem
 * helper drives one purchase as far as the confirmation, and each test then taps, waits on
 * FakeServer's request counts and checks stored points, child screens and dialog texts.
 */
package com.prisavex.ufs;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.prisavex.ufs.LoginSignUp.FragmentContact;
import com.prisavex.ufs.LoginSignUp.FragmentDetail;
import com.prisavex.ufs.LoginSignUp.FragmentHome;
import com.prisavex.ufs.LoginSignUp.FragmentMyVoucher;
import com.prisavex.ufs.LoginSignUp.FragmentRedeem;
import com.prisavex.ufs.LoginSignUp.FragmentSuccessFull;
import com.prisavex.ufs.LoginSignUp.FragmentUnSuccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static com.prisavex.ufs.EntryTest.alertMessage;
import static com.prisavex.ufs.EntryTest.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four tabs: Home with product detail, Redeem with its dialogs, Contact. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest extends TabsHost {
    /**
     * Costs 1000, 3000 and 6000 against 5000 points: the third is 1000 short, and the second is
     * the agoda one.
     */
    static final String VOUCHERS = "{\"status\":1,\"data\":["
            + "{\"product_id\":\"101\",\"product_name\":\"Phiếu ăn\",\"product_short_desc\":\"Nhà hàng\",\"product_desc\":\"<p>Ăn</p>\",\"image\":\"\",\"point\":1000,\"voucher_type\":\"evoucher\"},"
            + "{\"product_id\":\"201\",\"product_name\":\"Khách sạn\",\"product_short_desc\":\"Phòng\",\"product_desc\":\"<p>Phòng</p>\",\"image\":\"\",\"point\":3000,\"voucher_type\":\"agoda\"},"
            + "{\"product_id\":\"103\",\"product_name\":\"Lẩu\",\"product_short_desc\":\"Nhóm\",\"product_desc\":\"<p>Lẩu</p>\",\"image\":\"\",\"point\":6000,\"voucher_type\":\"evoucher\"}]}";

    @Test
    public void tabsShowLabelsRefreshInitAndPopChildScreens() {
        FragmentTabHost host = (FragmentTabHost) activity.findViewById(android.R.id.tabhost);
        String[] labels = {string(R.string.Home_string), string(R.string.redemp_string), string(R.string.contact_string), string(R.string.other_string)};
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], text(host.getTabWidget().getChildAt(i), R.id.textView));
        }
        // A second TabLayoutActivity must call init again; this reply has 4000 points, 450 for the
        // week and the title left as "Vàng".
        server.reply("init", 200, FakeServer.init(4000).replace("\"scoreOfWeek\":300", "\"scoreOfWeek\":450"));
        Robolectric.setupActivity(TabLayoutActivity.class);
        FakeServer.waitFor(() -> user().getUfsScoring() == 4000);
        assertEquals(450, user().getScoreOfWeek());
        assertEquals("Vàng", user().getTitle());

        Fragment home = tab(0);
        home.getView().findViewById(R.id.btnMyVoucherid).performClick();
        FakeServer.waitFor(() -> child(home) instanceof FragmentMyVoucher);
        // Selecting the tab again removes its child screen.
        tab(0);
        assertNull(child(home));
        home.getView().findViewById(R.id.btnMyVoucherid).performClick();
        FakeServer.waitFor(() -> child(home) instanceof FragmentMyVoucher);
        // Back also pops the child.
        activity.onBackPressed();
        FakeServer.waitFor(() -> child(home) == null);
    }

    @Test
    public void homeShowsHeaderAndProductsAndOpensDetailAndRedeem() {
        Fragment homeTab = tab(0);
        View home = homeTab.getView();
        // 5000 with a dot separator.
        assertEquals("5.000", text(home, R.id.txtScordId));
        assertEquals("Nguyễn Văn An", text(home, R.id.txtUserId));
        assertEquals("300", text(home, R.id.txt_newPointId));
        assertEquals("Nước dùng", text(home, R.id.txtProductFirstId));
        assertEquals(View.VISIBLE, home.findViewById(R.id.llSecond).getVisibility());
        // The video product's videoUrl goes into a WebView.
        assertEquals("http://localhost/videos/ufs-intro", shadowOf((WebView) home.findViewById(R.id.video_viewProductSecond)).getLastLoadedUrl());

        home.findViewById(R.id.imgProductFirstId).performClick();
        FakeServer.waitFor(() -> true);
        Fragment detail = child(homeTab);
        assertTrue(detail instanceof FragmentDetail);
        assertEquals("Nước dùng", text(detail.getView(), R.id.txtProductNameId));
        assertTrue(shadowOf((WebView) detail.getView().findViewById(R.id.txtDescriptionId)).getLastLoadDataWithBaseURL().data.contains("<p>Đậm đà</p>"));

        // The action button of home switches to the redeem tab itself, not to a child screen.
        home.findViewById(R.id.btnAction).performClick();
        FakeServer.waitFor(() -> true);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.tabcontent) instanceof FragmentRedeem);
    }

    @Test
    public void detailPlaysVideoAndCallsSupportOnceAllowed() {
        Fragment home = tab(0);
        // Opens the second hot product, the video.
        home.getView().findViewById(R.id.viewIdsecond).performClick();
        FakeServer.waitFor(() -> child(home) instanceof FragmentDetail);
        View detail = child(home).getView();
        assertEquals(View.GONE, detail.findViewById(R.id.imgDetailId).getVisibility());
        ViewGroup player = (ViewGroup) detail.findViewById(R.id.frame_fragment);
        FakeServer.waitFor(() -> player.getChildCount() > 0);
        assertEquals("Video: ufs-intro", ((TextView) player.getChildAt(0)).getText().toString());

        // Without CALL_PHONE the first tap only asks for it and starts no call.
        detail.findViewById(R.id.btnAction).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(request == null || !Intent.ACTION_CALL.equals(request.getAction()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Once granted, the tap dials the phone number stored from init.
        detail.findViewById(R.id.btnAction).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:19001234", call.getDataString());
    }

    private Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a voucher of the grid, picks a quantity and confirms; returns the redeem tab. */
    private Fragment redeem(int position, int quantityIndex, String detailJson) {
        // Set before the tab opens so the card tap finds its reply.
        server.reply("voucher-detail", 200, detailJson);
        Fragment redeem = tab(1);
        FakeServer.waitFor(() -> server.count("vouchers") >= 1);
        item(redeem.getView(), R.id.recycleviewId, position).findViewById(R.id.imgCardId).performClick();
        // The detail count must be exactly 1, so this helper works once per test; a second
        // purchase in a test is driven by hand with a count of 2.
        FakeServer.waitFor(() -> server.count("voucher-detail") == 1 && latestDialog().findViewById(R.id.dialog_spinner) != null && latestDialog().isShowing());
        ((Spinner) latestDialog().findViewById(R.id.dialog_spinner)).setSelection(quantityIndex);
        latestDialog().findViewById(R.id.dialogOK).performClick();
        // Leaves the next dialog, the confirmation or a shortage alert, open for the caller.
        FakeServer.waitFor(() -> true);
        return redeem;
    }

    private static String detail(String id, int point, String type) {
        return "{\"status\":1,\"data\":{\"product_id\":\"" + id + "\",\"product_name\":\"V\",\"product_desc\":\"<p>Mô tả</p>\",\"image\":\"\",\"point\":" + point + ",\"voucher_type\":\"" + type + "\"}}";
    }

    @Before
    public void replyVouchers() {
        // Runs after TabsHost.setUp, which creates server.
        server.reply("vouchers", 200, VOUCHERS);
    }

    @Test
    public void redeemShowsCategoriesAndBuysTwoVouchers() {
        Fragment redeem = tab(1);
        FakeServer.waitFor(() -> server.count("vouchers") == 1);
        // Opening the tab loads the first category, id 1.
        assertEquals("category_id=1", server.last("vouchers").getRequestUrl().query());
        assertEquals("Du lịch", text(item(redeem.getView(), R.id.rvAnimals, 1), R.id.btnFillterId));
        item(redeem.getView(), R.id.rvAnimals, 1).findViewById(R.id.btnFillterId).performClick();
        FakeServer.waitFor(() -> server.count("vouchers") == 2);
        assertEquals("category_id=2", server.last("vouchers").getRequestUrl().query());

        // A purchase is posted to the my-vouchers route, and point_remain becomes the stored
        // score.
        server.reply("my-vouchers", 200, "{\"status\":1,\"data\":{\"point_remain\":3000}}");
        redeem(0, 1, detail("101", 1000, "evoucher"));
        assertEquals("Bạn chắc chắn muốn đổi 2 voucher", ((TextView) latestDialog().findViewById(R.id.txtTitleId)).getText().toString());
        latestDialog().findViewById(R.id.dialogOK).performClick();
        FakeServer.waitFor(() -> child(redeem) instanceof FragmentSuccessFull);
        // The form body carries the product and the chosen quantity 2.
        assertEquals("product_id=101&quantity=2", server.last("my-vouchers").getBody().readUtf8());
        // 5000 − 2 × 1000 = 3000, taken from point_remain and shown in the header as "3.000".
        assertEquals(3000, user().getUfsScoring());
        assertEquals("3.000", text(redeem.getView(), R.id.txtScordId));
        assertEquals(View.GONE, child(redeem).getView().findViewById(R.id.txtAgodaId).getVisibility());
    }

    @Test
    public void agodaPurchaseShowsItsNoteAndFailedPurchaseShowsUnsuccess() {
        server.reply("my-vouchers", 200, "{\"status\":1,\"data\":{\"point_remain\":2000}}");
        // One agoda voucher of 3000 fits within 5000 points.
        Fragment redeem = redeem(1, 0, detail("201", 3000, "agoda"));
        latestDialog().findViewById(R.id.dialogOK).performClick();
        FakeServer.waitFor(() -> child(redeem) instanceof FragmentSuccessFull);
        assertEquals(View.VISIBLE, child(redeem).getView().findViewById(R.id.txtAgodaId).getVisibility());

        child(redeem).getView().findViewById(R.id.btnBackid).performClick();
        // The back button of the success screen removes it.
        FakeServer.waitFor(() -> child(redeem) == null);
        server.reply("my-vouchers", 400, "{\"status\":0,\"msg\":\"Số điểm không đủ\"}");
        server.reply("voucher-detail", 200, detail("101", 1000, "evoucher"));
        item(redeem.getView(), R.id.recycleviewId, 0).findViewById(R.id.imgCardId).performClick();
        // Count 2 because the helper already fetched one detail.
        FakeServer.waitFor(() -> server.count("voucher-detail") == 2 && latestDialog().findViewById(R.id.dialog_spinner) != null);
        latestDialog().findViewById(R.id.dialogOK).performClick();
        // The first OK confirms the quantity and the second the purchase; the 400 reply must lead
        // to the unsuccess screen.
        latestDialog().findViewById(R.id.dialogOK).performClick();
        FakeServer.waitFor(() -> child(redeem) instanceof FragmentUnSuccess);
    }

    @Test
    public void redeemSaysHowManyPointsAreMissing() {
        Fragment redeem = tab(1);
        FakeServer.waitFor(() -> server.count("vouchers") == 1);
        View grid = redeem.getView();
        // The third voucher costs 6000 against 5000, so 1000 points are missing.
        assertEquals("Cần 1.000 điểm nữa để đổi quà này ", text(item(grid, R.id.recycleviewId, 2), R.id.txtPoint));
        item(grid, R.id.recycleviewId, 2).findViewById(R.id.imgCardId).performClick();
        assertEquals("Bạn cần thêm 1.000 điểm nữa để đổi voucher này ", alertMessage());
        // The shortage is found from the list alone, before any detail request.
        assertEquals(0, server.count("voucher-detail"));

        // Two of the 3000 voucher cost 6000, again 1000 more than 5000, so the check after the
        // quantity pick alerts.
        redeem(1, 1, detail("201", 3000, "agoda"));
        assertEquals("Bạn cần thêm 1.000 điểm nữa để đổi voucher này ", alertMessage());
        FakeServer.waitFor(() -> true);
        // No purchase was posted in either case.
        assertEquals(0, server.requests.stream().filter(r -> r.getMethod().equals("POST")).count());
    }

    /** Real text sizes on a narrow card: each of the given texts lies inside the card, apart from the others. */
    private static void assertTextsApart(View card, int... ids) {
        // Each text needs a width above 0, must end within the card and must not overlap any
        // earlier text.
        Rect[] boxes = new Rect[ids.length];
        for (int i = 0; i < ids.length; i++) {
            View text = card.findViewById(ids[i]);
            boxes[i] = new Rect(text.getLeft(), text.getTop(), text.getRight(), text.getBottom());
            assertTrue(boxes[i].toShortString(), boxes[i].width() > 0 && boxes[i].right <= card.getWidth());
            for (int j = 0; j < i; j++) {
                assertTrue(boxes[j].toShortString() + boxes[i].toShortString(), !Rect.intersects(boxes[j], boxes[i]));
            }
        }
    }

    /**
     * Native graphics and xhdpi give real text sizes, so overlaps show up.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xhdpi")
    public void voucherCardsShowPointsAndStatusApart() {
        Fragment redeem = tab(1);
        // Card 2 is the voucher with the shortage text.
        assertTextsApart(item(redeem.getView(), R.id.recycleviewId, 2), R.id.txtPoint, R.id.txtPointUFS);
        server.reply("my-vouchers", 200, OthersTest.MY_VOUCHERS);
        redeem.getView().findViewById(R.id.btnMyVoucherid).performClick();
        FakeServer.waitFor(() -> child(redeem) instanceof FragmentMyVoucher);
        assertTextsApart(item(child(redeem).getView(), R.id.recycleviewId, 0), R.id.txtPoint, R.id.txtPointUFS, R.id.txtStatusId);
    }

    private static long imageLoaders() {
        // Counts live threads with the image loader's dispatcher name.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Picasso-Dispatcher")).count();
    }

    @Test
    public void imagesOfEveryScreenShareOneLoader() {
        // Taken after setUp, so a loader created there already counts.
        long loaders = imageLoaders();
        server.reply("vouchers", 200, VOUCHERS.replace("\"image\":\"\"", "\"image\":\"http://localhost/v.png\""));
        item(tab(1).getView(), R.id.recycleviewId, 2);
        Fragment home = tab(0);
        // Two hot-products requests: one from setUp and one from going back to home.
        FakeServer.waitFor(() -> server.count("hot-products") == 2 && !text(home.getView(), R.id.txtProductFirstId).isEmpty());
        // The same thread count after images on two screens shows that no new loader was made.
        assertEquals(loaders, imageLoaders());
    }

    @Test
    public void repliesAfterTheScreenIsGoneAreDropped() throws InterruptedException {
        // The reply object in the map is changed, so later hot-products requests wait 300 ms for
        // headers.
        server.replies.get("hot-products").setHeadersDelay(300, TimeUnit.MILLISECONDS);
        ActivityController<TabLayoutActivity> gone = Robolectric.buildActivity(TabLayoutActivity.class).setup();
        // Destroyed before its delayed reply arrives.
        gone.pause().stop().destroy();
        FakeServer.waitFor(() -> server.count("hot-products") == 2);
        // Gives the delayed reply time to come back, then runs its callbacks; the test passes if
        // nothing throws.
        Thread.sleep(1500);
        FakeServer.waitFor(() -> true);
    }

    @Test
    public void redeemWithoutReplyBodyKeepsTheScreen() {
        // A body of null for the voucher list.
        server.reply("vouchers", 200, "null");
        Fragment redeem = tab(1);
        FakeServer.waitFor(() -> server.count("vouchers") == 1);
        server.reply("vouchers", 200, VOUCHERS).reply("my-vouchers", 200, "null");
        // The second category reloads the list with the real reply.
        item(redeem.getView(), R.id.rvAnimals, 1).findViewById(R.id.btnFillterId).performClick();
        redeem(0, 0, detail("101", 1000, "evoucher"));
        latestDialog().findViewById(R.id.dialogOK).performClick();
        // The purchase reply is a null body.
        FakeServer.waitFor(() -> server.count("my-vouchers") == 1);
        item(redeem.getView(), R.id.recycleviewId, 0).findViewById(R.id.imgCardId).performClick();
        FakeServer.waitFor(() -> server.count("voucher-detail") == 2 && latestDialog().findViewById(R.id.dialog_spinner) != null);
        // After the null purchase reply no child screen opens, the card can be tapped again, and
        // the points stay at 5000.
        assertNull(child(redeem));
        assertEquals(5000, user().getUfsScoring());
    }

    @Test
    public void noBackStackScreenTakesOneBackStepAndPopsTheNextPush() {
        android.app.FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(R.id.tabcontent, new android.app.Fragment()).addToBackStack("first").commit();
        manager.executePendingTransactions();
        // The "once" screen goes on top of the "first" entry.
        activity.performNoBackStackTransaction(manager, "once", new android.app.Fragment());
        manager.executePendingTransactions();
        manager.popBackStackImmediate();
        // One pop leaves "first" in place.
        assertEquals(1, manager.getBackStackEntryCount());

        activity.performNoBackStackTransaction(manager, "once", new android.app.Fragment());
        manager.executePendingTransactions();
        manager.beginTransaction().replace(R.id.tabcontent, new android.app.Fragment()).addToBackStack("next").commit();
        manager.executePendingTransactions();
        // The second call runs transactions queued while the first ran.
        manager.executePendingTransactions();
        // The expected two entries are "first" and "next", so the "once" screen does not stay on
        // the stack.
        assertEquals(2, manager.getBackStackEntryCount());
    }

    @Test
    public void contactSendsWarnsAndReportsFailure() {
        Fragment contact = tab(2);
        assertTrue(contact instanceof FragmentContact);
        View view = contact.getView();
        // Empty fields show a warning and send nothing.
        view.findViewById(R.id.btnSubmitId).performClick();
        assertEquals(string(R.string.warning_contact), alertMessage());
        assertEquals(0, server.count("contact"));

        server.reply("contact", 200, "{\"status\":1,\"msg\":\"ok\"}");
        ((EditText) view.findViewById(R.id.txtTitleId)).setText("Hỏi");
        ((EditText) view.findViewById(R.id.txtContentId)).setText("Điểm");
        view.findViewById(R.id.btnSubmitId).performClick();
        FakeServer.waitFor(() -> string(R.string.send_contact_success).equals(alertMessage()));
        // The form-encoded UTF-8 of the typed title and content.
        assertEquals("title=H%E1%BB%8Fi&content=%C4%90i%E1%BB%83m", server.last("contact").getBody().readUtf8());
        // A sent form is cleared.
        assertEquals("", text(view, R.id.txtTitleId));

        server.reply("contact", 500, "{}");
        ((EditText) view.findViewById(R.id.txtTitleId)).setText("Hỏi");
        ((EditText) view.findViewById(R.id.txtContentId)).setText("Lại");
        view.findViewById(R.id.btnSubmitId).performClick();
        FakeServer.waitFor(() -> string(R.string.wrong_data).equals(alertMessage()));
        // A failed send keeps what was typed.
        assertEquals("Hỏi", text(view, R.id.txtTitleId));
    }
}
