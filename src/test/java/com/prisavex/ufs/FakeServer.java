package com.prisavex.ufs;

import android.os.Looper;

import com.google.gson.Gson;
import com.prisavex.ufs.Model.ResultObjectLogin;
import com.prisavex.ufs.Ultilities.CommonUltils;

import org.robolectric.RuntimeEnvironment;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One MockWebServer for the whole run, on the address of the app's base_url setting. Each test
 * sets the replies of the routes it needs, by the last path segment ("init", "login", ...).
 */
public final class FakeServer extends Dispatcher {
    private static FakeServer instance;
    private static MockWebServer server;
    final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    /**
     * Starts the server once, then clears replies, requests and the stored app state. Each Robolectric
     * sandbox (another graphics mode) has its own copy of this class: the one that runs now takes the
     * address over from the server that the system properties name.
     */
    public static synchronized FakeServer reset() throws IOException {
        Object running = System.getProperties().get(FakeServer.class.getName());
        if (server == null || running != server) {
            if (running != null) {
                ((Closeable) running).close();
            }
            HttpUrl base = HttpUrl.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url));
            instance = new FakeServer();
            server = new MockWebServer();
            server.setDispatcher(instance);
            server.start(InetAddress.getByName(base.host()), base.port());
            System.getProperties().put(FakeServer.class.getName(), server);
        }
        instance.replies.clear();
        instance.requests.clear();
        return instance;
    }

    public FakeServer reply(String route, int code, String json) {
        replies.put(route, new MockResponse().setResponseCode(code).setBody(json));
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        List<String> segments = request.getRequestUrl().pathSegments();
        MockResponse reply = replies.get(segments.get(segments.size() - 1));
        return reply != null ? reply : new MockResponse().setResponseCode(404).setBody("{\"status\":0,\"msg\":\"not found\"}");
    }

    /** The requests made to a route so far. */
    public long count(String route) {
        return requests.stream().filter(r -> r.getRequestUrl().pathSegments().contains(route)).count();
    }

    public RecordedRequest last(String route) {
        RecordedRequest found = null;
        for (RecordedRequest r : requests) {
            if (r.getRequestUrl().pathSegments().contains(route)) {
                found = r;
            }
        }
        return found;
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static final String USER = "{\"fullName\":\"Nguyễn Văn An\",\"avatar\":\"\",\"title\":\"Vàng\",\"ufsScoring\":%d,\"scoreOfWeek\":300}";

    public static String login(int points, boolean firstTime) {
        return "{\"status\":1,\"msg\":\"ok\",\"data\":{\"accessToken\":\"tok\",\"isFirstTime\":" + firstTime
                + ",\"userInfo\":" + String.format(USER, points) + "}}";
    }

    /** Stores a signed-in member, as a good login does. */
    public static void signIn(int points, boolean firstTime) {
        CommonUltils.getInstance().setAccountUser(new Gson().fromJson(login(points, firstTime), ResultObjectLogin.class),
                RuntimeEnvironment.getApplication());
    }

    public static String init(int points) {
        return "{\"status\":1,\"data\":{\"phoneNumberUFS\":\"19001234\",\"splashscreen\":\"\",\"cover_top_common\":\"\","
                + "\"cover_bottom_common\":\"\",\"cover_bottom_profile\":\"\",\"cover_top_homepage\":\"\",\"isLogged\":1,"
                + "\"userInfo\":" + String.format(USER, points) + ",\"voucherCategory\":[{\"id\":\"1\",\"name\":\"Ẩm thực\"},{\"id\":\"2\",\"name\":\"Du lịch\"}]}}";
    }
}
