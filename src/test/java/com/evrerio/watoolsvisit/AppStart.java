/*
 * Drives the app under Robolectric as a start-up walkthrough. It starts the splash from the
 * package's launch intent, lets its timers run, and reports which screen it opened next. It then
 * grants permissions, opens MainActivity with clear-top and single-top flags, and steps through
 * every pager page. Each screen is drawn into a bitmap and written as a PNG, and each step is
 * printed; the single test asserts nothing and fails only if an exception is thrown.
 */
package com.evrerio.watoolsvisit;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here (there is no device): opens SplashActivity from the launcher intent and
 * MainActivity as the reminder notification does, prints what each shows, and saves a PNG of each
 * screen and of each of MainActivity's pages under target/screens/.
 * Run: mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Registers Picasso's provider under this authority so Picasso.get() has a context; the
        // screens load images through it.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.evrerio.watoolsvisit.com.squareup.picasso");
        Application app = RuntimeEnvironment.getApplication();

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        save(splash, "splash");
        // Advances the main looper's clock two seconds so the splash's delayed work runs; the real
        // sleep and second idle give background threads time to post back.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Null when the splash started nothing; the message then tells a finished splash from one
        // that stayed.
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("SplashActivity showed the splash, then "
                + (next != null ? "opened " + next.getComponent().getShortClassName()
                : splash.isFinishing() ? "finished (no remote configuration here)" : "stayed"));

        // Granted before MainActivity is built so its pages find the permissions already in place
        // when they are created.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent reminder = new Intent(app, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, reminder).setup().get();
        ViewPager pager = main.findViewById(R.id.main_pager);
        // Each page is selected without animation and the looper idled a simulated second, so the
        // page is laid out before its title, subtitle and screenshot are taken.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            String title = String.valueOf(pager.getAdapter().getPageTitle(page));
            System.out.println("MainActivity shows page " + page + ": " + title + " (" + main.getSupportActionBar().getSubtitle() + ")");
            // Spaces in the title become underscores in the file name, so a title "My Page" on
            // page 1 gives main-1-My_Page.png.
            save(main, "main-" + page + "-" + title.replace(' ', '_'));
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view was sized by setup's layout on the configured 360 by 640 dp screen, which
        // at xhdpi is 720 by 1280 pixels; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so the folder lands under the directory the tests run in; mkdirs does
        // nothing when it already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screens/" + name + ".png");
    }
}
