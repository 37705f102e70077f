/*
 * Test helpers and a smoke test that start the app the way the launcher does. launch starts the
 * stub content server the first time it is called and points ApiHelper at it through the
 * bookloader.url system property. It then builds whatever activity the package's launch intent
 * names, through its full lifecycle. await pumps the main looper so that callbacks posted from
 * background work get to run. The start test prints the action-bar title and each row's text.
 */
package com.bravevik.africanrecipes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravevik.africanrecipes.net.ApiHelper;
import com.bravevik.stubs.ContentServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Starts the app as Android does (manifest, application, LAUNCHER activity) against the stubs' content server. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Static, so later launch calls reuse the server that the first one started.
     */
    private static HttpServer server;

    /** Points the app at the content server's path ("/bookloader") and starts the launcher activity. */
    static Activity launch(String path) throws Exception {
        if (server == null) {
            // The bound port is read back from server.getAddress() below rather than assumed.
            server = ContentServer.start(0);
        }
        // This must be set before the activity creates its ApiHelper, which reads the endpoint
        // once. The path becomes part of the endpoint, so an unknown path makes every request
        // fail.
        System.setProperty(ApiHelper.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + path);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is loaded by name, so the tests follow whichever activity the manifest marks
        // as the launcher.
        Class<?> type = Class.forName(launcher.getComponent().getClassName());
        // setup drives the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type.asSubclass(Activity.class), launcher).setup().get();
    }

    /** Runs the main looper, for at most ten seconds, until the condition holds. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 20 ms sleep give the ten-second ceiling; the condition is checked
        // after each idle, so results posted to the main looper are seen.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch("/bookloader");
        ListView list = (ListView) activity.findViewById(R.id.main_lv);
        // The wait result is ignored; if nothing loads, the loop below simply prints no rows.
        await(() -> list.getCount() > 0);
        System.out.println("Title: " + ((ActionBarActivity) activity).getSupportActionBar().getTitle());
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println("Row " + (i + 1) + ": " + ((TextView) rows.getView(i, null, list)).getText());
        }
    }
}
