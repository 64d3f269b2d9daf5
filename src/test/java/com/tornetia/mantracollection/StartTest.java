/*
 * Starts SplashActivity the way the launcher would and checks the layout it shows: colours, logo,
 * title text and size. It then advances the main looper clock, so the title appears at 1000 ms and
 * HomeActivity starts at exactly 3000 ms. The intent the splash started is used to build
 * HomeActivity and count the rows of its list. A second test checks that the application class is
 * MyApplication and that both OneSignal handlers are set.
 */
package com.tornetia.mantracollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.onesignal.OneSignal;
import com.tornetia.aarticollection.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** Starts the app as its launcher does: the splash, then HomeActivity with the aarti list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsItsConfigurationThenOpensHome() {
        // Frames only as the test moves the clock; else the host runs the animations, and the delays, at once.
        ShadowChoreographer.setPaused(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // Child 0 of the content frame is the splash root. Its children are the logo at 0 and the
        // title at 1.
        LinearLayout root = (LinearLayout) content.getChildAt(0);
        assertEquals(splash.getColor(R.color.cb_errorRed), ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(R.drawable.om, shadowOf(((ImageView) root.getChildAt(0)).getDrawable()).getCreatedFromResId());
        TextView title = (TextView) root.getChildAt(1);
        assertEquals("Aarti Collection", title.getText().toString());
        assertEquals(splash.getColor(R.color.white), title.getCurrentTextColor());
        // A 40 sp title, read in pixels as 40 times scaledDensity.
        assertEquals(40 * splash.getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.01);

        // The title shows once the logo's 1000 ms are over; HomeActivity follows the title's 2000 ms.
        assertEquals(View.INVISIBLE, title.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, title.getVisibility());
        // 1999 ms after the title shows, nothing has started yet. One more ms reaches the 2000 ms
        // delay, 3000 ms after launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes as it starts HomeActivity, so it is not left behind on the back
        // stack.
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = (ViewGroup) ((ViewGroup) home.findViewById(R.id.recyclerView)).getChildAt(0);
        // With the RecyclerView stub, child 0 is its vertical column of rows. The 14 counts rows
        // of the layout manager's span count, which equal items only when the span is 1.
        assertEquals(14, rows.getChildCount());
    }

    @Test
    public void applicationInitialisesThePushServiceWithBothHandlers() {
        // Robolectric creates the application class named in the manifest before each test, so its
        // onCreate has already run.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNotNull(OneSignal.receivedHandler);
        assertNotNull(OneSignal.openedHandler);
    }
}
