/*
 * Starts the app from the manifest's launch intent and confirms that the launch intent resolves to
 * SplashScreen, showing a single content view. It then waits in real time for the splash to start
 * the next screen, checks that the hand-over targets MainActivity in Bangla, and checks that the
 * splash is finishing once paused. Finally it opens the home screen from that same intent, prints
 * each tile's label and checks two of them.
 */
package com.pellevik.breedingmanagerblri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app the way Android does: the launcher activity from the manifest, its splash, then
 * the home screen it hands over to, which is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashHandsOverToBanglaHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher entry; a package with no launcher activity returns
        // null and fails on the next line.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Activity splash = controller.get();
        assertEquals(SplashScreen.class, splash.getClass());
        // Exactly one child under android.R.id.content means the splash set one layout.
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());

        // The splash starts MainActivity from its own thread after two seconds.
        Intent next = null;
        // Polls every 50 ms for up to ten seconds of wall-clock time, because a start made from
        // another thread is not reached by idling the looper; the loop exits as soon as an intent
        // is recorded.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bn", next.getStringExtra("key"));
        // Pausing after the hand-over lets the test see that the splash called finish rather than
        // staying on the back stack.
        controller.pause();
        assertTrue(splash.isFinishing());

        MainActivity home = Screens.open(MainActivity.class, next);
        assertEquals("বিএলআরআই ব্রিডিং ম্যানেজার ", home.getTitle().toString());
        // Eight tiles, whose labels are printed so the test output shows the home screen as
        // rendered.
        int[] tiles = {R.id.tvadd, R.id.tvshow, R.id.tvcalendar, R.id.tvbooks, R.id.tvcontact, R.id.tvcomments, R.id.tvAppUse, R.id.tvOthers};
        StringBuilder screen = new StringBuilder("Home screen: " + home.getTitle());
        for (int id : tiles) {
            screen.append("\n  [").append(Screens.text(home, id)).append(']');
        }
        System.out.println(screen);
        // Expected labels are matched exactly, including the doubled and trailing spaces.
        assertEquals("গরুর তথ্য  যোগ করুন", Screens.text(home, R.id.tvadd));
        assertEquals("ব্যবহার নির্দেশিকা", Screens.text(home, R.id.tvOthers));
    }
}
