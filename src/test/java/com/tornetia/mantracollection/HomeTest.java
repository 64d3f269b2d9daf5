/*
 * Tests call the OneSignal opened and received handlers with hand-built notification results and
 * check which activity is started. They also click HomeActivity's bottom tabs, online and offline,
 * and check the container's fragment and the toast. tab is shared with AartiFragmentTest: it
 * clicks a tab and idles the main looper until the progress bar is no longer shown.
 */
package com.tornetia.mantracollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.tornetia.aarticollection.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ProxySelector;

/** Notifications through MyApplication's handlers, and HomeActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Fills in only the payload's additionalData, which may be null.
     */
    static OSNotificationOpenResult opened(JSONObject data) {
        OSNotificationOpenResult r = new OSNotificationOpenResult();
        r.notification = new OSNotification();
        r.notification.payload = new OSNotificationPayload();
        r.notification.payload.additionalData = data;
        return r;
    }

    static void tab(HomeActivity h, int id) throws InterruptedException {
        ProxySelector p = ProxySelector.getDefault();
        // Points the default proxy at loopback port 0 while the tab loads, so the tab's HTTP
        // requests go there instead of the network. The previous selector is restored afterwards.
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 0)));
        h.findViewById(id).performClick();
        // At most 500 rounds of 20 ms, about 10 s. The loop stops early once the progress bar is
        // hidden and does not fail if that never happens.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!h.findViewById(R.id.progressBar).isShown()) break;
            Thread.sleep(20);
        }
        ProxySelector.setDefault(p);
    }

    /** A launchURL opens that URL; no key, an empty value or no data opens HomeActivity in a new task. */
    @Test
    public void openedNotificationOpensUrlOrHome() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        OneSignal.openedHandler.notificationOpened(opened(new JSONObject().put("launchURL", "https://example.org/a")));
        Intent i = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://example.org/a", i.getDataString());
        // A different key, an empty launchURL and null data all fall back to HomeActivity.
        for (JSONObject d : new JSONObject[] {new JSONObject().put("k", "v"), new JSONObject().put("launchURL", ""), null}) {
            OneSignal.openedHandler.notificationOpened(opened(d));
            i = app.getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), i.getComponent().getClassName());
            // Comparing the whole flags value means NEW_TASK is the only flag set.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, i.getFlags());
        }
    }

    /** A received notification starts nothing. */
    @Test
    public void receivedNotificationStartsNothing() throws Exception {
        OneSignal.receivedHandler.notificationReceived(opened(new JSONObject().put("launchURL", "https://example.org/a")).notification);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Online, each tab puts its fragment into the container. */
    @Test
    public void tabsShowTheirFragments() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] tabs = {R.id.navigation_rasifal, R.id.navigation_vatra, R.id.navigation_mantra};
        Class<?>[] shown = {RashifalFragment.class, VatraFragment.class, AartiFragment.class};
        // Tabs are visited in order, and each click must replace whatever fragment the previous
        // tab left.
        for (int t = 0; t < 3; t++) {
            tab(home, tabs[t]);
            assertEquals(shown[t], home.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        }
    }

    /** Offline, the horoscope and festival tabs toast and keep the current fragment. */
    @Test
    public void offlineTabsToastAndStay() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int tab : new int[] {R.id.navigation_rasifal, R.id.navigation_vatra}) {
            // Reset so the toast checked next can only come from this tab.
            ShadowToast.reset();
            tab(home, tab);
            assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
            // The aarti fragment shown at launch stays in the container.
            assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AartiFragment);
        }
    }
}
