/*
 * Drives LyrisActivity through Robolectric, opened with the SHIV title as its "title" extra, and
 * reads the lyric TextView and the language dialog's list. open() builds the activity and drains
 * the main looper, and languages() presses the change-language button and returns the dialog's
 * ListView. The first test checks the default Hindi lyric, switches to entry 1 and then opens a
 * second activity to see the stored choice carry over. The second test checks the font buttons in
 * sp steps and the back button.
 */
package com.tornetia.mantracollection;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tornetia.aarticollection.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The lyrics screen, LyrisActivity. */
@RunWith(RobolectricTestRunner.class)
public class LyricsTest {
    static final String SHIV = "शिवजी की आरती";

    static LyrisActivity open() {
        LyrisActivity a = Robolectric.buildActivity(LyrisActivity.class,
                new Intent().putExtra("title", SHIV)).setup().get();
        // Runs whatever setup posted to the main looper, so the assertions see the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static String lyric(LyrisActivity a) {
        return ((TextView) a.findViewById(R.id.lyric)).getText().toString();
    }

    static ListView languages(LyrisActivity a) {
        a.findViewById(R.id.change_language).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The ListView is child 0 of the dialog's content frame only because the AlertDialog stub
        // makes the list the dialog's whole content view.
        return (ListView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Hindi lyric by default; the language dialog stores English, reloads the lyric, and the choice persists. */
    @Test
    public void languageDialogSwitchesAndStoresTheLyricLanguage() {
        LyrisActivity a = open();
        assertEquals(SHIV, ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertEquals(a.getString(R.string.shiv_aarti_hindi), lyric(a));
        ListView list = languages(a);
        assertEquals(0, list.getCheckedItemPosition());
        // A null view is enough for performItemClick to reach the item-click listener. Position 1
        // is English, which the store keeps as the string "1".
        list.performItemClick(null, 1, 1);
        assertEquals("1", new PreferenceStore(a).getLanguage());
        assertEquals(a.getString(R.string.shiv_aarti), lyric(a));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, languages(a).getCheckedItemPosition());

        // A newly built activity reads the stored language, so it shows the English lyric without
        // the dialog.
        assertEquals(a.getString(R.string.shiv_aarti), lyric(open()));
    }

    /** The font buttons change the lyric size by 1 sp; back closes the screen. */
    @Test
    public void fontButtonsResizeTheLyricAndBackCloses() {
        LyrisActivity a = open();
        TextView lyric = a.findViewById(R.id.lyric);
        // getTextSize is in pixels, so one sp step is scaledDensity pixels. One decrease followed
        // by two increases ends at size + sp.
        float sp = a.getResources().getDisplayMetrics().scaledDensity, size = lyric.getTextSize();
        a.findViewById(R.id.font_dec).performClick();
        assertEquals(size - sp, lyric.getTextSize(), 0.01);
        a.findViewById(R.id.font_increase).performClick();
        a.findViewById(R.id.font_increase).performClick();
        assertEquals(size + sp, lyric.getTextSize(), 0.01);
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }
}
