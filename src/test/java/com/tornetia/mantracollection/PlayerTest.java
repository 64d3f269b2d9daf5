/*
 * Tests MainActivity, the aarti player, under Robolectric with a paused Choreographer and a fake
 * media file that lasts 1000 ms. open() passes a Hindi title and idles the main looper twice for
 * 15 ms, and click() idles 15 ms after each press, so work posted by setup or by a click runs
 * before the checks. The tests cover what the title selects, the play toggle and its MediaPlayer
 * instances, the repeat counter and spinner, the bell and shankh effects, pausing on call states,
 * and the ad fallback through stubs that always report no fill.
 */
package com.tornetia.mantracollection;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tornetia.aarticollection.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The aarti player screen, MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    static final String SHIV = "शिवजी की आरती";

    @Before
    public void setUp() {
        // With the Choreographer paused, animations and frame callbacks move only when the test
        // advances the looper clock, so idle(ms) sets the timing.
        ShadowChoreographer.setPaused(true);
        // Every data source reports a 1000 ms duration and no preparation delay, so one lap of the
        // aarti takes exactly 1000 ms of idled time.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static MainActivity open(String title) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("title_hindi", title)).setup().get();
        idle(15);
        idle(15);
        return a;
    }

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void click(View v) {
        v.performClick();
        idle(15);
    }

    static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The title picks background, audio, marquee and heading; Ganesh is shortened and passed on to the lyrics. */
    @Test
    public void titleChoosesScreenAndMenuOpensLyrics() {
        MainActivity a = open(SHIV);
        // getCreatedFromResId shows which drawable resource the background image was inflated
        // from.
        assertEquals(R.drawable.shiv_shankar, shadowOf(((ImageView) a.findViewById(R.id.main_background_image)).getDrawable()).getCreatedFromResId());
        assertEquals(R.raw.shiv_aarti, a.audioResId);
        assertEquals(a.getString(R.string.shiv_aarti_hindi), text(a, R.id.MarqueeText));
        assertEquals("! ! " + SHIV + " ! !", text(a, R.id.textview1));

        a = open("जय गणेश जय गणेश जय गणेश देवा");
        assertEquals(R.raw.jai_ganesh_deva, a.audioResId);
        // The long Ganesh title shows shortened in the heading, and the same short form is sent as
        // the lyrics screen's title extra below.
        assertEquals("! ! जय गणेश जय गणेश ! !", text(a, R.id.textview1));
        a.findViewById(R.id.menu_bt).performClick();
        // getNextStartedActivity returns the intent passed to startActivity without launching that
        // activity.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LyrisActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("जय गणेश जय गणेश", next.getStringExtra("title"));
    }

    /** The toggle plays from 0, pauses keeping the position and resumes there, releasing the earlier player. */
    @Test
    public void togglePlaysPausesAndResumes() {
        MainActivity a = open(SHIV);
        View toggle = a.findViewById(R.id.toggleButton1);
        click(toggle);
        // The first player is kept because resuming uses a new MediaPlayer, and the last check
        // expects this one to be released.
        MediaPlayer first = a.mainPlayer;
        assertTrue(first.isPlaying());
        assertEquals(0, first.getCurrentPosition());
        idle(300);
        click(toggle);
        idle(300);
        assertFalse(a.mainPlayer.isPlaying());
        // The position stays at the 300 ms reached before the pause. The 300 ms idled after the
        // pause do not move it.
        assertEquals(300, a.mainPlayer.getCurrentPosition());
        click(toggle);
        assertTrue(a.mainPlayer.isPlaying());
        assertEquals(300, a.mainPlayer.getCurrentPosition());
        // END is the shadow state after release(), so the player from before the pause has been
        // released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    /** The stored repeat count replays the aarti, counting laps, then ends the run. */
    @Test
    public void repeatCountsLapsThenStops() {
        MainActivity a = open(SHIV);
        // The count is stored after the screen has opened, so this test relies on the activity
        // reading it when playback runs.
        new PreferenceStore(a).setRepeatTimes(2);
        ToggleButton toggle = a.findViewById(R.id.toggleButton1);
        click(toggle);
        assertEquals("Count: 1", text(a, R.id.count_repeat));
        // With a 1000 ms file, idling 1000 ms ends lap one. With a repeat count of 2, lap two
        // starts and the label moves to Count: 2.
        idle(1000);
        assertEquals("Count: 2", text(a, R.id.count_repeat));
        assertTrue(toggle.isChecked() && a.mainPlayer.isPlaying());
        idle(1000);
        // Another 1000 ms ends lap two, which finishes the run: the label is back at Count: 1 and
        // the toggle is off.
        assertEquals("Count: 1", text(a, R.id.count_repeat));
        assertFalse(toggle.isChecked() || a.mainPlayer.isPlaying());
    }

    /** Spinner entries store their counts, "Enter Value" stores a typed count and rejects an empty one, a stored preset is selected on opening. */
    @Test
    public void spinnerStoresRepeatCounts() {
        MainActivity a = open(SHIV);
        Spinner spinner = a.findViewById(R.id.spinner_bt);
        PreferenceStore store = new PreferenceStore(a);
        // Entry 1 stores 11, entry 5 stores 90000, and entry 6 is "Enter Value", which opens a
        // dialog instead of storing a count.
        spinner.setSelection(1);
        // The spinner's selection reaches the activity's listener only after the main looper runs,
        // hence the idle after each setSelection.
        idle(15);
        assertEquals(11, store.getRepeatTimes());
        spinner.setSelection(5);
        idle(15);
        assertEquals(90000, store.getRepeatTimes());
        spinner.setSelection(6);
        idle(15);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.button_setvalue).performClick();
        // An empty entry gives the "Invalid Value" toast and leaves the stored 90000 as it was.
        assertEquals("Invalid Value", ShadowToast.getTextOfLatestToast());
        assertEquals(90000, store.getRepeatTimes());
        ((EditText) d.findViewById(R.id.edittext_entervalue)).setText("7");
        d.findViewById(R.id.button_setvalue).performClick();
        assertEquals(7, store.getRepeatTimes());
        assertFalse(d.isShowing());

        store.setRepeatTimes(108);
        // With 108 stored, opening the screen selects entry 4. The stored value is still 108
        // afterwards, so that selection writes back the same count.
        assertEquals(4, ((Spinner) open(SHIV).findViewById(R.id.spinner_bt)).getSelectedItemPosition());
        assertEquals(108, store.getRepeatTimes());
    }

    /** Bells swing and ring, bell and shankh buttons also start the falling flowers. */
    @Test
    public void bellsAndShankhPlayAndAnimate() {
        MainActivity a = open(SHIV);
        View flowers = a.findViewById(R.id.linear_layout_animation);
        View flower = a.findViewById(R.id.imageViewflower1);
        // Clears any animation the flower received while the screen opened, so the null check
        // after bell_1 means something.
        flower.clearAnimation();
        a.findViewById(R.id.bell_1).performClick();
        assertNotNull(a.findViewById(R.id.bell_1).getAnimation());
        assertNull(a.findViewById(R.id.bell_2).getAnimation());
        assertTrue(a.bellPlayer.isPlaying());
        // bell_1 alone swings only that bell and rings it, without starting the flowers.
        assertNull(flower.getAnimation());
        // The flower layout is hidden first, so the checks that follow show the bell button made
        // it visible again.
        flowers.setVisibility(View.INVISIBLE);
        a.findViewById(R.id.bell_bt).performClick();
        assertNotNull(a.findViewById(R.id.bell_2).getAnimation());
        assertEquals(View.VISIBLE, flowers.getVisibility());
        assertNotNull(flower.getAnimation());
        flower.clearAnimation();
        flowers.setVisibility(View.INVISIBLE);
        a.findViewById(R.id.shankh_bt).performClick();
        assertTrue(a.shankhPlayer.isPlaying());
        assertEquals(View.VISIBLE, flowers.getVisibility());
        assertNotNull(flower.getAnimation());
    }

    /** A ringing call pauses and records the interruption, off-hook pauses, back pauses and closes. */
    @Test
    public void callsAndBackPausePlayback() {
        MainActivity a = open(SHIV);
        ToggleButton toggle = a.findViewById(R.id.toggleButton1);
        TelephonyManager tm = a.getSystemService(TelephonyManager.class);
        click(toggle);
        // ShadowTelephonyManager passes the new call state to the listener the activity registered
        // with the TelephonyManager.
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "123");
        assertFalse(a.mainPlayer.isPlaying() || toggle.isChecked());
        assertTrue(new PreferenceStore(a).isInterruptedMantra());
        click(toggle);
        assertTrue(a.mainPlayer.isPlaying());
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        assertFalse(a.mainPlayer.isPlaying() || toggle.isChecked());
        click(toggle);
        assertTrue(a.mainPlayer.isPlaying());
        // Back both pauses playback, unchecking the toggle, and finishes the activity.
        a.onBackPressed();
        assertFalse(a.mainPlayer.isPlaying() || toggle.isChecked());
        assertTrue(a.isFinishing());
    }

    /** Banner falls back to Facebook; 3 s after opening the Google interstitial is asked for, its no fill asks Facebook. */
    @Test
    public void adsFallBackToFacebook() {
        MainActivity a = open(SHIV);
        ViewGroup banner = a.findViewById(R.id.banner_container);
        // After opening, the container holds a single child, a Facebook AdView, because the stub
        // Google banner always reports a failure.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertNull(a.adMobInterstitial);
        // The 2900 ms added to the 30 ms spent in open() make 2930 ms, still short of 3000 ms. The
        // next 100 ms reaches 3030 ms.
        idle(2900);
        assertNull(a.adMobInterstitial);
        idle(100);
        assertNotNull(a.adMobInterstitial);
        // interstitialAd is private, so it is read by reflection. It is set once the Google stub's
        // posted failure has run within the same idle.
        assertNotNull(ReflectionHelpers.getField(a, "interstitialAd"));
    }
}
