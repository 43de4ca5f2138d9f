/*
 * Gives the app's Robolectric tests a common start. Before each test it fetches the application
 * and registers Picasso's provider. It also offers helpers to read the app's preference file,
 * grant storage permissions, build MainActivity through its full lifecycle, fetch a pager page,
 * advance the main looper, wait for a condition, and read the latest toast.
 */
package com.evrerio.watoolsvisit;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up: the app's provider, its settings, permissions, and waiting for background work. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        // Registered in each test because Robolectric builds a fresh application for every test.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.evrerio.watoolsvisit.com.squareup.picasso");
    }

    protected SharedPreferences prefs() {
        // Tests seed and check the app's settings through this file, so its name has to match the
        // one the app opens.
        return app.getSharedPreferences("alldataformyapp", Context.MODE_PRIVATE);
    }

    protected void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T page(MainActivity main, int position) {
        // An unchecked cast: a wrong T fails with ClassCastException at the caller's assignment,
        // not here.
        return (T) main.Page(position);
    }

    protected static void idle() {
        // Moves the main looper's clock 100 ms ahead, running every task due in that window,
        // delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Idles the main looper until the condition holds (background tasks post their results there). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 100 rounds of a 50 ms real sleep plus 100 ms of looper time, about five seconds of
        // wall time, before the final assert fails.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue("condition not reached", condition.call());
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
