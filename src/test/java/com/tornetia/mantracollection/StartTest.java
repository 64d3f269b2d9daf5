package com.tornetia.mantracollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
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

import java.time.Duration;

/** Starts the app as its launcher does: the splash, then HomeActivity with the aarti list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsItsConfigurationThenOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        LinearLayout root = (LinearLayout) content.getChildAt(0);
        assertEquals(splash.getColor(R.color.cb_errorRed), ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(R.drawable.om, shadowOf(((ImageView) root.getChildAt(0)).getDrawable()).getCreatedFromResId());
        TextView title = (TextView) root.getChildAt(1);
        assertEquals("Aarti Collection", title.getText().toString());
        assertEquals(splash.getColor(R.color.white), title.getCurrentTextColor());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = (ViewGroup) ((ViewGroup) home.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals(14, rows.getChildCount());
    }

    @Test
    public void applicationInitialisesThePushServiceWithBothHandlers() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNotNull(OneSignal.receivedHandler);
        assertNotNull(OneSignal.openedHandler);
    }
}
