/*
 * Drives the settings screen and the streaming player screen under Robolectric. The settings test
 * checks that each tap stores a string preference and flips the matching checkbox, that the resume
 * dialog shows and stores its choice, that a banner ad is laid out, and that back finishes the
 * screen with a result. The stream test checks that the URL extra reaches the video view and that
 * pausing the activity pauses playback.
 */
package com.syverix.videomasti56.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syverix.videomasti56.R;
import com.syverix.videomasti56.videoplayforiphone.VP_Video_Striming_Demo1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import ads.banner.AdView;
import utils.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Reads back what the screen stored, through the same helper the app uses, so assertions
     * compare stored strings such as "1" and "0".
     */
    static String pref(Activity a, String key) {
        return PrefsHelper.getString(a, key);
    }

    /** Presses and releases the back key, as a user does. */
    static void back(Activity a) {
        // Both events are needed: Android treats back as pressed on the key-up of a down event it
        // tracked, so a lone up would be ignored.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void settings() {
        VP_Video_Setting s = Robolectric.buildActivity(VP_Video_Setting.class).setup().visible().get();
        // Runs whatever the activity posted to the main looper during setup before any checkbox
        // state is read.
        shadowOf(Looper.getMainLooper()).idle();
        // fresh install: last played off, auto-rotate on ("0")
        assertFalse(s.lastPlayedCheck.isChecked());
        assertTrue(s.folderCheck.isChecked());
        // Each setting is toggled twice, once through the checkbox and once through its row, so
        // both click paths are covered.
        s.lastPlayedCheck.performClick();
        assertEquals("1", pref(s, "last_played"));
        assertTrue(s.lastPlayedCheck.isChecked());
        s.lastPlayLayout.performClick();
        assertEquals("0", pref(s, "last_played"));
        assertFalse(s.lastPlayedCheck.isChecked());
        // The folder checkbox is stored inverted: unchecking it writes "1" and checking it again
        // through the row writes "0".
        s.folderCheck.performClick();
        assertEquals("1", pref(s, "AUTO_ROTATED1"));
        assertFalse(s.folderCheck.isChecked());
        s.folderLayout.performClick();
        assertEquals("0", pref(s, "AUTO_ROTATED1"));
        assertTrue(s.folderCheck.isChecked());

        // Presetting "1" means the dialog must open with item 1 checked; clicking item 0 must then
        // store "0" and dismiss the dialog.
        PrefsHelper.putString(s, "SHOW_RESUME1", "1");
        s.resumeLayout.performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = d.getListView();
        CharSequence[] items = s.getResources().getTextArray(R.array.resume);
        assertEquals(items.length, list.getCount());
        assertEquals(items[1], list.getItemAtPosition(1));
        assertEquals(1, list.getCheckedItemPosition());
        shadowOf(d).clickOnItem(0);
        assertEquals("0", pref(s, "SHOW_RESUME1"));
        assertFalse(d.isShowing());

        ViewGroup slot = s.findViewById(R.id.adMobView11);
        assertTrue(slot.getChildAt(0) instanceof AdView);
        // A height above zero shows the banner was really laid out, which depends on visible()
        // having attached the window.
        assertTrue(slot.getHeight() > 0);

        back(s);
        assertTrue(s.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        // The default passed here is true, so the assertion fails both when the extra is missing
        // and when it is true.
        assertFalse(shadowOf(s).getResultIntent().getBooleanExtra("a", true));
    }

    @Test
    public void stream() {
        String url = "http://example.com/v.mp4";
        ActivityController<VP_Video_Striming_Demo1> c = Robolectric.buildActivity(
                VP_Video_Striming_Demo1.class, new Intent().putExtra("VURL", url)).setup();
        VP_Video_Striming_Demo1 a = c.get();
        // The platform VideoView sits inside the activity's videoView wrapper; its shadow records
        // the URI it was handed.
        ShadowVideoView v = shadowOf(a.videoView.videoView);
        assertEquals(url, v.getVideoURIString());
        // ShadowVideoView opens no MediaPlayer, so the MediaController never gets its player:
        // start() is what its play button calls
        a.videoView.videoView.start();
        assertTrue(a.videoView.isPlaying());
        // Drives the activity's onPause, which must pause playback.
        c.pause();
        assertEquals(ShadowVideoView.PAUSE, v.getCurrentVideoState());
        back(a);
        assertTrue(a.isFinishing());
    }
}
