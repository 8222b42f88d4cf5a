/*
 * Robolectric tests of the exit screen's app grid, online and offline. The online test serves APPS
 * from a JDK HttpServer on a free local port and points Utils.strURLExitHalf at it. It clears the
 * shared list first, because both statics outlive a test. The offline test removes the active
 * network and seeds the "exit_json" cache, then sends a connectivity broadcast to make the screen
 * reload.
 */
package ind.ultrasoundscanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import ind.ultrasoundscanner.parser.AppList;
import ind.ultrasoundscanner.parser.PreferencesUtils;
import ind.ultrasoundscanner.parser.Utils;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    /**
     * Ends in a newline because AppListJSONParser caches the body with '\n' after every line, and
     * the cached value is compared against this string.
     */
    private static final String APPS = "{\"data\":["
            + "{\"name\":\"First\",\"link\":\"market://details?id=first\"},"
            + "{\"name\":\"Second\",\"link\":\"market://details?id=second\"}]}\n";

    @Test
    public void onlineGridFillsFromServerIsCachedAndCellsOpenStoreLinks() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/apps.json", exchange -> {
            byte[] body = APPS.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // Counted only after the body is sent, so a count of 2 means both responses were fully
            // written.
            requests.incrementAndGet();
        });
        server.start();
        Utils.exitAppLists = new ArrayList<AppList>();
        Utils.strURLExitHalf = "http://127.0.0.1:" + server.getAddress().getPort() + "/apps.json";
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        GridView grid = exit.findViewById(R.id.gvAppList);
        // setNetworkdetail asks twice while the shared list is empty; wait for both answers.
        for (int i = 0, after = 0; i < 200 && after < 10; i++) {
            // Polls at most 200 times at 20 ms, about 4 s, and stops ten rounds after both
            // requests and a non-empty list are seen, giving the UI-thread callbacks time to
            // arrive.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            after += requests.get() == 2 && !Utils.exitAppLists.isEmpty() ? 1 : 0;
        }
        server.stop(0);

        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("First", ((TextView) grid.getChildAt(0)).getText().toString());
        assertEquals(APPS, PreferencesUtils.getInstance(exit).getPrefString("exit_json"));

        // Tapping the second cell must open its link as an ACTION_VIEW intent.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent view = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=second", view.getDataString());

        // With checkActivities(true), starting an intent that no activity resolves throws, so the
        // market link now fails and the screen shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineGridFillsFromCacheOnlyWithDataAndAgainOnConnectivityBroadcast() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ExitActivity exit = null;
        // A cache with no "data" array and one that is not JSON must both leave the grid hidden.
        for (String cached : new String[] {"{\"apps\":[]}", "not json"}) {
            PreferencesUtils.getInstance(app).setPrefString("exit_json", cached);
            exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
            assertEquals(View.GONE, exit.findViewById(R.id.gvAppList).getVisibility());
        }

        PreferencesUtils.getInstance(app).setPrefString("exit_json", APPS);
        // The broadcast is expected to reach the exit screen's NetworkChangeReceiver, whose
        // setNetworkdetail call fills the grid from the now-valid cache; idling delivers it.
        exit.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = exit.findViewById(R.id.gvAppList);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals("market://details?id=second", ((AppList) grid.getAdapter().getItem(1)).getAppUrl());
    }
}
