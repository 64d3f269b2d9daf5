/*
 * Robolectric tests drive HomeActivity through the aarti list and its click-through, the policy
 * dialog, share and rate in each tab, banner fallback and the in-app update row. The Play Core
 * factory is shadowed, and its package instrumented, so every activity that home() builds gets the
 * static Updates fake, which noUpdate replaces before each test. Update tests move that fake
 * through its states and check the download view, button, progress bar and ad layout. Tab switches
 * go through HomeTest.tab, which waits until the tab's progress bar is no longer shown.
 */
package com.tornetia.mantracollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.tornetia.aarticollection.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** The aarti list, policy dialog, share and rate, banners and in-app update. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AartiFragmentTest.ShadowAppUpdateManagerFactory.class, instrumentedPackages = "com.google.android.play.core.appupdate")
public class AartiFragmentTest {

    /** The store answers through Play Core's fake, which also keeps the flow's request code. */
    static class Updates extends FakeAppUpdateManager {
        /**
         * The last request code passed to startUpdateFlowForResult. It stays 0 until the download
         * button starts the flow.
         */
        int requestCode;

        Updates() {
            // The fake needs a context, and the Robolectric application serves as one.
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
            // Recorded before delegating, so the superclass still moves the fake into its
            // confirmation state.
            this.requestCode = requestCode;
            return super.startUpdateFlowForResult(info, type, activity, requestCode);
        }
    }

    @Implements(AppUpdateManagerFactory.class)
    public static class ShadowAppUpdateManagerFactory {
        @Implementation
        protected static AppUpdateManager create(Context context) {
            // Returns the shared static instance instead of a new manager, so the test and the
            // activity act on the same fake: whichever one noUpdate last assigned.
            return updates;
        }
    }

    /**
     * Reassigned before each test, so update state from one test does not carry into the next.
     */
    static Updates updates;

    /**
     * Prefix that the share text must contain and the rate link must start with.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.";

    static HomeActivity home() {
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the work that setup posted to the main looper, so the views reflect it before the
        // assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
        return h;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Before
    public void noUpdate() {
        updates = new Updates();
    }

    /** 14 rows of Hindi title, English title and icon; a tap opens MainActivity with the Hindi title. */
    @Test
    public void listsAartisAndOpensThePlayer() {
        HomeActivity h = home();
        // The view with this id wraps one layout whose children are the rows, and each row's first
        // child holds the fields.
        ViewGroup rows = (ViewGroup) ((ViewGroup) h.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals(14, rows.getChildCount());
        // Index 13 is the last of the 14 rows.
        View row = ((ViewGroup) rows.getChildAt(13)).getChildAt(0);
        assertEquals("श्री साईं बाबा की आरती", ((TextView) row.findViewById(R.id.title_hindi)).getText().toString());
        assertEquals("Shree Sai Baba ki aarti", ((TextView) row.findViewById(R.id.title_english)).getText().toString());
        // getCreatedFromResId ties the icon back to the drawable resource it was loaded from.
        assertEquals(R.drawable.sai_baba, shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        row.findViewById(R.id.main_layout).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the next
        // start.
        Intent i = shadowOf(h).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("श्री साईं बाबा की आरती", i.getStringExtra("title_hindi"));
    }

    /** Decline finishes; accept without the tick shows the dialog again; with the tick it stays away. */
    @Test
    public void policyDialogUntilAcceptedWithTheBoxTicked() {
        HomeActivity h = home();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.declinePolicy).performClick();
        assertTrue(h.isFinishing());
        // Declining finished the first activity. A fresh one must build and show a new dialog.
        home();
        Dialog d2 = ShadowDialog.getLatestDialog();
        assertNotSame(d, d2);
        // Accepting without the box ticked dismisses only this dialog, so the next activity shows
        // a fresh one again.
        d2.findViewById(R.id.acceptPolicy).performClick();
        assertFalse(d2.isShowing());
        home();
        Dialog d3 = ShadowDialog.getLatestDialog();
        assertNotSame(d2, d3);
        assertTrue(d3.isShowing());
        ((CheckBox) d3.findViewById(R.id.dontshowagainpolicy)).setChecked(true);
        d3.findViewById(R.id.acceptPolicy).performClick();
        // With the box ticked, the new activity creates no dialog, so the latest dialog is still
        // d3.
        home();
        assertSame(d3, ShadowDialog.getLatestDialog());
    }

    /** Each tab's share offers a text with the store address; rate views the store address. */
    @Test
    public void shareAndRateInEveryTab() throws Exception {
        HomeActivity h = home();
        // Each tab has its own share and rate buttons under the same ids.
        for (int tab : new int[] {R.id.navigation_mantra, R.id.navigation_rasifal, R.id.navigation_vatra}) {
            HomeTest.tab(h, tab);
            h.findViewById(R.id.share).performClick();
            // Share starts a chooser, and the actual send intent sits in its EXTRA_INTENT.
            Intent c = shadowOf(h).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, c.getAction());
            Intent s = c.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, s.getAction());
            assertEquals("text/plain", s.getType());
            assertTrue(s.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
            h.findViewById(R.id.rate_us).performClick();
            Intent r = shadowOf(h).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, r.getAction());
            assertTrue(r.getDataString().startsWith(STORE));
        }
    }

    /** The Google banner gets no fill, so one Facebook banner fills banner_container, and a later failure replaces it. */
    @Test
    public void bannersFallBackToFacebook() throws Exception {
        // One screen of each kind: home and the two detail activities, given the title and data
        // extras that their callers pass.
        Activity[] screens = {home(),
                Robolectric.buildActivity(RasifalDetailActivity.class, new Intent().putExtra("title", "t").putExtra("data", "d")).setup().get(),
                Robolectric.buildActivity(VatraDetailActivity.class, new Intent().putExtra("title", "t").putExtra("data", "<p>d</p>")).setup().get()};
        // Runs the banner callbacks queued during setup, so the fallback banner is in place before
        // the counts are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Activity a : screens) {
            ViewGroup banners = a.findViewById(R.id.banner_container);
            assertEquals(1, banners.getChildCount());
            assertTrue(banners.getChildAt(0) instanceof com.facebook.ads.AdView);
        }
        HomeActivity h = (HomeActivity) screens[0];
        for (int tab : new int[] {R.id.navigation_mantra, R.id.navigation_vatra}) {
            HomeTest.tab(h, tab);
            ((AdView) h.findViewById(R.id.adView1)).loadAd(new AdRequest.Builder().build());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, ((ViewGroup) h.findViewById(R.id.banner_container)).getChildCount());
        }
    }

    /** With no update the ads show; an offered update downloads (request 123), then installs. */
    @Test
    public void updateDownloadsAndInstalls() {
        HomeActivity h = home();
        assertEquals(View.GONE, shown(h, R.id.download_view));
        assertEquals(View.VISIBLE, shown(h, R.id.ad_layout));
        // The first activity has already asked for update info, so a fresh activity is built to
        // see the offer.
        updates.setUpdateAvailable(2);
        h = home();
        assertEquals(View.VISIBLE, shown(h, R.id.download_view));
        assertEquals(View.GONE, shown(h, R.id.ad_layout));
        View button = h.findViewById(R.id.download_button);
        button.performClick();
        // The request code that HomeActivity passes when it starts the update flow.
        assertEquals(123, updates.requestCode);
        assertTrue(updates.isConfirmationDialogVisible());
        // The fake reports each state change to registered install-state listeners, which drive
        // the button text, the clickability and the progress bar.
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        assertEquals("Downloading...", text(h, R.id.download_button));
        assertEquals(View.VISIBLE, shown(h, R.id.progressBar));
        assertFalse(button.isClickable());
        updates.downloadCompletes();
        assertEquals("Install", text(h, R.id.download_button));
        assertTrue(button.isClickable());
        // Once downloaded, the same button completes the update, which the fake shows as its
        // install splash screen.
        button.performClick();
        assertTrue(updates.isInstallSplashScreenVisible());
        updates.installCompletes();
        // After installation the row hides and the ads return.
        assertEquals(View.GONE, shown(h, R.id.download_view));
        assertEquals(View.VISIBLE, shown(h, R.id.ad_layout));
    }

    /** On opening, an update in progress shows its progress, and one already downloaded shows Install. */
    @Test
    public void updateInfoInstallStatusDrivesTheRow() {
        // The flow is started on one activity and left mid-download. The next activity must
        // rebuild the row from the install status it reads at startup, without having received the
        // listener events.
        updates.setUpdateAvailable(2);
        home().findViewById(R.id.download_button).performClick();
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        HomeActivity h = home();
        assertEquals("Downloading...", text(h, R.id.download_button));
        assertEquals(View.VISIBLE, shown(h, R.id.progressBar));
        assertFalse(h.findViewById(R.id.download_button).isClickable());
        updates.downloadCompletes();
        // A new activity after the download completes shows Install with no progress bar, again
        // only from the reported status.
        h = home();
        assertEquals(View.VISIBLE, shown(h, R.id.download_view));
        assertEquals(View.GONE, shown(h, R.id.ad_layout));
        assertEquals("Install", text(h, R.id.download_button));
        assertEquals(View.GONE, shown(h, R.id.progressBar));
    }
}
