/*
 * Checks the app's routing and main-screen behaviour with Robolectric. For the splash it covers
 * online and offline runs, new and returning users, and the policy dialog. It checks that the geo
 * lookup stores an answer only when it carries a provider. For MainActivity it covers the six
 * pages, the coin subtitle, the permission result and the purchase flow. It also covers the
 * reminder screen's timing and its scheduled job, and the interstitial counter. State passes
 * through the shared preference file, the shadow application's started-activity queue, toasts and
 * notifications.
 */
package com.evrerio.watoolsvisit;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.evrerio.watoolsvisit.fragment.CleanerFragment;
import com.evrerio.watoolsvisit.fragment.StatusFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import billing.BillingProcessor;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    /**
     * Marks both mobile and Wi-Fi as disconnected in the shadow connectivity manager, so a
     * connectivity check sees no network.
     */
    private void offline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    /** Builds the splash and lets its animation end, which routes. */
    private SplashActivity splashAfterAnimation() {
        // setup runs create, start and resume; the two simulated seconds then let the splash's
        // animation reach its end.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Pops the next started intent, so two calls in a row can give different answers; null
        // when nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashOnlineWithoutConfigurationFinishes() throws Exception {
        final SplashActivity splash = splashAfterAnimation();
        // With no remote configuration, the splash finishes without starting another screen;
        // waitFor gives its background work about five seconds.
        waitFor(splash::isFinishing);
        assertNull(nextStarted());
    }

    @Test
    public void splashOfflineTakesReturningUserToMain() {
        offline();
        // commit rather than apply, so the flag is written before the splash reads it.
        prefs().edit().putBoolean("isnotnewuser", true).commit();
        SplashActivity splash = splashAfterAnimation();
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOfflineShowsNewUserTheRetry() {
        offline();
        SplashActivity splash = splashAfterAnimation();
        // A new user offline is not sent on; instead the toast and the retry view appear.
        assertEquals("Check internet connection and try again", lastToast());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_tryagain_id).getVisibility());
        assertNull(nextStarted());
    }

    @Test
    public void policyDialogAcceptStoresFlagsAndOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Calls the splash's start routine directly instead of waiting for the animation, and
        // expects it to show the policy dialog.
        splash.StartMyApp();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        // Ticking the box must reveal the policy web view with a nonzero height before accept is
        // pressed.
        policy.findViewById(R.id.checkBox3).performClick();
        idle();
        assertEquals(View.VISIBLE, policy.findViewById(R.id.webiss).getVisibility());
        assertTrue(policy.findViewById(R.id.kjhgkjhg).getHeight() > 0);
        policy.findViewById(R.id.button3).performClick();
        assertTrue(prefs().getBoolean("isacceptedpolicy", false));
        assertTrue(prefs().getBoolean("isnotnewuser", false));
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void geoLookupStoresTheProviderAndSkipsAnswersWithoutOne() throws Exception {
        MockWebServer server = new MockWebServer();
        // Three queued answers: one with a padded, mixed-case provider, one server error, and one
        // with a country but no provider. The first must be stored trimmed and lower-cased.
        server.enqueue(new MockResponse().setBody("{\"isp\": \" Google LLC \", \"country\": \"US\"}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"country\": \"FR\"}"));
        server.start();
        // Points the lookup at the mock server through this system property; it is cleared in
        // finally so later tests see the default.
        System.setProperty("geoip.baseurl", server.url("/").toString());
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            splash.SecurApp();
            // The "nonbb" flag is taken as the sign that the first answer has been stored.
            waitFor(() -> prefs().getBoolean("nonbb", false));
            assertEquals("google llc", prefs().getString("saved_isp", null));
            // The second and third calls receive the 500 and the provider-less answer. The sleep
            // and idle let them finish, and saved_country staying US shows that neither overwrote
            // the first answer.
            splash.SecurApp();
            splash.SecurApp();
            Thread.sleep(500);
            idle();
            // All three queued answers were consumed, so each call made exactly one request.
            assertEquals(3, server.getRequestCount());
            assertEquals("US", prefs().getString("saved_country", null));
        } finally {
            System.clearProperty("geoip.baseurl");
            server.shutdown();
        }
    }

    @Test
    public void mainShowsSixPagesAndTheCoins() {
        MainActivity main = startMain();
        ViewPager pager = main.findViewById(R.id.main_pager);
        assertEquals(6, pager.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            assertTrue("page " + i, main.Page(i) != null);
        }
        // A fresh install shows 15 coins.
        assertEquals("15 Coins", main.getSupportActionBar().getSubtitle());
    }

    @Test
    public void grantedStorageSetsUpThePagesThatAsked() {
        MainActivity main = startMain();
        // Page 2 is the status page and page 5 the cleaner; without storage permission both show
        // their hint.
        StatusFragment status = page(main, 2);
        TextView hint = status.getView().findViewById(R.id.myhintstau);
        assertEquals(View.VISIBLE, hint.getVisibility());
        CleanerFragment cleaner = page(main, 5);
        assertEquals(View.VISIBLE, cleaner.getView().findViewById(R.id.hikttext).getVisibility());
        hint.performClick();
        // Tapping the status hint sets "fromclen" before permission is granted.
        assertTrue(prefs().getBoolean("fromclen", false));

        grantStorage();
        // Request code 2 with both results 0, which is PERMISSION_GRANTED, and an empty permission
        // array. Afterwards both pages swap their hint for content and fromclen is cleared.
        main.onRequestPermissionsResult(2, new String[]{}, new int[]{0, 0});
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(View.VISIBLE, status.getView().findViewById(R.id.viewpager).getVisibility());
        assertEquals(View.VISIBLE, cleaner.getView().findViewById(R.id.scrollViewall).getVisibility());
        assertFalse(prefs().getBoolean("fromclen", true));
    }

    @Test
    public void purchaseAnswersUnpaidUnlessMarkedBought() {
        // Seeds the product id under product_max before MainActivity starts.
        prefs().edit().putString("product_max", "coins_max").commit();
        MainActivity main = startMain();
        main.BuyMaxNow();
        assertEquals("Purchase not completed", lastToast());
        // Read with a default of 15: an unpaid attempt must leave the total at 15, whether or not
        // one is stored.
        assertEquals(15, prefs().getInt("total_coins", 15));

        // Marks the product as owned in the billing class, so the second attempt succeeds and adds
        // BUY_10k to the 15 coins.
        BillingProcessor.markBought("coins_max");
        main.BuyMaxNow();
        assertEquals(15 + MainActivity.BUY_10k, prefs().getInt("total_coins", 0));
        assertTrue(prefs().getBoolean("isvipclient", false));
        assertEquals((15 + MainActivity.BUY_10k) + " Coins", main.getSupportActionBar().getSubtitle());
    }

    /**
     * Sets the last-reminder time minutesQuiet minutes back and sets the pending flag. It then
     * runs the reminder screen, which must finish at once, and returns how many notifications this
     * test has posted so far.
     */
    private int remindersAfter(long minutesQuiet, boolean pending) {
        prefs().edit().putLong("lest_time_added", System.currentTimeMillis() - minutesQuiet * 60000)
                .putBoolean("notyisavailbele", pending).commit();
        ActivityController<ActivityNoty> noty = Robolectric.buildActivity(ActivityNoty.class).setup();
        assertTrue(noty.get().isFinishing());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications().size();
    }

    @Test
    public void reminderPostedOnlyAfterTheQuietTimeAndOnce() {
        // Three minutes is too soon, and a pending reminder blocks another; thirty quiet minutes
        // with none pending posts one. Counts are cumulative, so the third call adds the only
        // notification.
        assertEquals(0, remindersAfter(3, false));
        assertEquals(0, remindersAfter(30, true));
        assertEquals(1, remindersAfter(30, false));
        Notification reminder = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("You have new visitors, touch for more details", shadowOf(reminder).getContentTitle());
        // Posting sets the pending flag, so an immediate rerun would post nothing.
        assertTrue(prefs().getBoolean("notyisavailbele", false));
    }

    @Test
    public void scheduledJobStartsTheReminderScreen() {
        startMain();
        // Clears activities that MainActivity's start-up may have launched, so nextStarted sees
        // only the job's.
        shadowOf(app).clearNextStartedActivities();
        // MainActivity is expected to have scheduled a job under NotMyAppUsers.TAG; next throws if
        // it did not.
        JobRequest request = JobManager.instance().getAllJobRequestsForTag(NotMyAppUsers.TAG).iterator().next();
        PlatformJobService service = Robolectric.setupService(PlatformJobService.class);
        // Runs the job at once through the job library's proxy inside a platform job service,
        // instead of waiting for the scheduler.
        new JobProxy.Common(service, new JobCat("test"), request.getJobId()).executeJobRequest(request, null);
        assertEquals(ActivityNoty.class.getName(), nextStarted());
    }

    @Test
    public void interstitialCounterCountsResetsAndStopsWhenAdsRemoved() {
        MainActivity main = startMain();
        // time_show 2 sets the threshold, and timetoshow 0 starts the counter.
        prefs().edit().putString("time_show", "2").putInt("timetoshow", 0).commit();
        ShowingHelper.ShowInter(main, "k", "false");
        ShowingHelper.ShowInter(main, "k", "false");
        // Two calls count from 0 up to 2; the third call, at the threshold, resets the counter to
        // 0.
        assertEquals(2, prefs().getInt("timetoshow", -1));
        ShowingHelper.ShowInter(main, "k", "false");
        assertEquals(0, prefs().getInt("timetoshow", -1));
        ShowingHelper.ShowInter(main, "k", "false");
        // After one more ordinary call and one with "true", the counter reads 0 again.
        ShowingHelper.ShowInter(main, "k", "true");
        assertEquals(0, prefs().getInt("timetoshow", -1));
        // With ads removed the counter is not touched and stays at 0.
        prefs().edit().putBoolean("adsareremoved", true).commit();
        ShowingHelper.ShowInter(main, "k", "false");
        assertEquals(0, prefs().getInt("timetoshow", -1));
    }
}
