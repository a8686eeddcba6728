/*
 * Base for the tests that run in the tab screen. setUp stores a signed-in account with 5000 points
 * and gives replies for init, hot-products and my-vouchers before starting TabLayoutActivity. It
 * waits until both the init reply has been stored and the home tab shows its first hot product.
 * The helpers switch tabs, find a tab's child screen and reach list items once they are bound.
 */
package com.prisavex.ufs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisavex.ufs.Model.DataObjectUser;
import com.prisavex.ufs.Ultilities.CommonUltils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Tests that run in the tab screen, signed in with 5000 points, as the app reaches it. */
public abstract class TabsHost {
    /**
     * The first hot product is an image and the second a video, so home shows both kinds.
     */
    static final String HOT = "{\"status\":1,\"data\":["
            + "{\"name\":\"Nước dùng\",\"description\":\"<p>Đậm đà</p>\",\"type\":\"image\",\"image\":\"http://localhost/hot.png\",\"videoUrl\":\"\"},"
            + "{\"name\":\"Giới thiệu\",\"description\":\"<p>Video</p>\",\"type\":\"video\",\"image\":\"\",\"videoUrl\":\"http://localhost/videos/ufs-intro\"}]}";

    FakeServer server;
    TabLayoutActivity activity;

    @Before
    public void setUp() throws Exception {
        server = FakeServer.reset();
        FakeServer.signIn(5000, false);
        // signIn stores the title "Vàng"; changing it to "Kim cương" here makes the stored title
        // show that the init reply was handled.
        server.reply("init", 200, FakeServer.init(5000).replace("\"Vàng\"", "\"Kim cương\""))
                .reply("hot-products", 200, HOT)
                .reply("my-vouchers", 200, "{\"status\":1,\"data\":[]}");
        activity = Robolectric.setupActivity(TabLayoutActivity.class);
        FakeServer.waitFor(() -> "Kim cương".equals(user().getTitle()) && current() != null
                && !text(current().getView(), R.id.txtProductFirstId).isEmpty());
    }

    /**
     * The fragment that the tab host shows now.
     */
    Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.tabcontent);
    }

    /**
     * Reads the stored account each time, so the value reflects the latest reply handled.
     */
    static DataObjectUser user() {
        return CommonUltils.getInstance().getAccountUser(RuntimeEnvironment.getApplication()).getData().getUserInfo();
    }

    Fragment tab(int index) {
        FragmentTabHost host = (FragmentTabHost) activity.findViewById(android.R.id.tabhost);
        host.getTabWidget().getChildAt(index).performClick();
        // waitFor with a condition that already holds just runs the main looper once, so the tab
        // switch completes.
        FakeServer.waitFor(() -> true);
        return current();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Home, Redeem and Others all put their sub screens in this container.
     */
    static Fragment child(Fragment parent) {
        return parent.getChildFragmentManager().findFragmentById(R.id.tabOtherContent);
    }

    /** The item view at a position of a list, once the list holds it. */
    static View item(View root, int recycler, int position) {
        RecyclerView list = (RecyclerView) root.findViewById(recycler);
        // Items come from replies on other threads, so this waits until the position exists.
        FakeServer.waitFor(() -> list.getAdapter().getItemCount() > position);
        list.measure(0, 0);
        // An explicit 480 × 4000 layout makes the RecyclerView bind views down to the needed
        // position; without it findViewHolderForAdapterPosition would return null.
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
