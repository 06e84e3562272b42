/*
 * Exercises the video player screen under Robolectric by starting it with intents and then driving
 * it through clicks, touches, sensor events and the main looper's fake clock. Each test checks the
 * screen's views, its MediaPlayer, its saved preferences and any dialogs it shows. The screen's
 * views and player are static fields reached through the static import, and ctl holds the
 * controller of the screen opened last, so each test opens a screen with open() and later calls
 * act on that one. Every clip is registered as ten seconds long, which is why times such as 00:10
 * appear. Two shadows give Equalizer and MediaPlayer device-like behaviour.
 */
package com.syverix.videomasti56.Activity;

import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syverix.videomasti56.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Optional;

import model.VideoFolder;
import model.VideoItem;
import utils.PrefsHelper;
import utils.VideoRepository;

/**
 * Both nested shadows are installed for every test in the class, so any Equalizer or MediaPlayer
 * the screen creates goes through them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayerTest.DeviceEqualizer.class, PlayerTest.DeviceMediaPlayer.class})
public class PlayerTest {
    /** The device's equalizer: levels -1500..1500 mB, band b starting at (b - 2) * 100; preset p sets band b to (b - 2) * 300 * p. */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        /**
         * The real Equalizer being shadowed; the constructor and the preset hook both call through
         * it.
         */
        @RealObject Equalizer eq;
        /**
         * When true, construction throws as it would on a device without the effect library; it is
         * static, so a test that sets it must clear it again before anything else builds an
         * equalizer.
         */
        static boolean missing;

        @Implementation
        protected void __constructor__(int priority, int session) {
            if (missing) throw new UnsupportedOperationException("Effect library not loaded");
            // Otherwise runs the real constructor with the same priority and session, so the
            // Equalizer is set up as normal.
            Shadow.invokeConstructor(Equalizer.class, eq, ClassParameter.from(int.class, priority), ClassParameter.from(int.class, session));
        }

        /**
         * Answers the queries the real Equalizer makes while it is built: byte 0 is the parameter
         * id, and for a band level the band index is read from byte 4, the start of the second
         * int. Example: the range comes back as the two shorts -1500 and 1500, band 0 as (0 - 2) *
         * 100 = -200 and band 4 as 200; any other parameter goes to ShadowEqualizer.
         */
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer p) {
            return p.get(0) == Equalizer.PARAM_LEVEL_RANGE ? Optional.of(ByteBuffer.wrap(AudioEffect.concatArrays(AudioEffect.shortToByteArray((short) -1500), AudioEffect.shortToByteArray((short) 1500))))
                    : p.get(0) == Equalizer.PARAM_BAND_LEVEL ? Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray((short) ((p.get(4) - 2) * 100)))) : super.getDefaultParameter(p);
        }

        @Override
        @Implementation
        protected int native_setParameter(int ps, byte[] p, int vs, byte[] v) {
            // When the current preset is written, each of the five bands is first set to (b - 2) *
            // 300 times the preset number in v[0]; for preset 2 that gives -1200, -600, 0, 600 and
            // 1200. The loop condition tests p[0] on every pass, so other parameters skip it.
            for (short b = 0; p[0] == Equalizer.PARAM_CURRENT_PRESET && b < 5; b++) eq.setBandLevel(b, (short) ((b - 2) * 300 * v[0]));
            // The preset itself is then stored as usual, so getCurrentPreset reads it back.
            return super.native_setParameter(ps, p, vs, v);
        }
    }

    /** MediaPlayer as documented: start() on a started player has no effect (Robolectric's would restart its clock). */
    @Implements(MediaPlayer.class)
    public static class DeviceMediaPlayer extends ShadowMediaPlayer {
        @Override
        @Implementation
        protected void start() {
            // Calls through only when the player is not already started, so a repeated start()
            // keeps the current position instead of resetting it.
            if (getState() != State.STARTED) super.start();
        }
    }

    // Static so helpers and tests reach the controller from the latest open() call, for example to
    // pause it or to stop and destroy it.
    static ActivityController<VP_Video_Player_Scerrn> ctl;
    Context app = RuntimeEnvironment.getApplication();

    ArrayList<VideoItem> list(String... names) {
        ArrayList<VideoItem> l = new ArrayList<>();
        for (String n : names) {
            VideoItem v = new VideoItem();
            v.title = n;
            v.path = "/sdcard/" + n + ".mp4";
            // Every item shares the bucket "cam", which the pause test later finds as a preference
            // key.
            v.bucket = "cam";
            // Registers each path with a 10,000 ms duration and no preparation delay, so the
            // shadow player prepares the clip at once and reports it as ten seconds long.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v.path), new ShadowMediaPlayer.MediaInfo(10000, 0));
            l.add(v);
        }
        return l;
    }

    // The "type" extra picks how the screen reads its videos; the first test uses "folder",
    // "file", "lastplay", "URL" and "file_selected".
    Intent player(String type) {
        return new Intent(app, VP_Video_Player_Scerrn.class).putExtra("type", type);
    }

    Intent folder(String... names) {
        // Folder playback starting at the first item of group "0", with the list under "Data".
        return player("folder").putExtra("position", 0).putExtra("group", "0").putExtra("Data", list(names));
    }

    /** Starts the screen and creates its surface, as the window does. */
    VP_Video_Player_Scerrn open(Intent i) {
        // setup() runs the screen through create, start and resume; the controller is kept in ctl.
        ctl = Robolectric.buildActivity(VP_Video_Player_Scerrn.class, i).setup();
        SurfaceHolder h = surfaceView.getHolder();
        // Robolectric does not create the surface, so each registered callback is told it was
        // created; iterating a copy keeps the loop unaffected if a callback changes the list.
        for (SurfaceHolder.Callback cb : new ArrayList<>(shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks())) cb.surfaceCreated(h);
        // Runs whatever the screen posted to the main looper while starting, such as preparing and
        // starting playback.
        idle(0);
        return ctl.get();
    }

    void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task that falls due;
        // playback position, control hiding and completion all follow this clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    int icon(ImageView v) {
        // Icons are compared by the resource id each drawable was created from.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    String text(TextView t) {
        return t.getText().toString();
    }

    void touch(View v, int action, float x, float y) {
        // One-pointer event with down time 0 and no meta state, sent through the view's normal
        // dispatch so its touch handling sees it.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    // Down, one move and up; with dx and dy both zero this is a tap.
    void swipe(View v, float x, float y, float dx, float dy) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(v, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /** The player learns the video's size and reports it, as on a device. */
    void videoSize(int w, int h) {
        // The shadow keeps the size in these fields, so getVideoWidth and getVideoHeight return
        // them; the listener the screen registered is then read from MediaPlayer's private field
        // and called directly.
        ReflectionHelpers.setField(shadowOf(mediaPlayer), "videoWidth", w);
        ReflectionHelpers.setField(shadowOf(mediaPlayer), "videoHeight", h);
        ((MediaPlayer.OnVideoSizeChangedListener) ReflectionHelpers.getField(mediaPlayer, "mOnVideoSizeChangedListener")).onVideoSizeChanged(mediaPlayer, w, h);
    }

    /** Waits for the screen's once-a-second progress update to show the time. */
    void tick(VP_Video_Player_Scerrn a, String time) throws InterruptedException {
        // The update needs real time, not looper time, so this polls every 100 ms for at most 30
        // tries, about three seconds, running the looper each time; it never fails by itself, and
        // the caller asserts the text.
        for (int t = 0; t < 30 && !text(a.currentTimeText).equals(time); t++) {
            Thread.sleep(100);
            idle(0);
        }
    }

    int pos() {
        // Whole seconds, truncated: 3999 ms gives 3.
        return mediaPlayer.getCurrentPosition() / 1000;
    }

    @After
    public void release() {
        // The player is static and would outlive the test; it may already be null when the back
        // button released it.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
    }

    @Test
    public void opensEachSourceTypeAndShowsProgress() throws Exception {
        VideoFolder f = new VideoFolder();
        f.videos = list("x", "y");
        // The repository lists are static, so this folder is removed again at the end of the test.
        VideoRepository.folders.add(f);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://h/v.mp4"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        VideoRepository.videos = list("p", "q", "r");
        Intent[] intents = {folder("a", "b"), player("file").putExtra("pos", 0).putExtra("data", list("a", "b")),
                player("lastplay").putExtra("position", 1).putExtra("group", "" + VideoRepository.folders.indexOf(f)),
                player("URL").putExtra("VURL", "http://h/v.mp4"), player("file_selected").putExtra("list", "2:0")};
        // Expected titles: "lastplay" with position 1 in folder f gives "y", "file_selected" with
        // "2:0" gives "r", the item at index 2 of p, q, r, and a URL shows the URL itself.
        String[] titles = {"a", "a", "y", "http://h/v.mp4", "r"};
        for (int n = 0; n < 5; n++) {
            // Clears the ConnectPreferences file before each round so nothing saved by the round
            // before carries over.
            app.getSharedPreferences("ConnectPreferences", 0).edit().clear().commit();
            VP_Video_Player_Scerrn a = open(intents[n]);
            assertTrue(mediaPlayer.isPlaying());
            assertEquals(titles[n], text(a.titleText));
            assertEquals(10000, progressBar.getMax());
            assertEquals(10000, progressBarSecondary.getMax());
            // Two seconds of looper time move playback to 2000 ms; tick then waits for the label
            // to catch up.
            idle(2000);
            tick(a, "00:02");
            assertEquals("00:02", text(a.currentTimeText));
            assertEquals("00:10", text(a.totalTimeText));
            // Both bars count milliseconds, so 2000 reads as 2.
            assertEquals(2, progressBar.getProgress() / 1000);
            assertEquals(2, progressBarSecondary.getProgress() / 1000);
            a.finish();
        }
        VideoRepository.folders.remove(f);
    }

    @Test
    public void resumeDialogOffersResumeAndStartOver() {
        VP_Video_Player_Scerrn a = open(folder("a"));
        idle(3000);
        // Leaving after three seconds saves that position for a, so reopening a prompts, while c,
        // with nothing saved, does not.
        a.backButton.performClick();
        open(folder("c"));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(mediaPlayer.isPlaying());
        open(folder("a"));
        // The negative button resumes from the saved 3 s.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(mediaPlayer.isPlaying());
        assertEquals(3, pos());
        open(folder("a"));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button is labelled with the start_over string and restarts at 0.
        assertEquals(app.getString(R.string.start_over), text(d.getButton(AlertDialog.BUTTON_POSITIVE)));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(mediaPlayer.isPlaying());
        assertEquals(0, pos());
    }

    @Test
    public void watchedToEndOrResumeOffStartsWithoutAsking() throws Exception {
        VP_Video_Player_Scerrn a = open(folder("a"));
        idle(3000);
        tick(a, "00:03");
        // 3 s plus 7.5 s passes the 10 s end of the only clip, so completion closes the screen; a
        // clip watched to the end then opens with no prompt.
        idle(7500);
        assertTrue(a.isFinishing());
        a = open(folder("a"));
        assertTrue(mediaPlayer.isPlaying());
        idle(3000);
        a.backButton.performClick();
        // Setting SHOW_RESUME1 to "1" turns the prompt off, so the 3 s saved just before is
        // ignored.
        PrefsHelper.putString(app, "SHOW_RESUME1", "1");
        open(folder("a"));
        assertTrue(mediaPlayer.isPlaying());
        assertEquals(0, pos());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void playButtonToggles() {
        open(folder("a"));
        playButton.performClick();
        assertFalse(mediaPlayer.isPlaying());
        // The icon shows the action a click would take: play while paused, pause while playing.
        assertEquals(R.drawable.ic_play_hd_player, icon(playButton));
        playButton.performClick();
        assertTrue(mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(playButton));
    }

    @Test
    public void nextAndPreviousStepAndLeaveAtEnds() {
        VP_Video_Player_Scerrn a = open(folder("a", "b"));
        a.nextLayout.performClick();
        assertEquals("b", text(a.titleText));
        assertEquals(DataSource.toDataSource("/sdcard/b.mp4"), shadowOf(mediaPlayer).getDataSource());
        assertTrue(mediaPlayer.isPlaying());
        a.previousLayout.performClick();
        assertEquals("a", text(a.titleText));
        assertTrue(mediaPlayer.isPlaying());
        // At the first item, previous closes the screen; at the last item, next does.
        a.previousLayout.performClick();
        assertTrue(a.isFinishing());
        a = open(folder("a"));
        a.nextLayout.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void completionPlaysNextThenClosesAndContinuePlaysTheLast() {
        VideoFolder f = new VideoFolder();
        f.videos = list("a", "b");
        // Replaced rather than added to, so f sits at index 0 and the group "0" saved on pause
        // points at it.
        VideoRepository.folders = new ArrayList<>(Arrays.asList(f));
        VP_Video_Player_Scerrn a = open(folder("a", "b"));
        // After 10 s the first clip completes, its 10 s end is saved under "second" plus its path,
        // and b starts.
        idle(10000);
        assertEquals("b", text(a.titleText));
        assertTrue(mediaPlayer.isPlaying());
        assertEquals(10, PrefsHelper.getInt(app, "second/sdcard/a.mp4"));
        // b is the last item, so its completion closes the screen.
        idle(10000);
        assertTrue(a.isFinishing());
        assertEquals(10, PrefsHelper.getInt(app, "second/sdcard/b.mp4"));
        ctl.pause();
        assertEquals("1", PrefsHelper.getString(app, "LAST_POSITON1"));
        // Reopens through the saved position and group, as a continue action would, and lands on
        // b.
        a = open(player("lastplay").putExtra("position", Integer.valueOf(PrefsHelper.getString(app, "LAST_POSITON1"))).putExtra("group", PrefsHelper.getString(app, "LAST_GROUP_POSITON1")));
        assertEquals("b", text(a.titleText));
        assertTrue(mediaPlayer.isPlaying());
    }

    @Test
    public void unplayableVideoShowsErrorAndMovesOn() {
        ArrayList<VideoItem> l = list("bad", "a");
        // setDataSource of the first path throws, so the screen shows its error dialog; confirming
        // it moves on to the next item.
        ShadowMediaPlayer.addException(DataSource.toDataSource(l.get(0).path), new IOException());
        open(player("folder").putExtra("Data", l));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This VideoPlayer can't play", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(DataSource.toDataSource("/sdcard/a.mp4"), shadowOf(mediaPlayer).getDataSource());
        assertTrue(mediaPlayer.isPlaying());
    }

    @Test
    public void seekBarDragSeeks() {
        open(folder("a"));
        // A tap at half the bar's width maps to half of 10,000 ms, so playback seeks to 5 s.
        touch(progressBar, MotionEvent.ACTION_DOWN, progressBar.getWidth() / 2f, 5);
        touch(progressBar, MotionEvent.ACTION_UP, progressBar.getWidth() / 2f, 5);
        idle(0);
        assertEquals(5, pos());
    }

    @Test
    public void lockHidesControlsAndUnlockRestores() {
        open(folder("a"));
        lockButton.performClick();
        assertEquals(View.VISIBLE, lockOverlay.getVisibility());
        assertEquals(View.VISIBLE, unlockButton.getVisibility());
        // While locked only the overlay and unlock button show; the other controls return on
        // unlock.
        assertNotEquals(View.VISIBLE, bottomControls.getVisibility());
        assertNotEquals(View.VISIBLE, titleContainer.getVisibility());
        unlockButton.performClick();
        assertEquals(View.GONE, lockOverlay.getVisibility());
        assertEquals(View.VISIBLE, bottomControls.getVisibility());
        assertEquals(View.VISIBLE, titleContainer.getVisibility());
    }

    @Test
    public void fullscreenSwitchesBothWays() {
        VP_Video_Player_Scerrn a = open(folder("a"));
        videoSize(640, 360);
        // The first click asks for sensor portrait and sizes the surface to 640 x 360; the second
        // asks for sensor landscape and 320 x 180, the same 16:9 shape at half size.
        fullscreenLayout.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, a.getRequestedOrientation());
        assertEquals(R.drawable.portrait, icon(a.fullscreenButton));
        assertEquals(640, surfaceLayoutParams.width);
        assertEquals(360, surfaceLayoutParams.height);
        fullscreenLayout.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(R.drawable.full_scree, icon(a.fullscreenButton));
        assertEquals(320, surfaceLayoutParams.width);
        assertEquals(180, surfaceLayoutParams.height);
    }

    @Test
    public void scaleCyclesFourSizes() {
        VP_Video_Player_Scerrn a = open(folder("a"));
        videoSize(640, 360);
        // Each row is the surface width, height and icon after one more click; the fifth row
        // equals the first, so the modes repeat every four clicks.
        int[][] want = {{640, 360, R.drawable.ic_scale}, {320, 180, R.drawable.ic_original}, {3200, 1800, R.drawable.ic_zoom}, {320, 240, R.drawable.ic_strach}, {640, 360, R.drawable.ic_scale}};
        for (int[] w : want) {
            a.scaleLayout.performClick();
            assertEquals(w[0], surfaceLayoutParams.width);
            assertEquals(w[1], surfaceLayoutParams.height);
            assertEquals(w[2], icon(a.ratioButton));
        }
        // The "land" qualifier applies to the screen opened next; there the fourth mode,
        // ic_strach, gives 424 x 320 instead of 320 x 240.
        RuntimeEnvironment.setQualifiers("land");
        a = open(folder("a"));
        videoSize(640, 360);
        for (int c = 0; c < 4; c++) a.scaleLayout.performClick();
        assertEquals(R.drawable.ic_strach, icon(a.ratioButton));
        assertEquals(424, surfaceLayoutParams.width);
        assertEquals(320, surfaceLayoutParams.height);
    }

    @Test
    public void equalizerPanelPresetsAndBands() {
        VP_Video_Player_Scerrn a = open(folder("a", "b"));
        for (short b = 0; b < 5; b++) {
            assertEquals((b - 2) * 100, a.equalizer.getBandLevel(b));
            // Bars run 0..3000 over the -1500..1500 mB range, so progress is level + 1500: band 0
            // at -200 shows 1300.
            assertEquals((b - 2) * 100 + 1500, a.equalizerBars[b].getProgress());
        }
        a.equalizerPanel.performClick();
        assertEquals(View.VISIBLE, equalizerLayout.getVisibility());
        idle(100);
        a.presetSpinner.setSelection(2);
        // Preset 2 sets the bands to (b - 2) * 600, so the bars read 300, 900, 1500, 2100 and
        // 2700.
        idle(100);
        assertEquals(2, a.equalizer.getCurrentPreset());
        int p = 300;
        for (View b : a.equalizerBars) {
            assertEquals(p, ((android.widget.SeekBar) b).getProgress());
            p += 600;
        }
        // A touch a quarter of the way down the vertical bar gives three quarters of 3000, 2250,
        // which is 2250 - 1500 = 750 mB for band index 2.
        touch(equalizerBand3, MotionEvent.ACTION_DOWN, 5, equalizerBand3.getHeight() / 4f);
        assertEquals(750, a.equalizer.getBandLevel((short) 2));
        a.equalizerPanel.performClick();
        assertEquals(View.GONE, equalizerLayout.getVisibility());
        Equalizer eq = a.equalizer;
        // Moving to the next clip keeps the same Equalizer and its band levels.
        a.nextLayout.performClick();
        idle(0);
        assertSame(eq, a.equalizer);
        assertEquals(750, a.equalizer.getBandLevel((short) 2));

        // A device without the effect still plays, and the panel sets nothing.
        DeviceEqualizer.missing = true;
        a = open(folder("m"));
        // Cleared straight after opening so later equalizers construct normally.
        DeviceEqualizer.missing = false;
        assertTrue(mediaPlayer.isPlaying());
        a.equalizerPanel.performClick();
        idle(100);
        a.presetSpinner.setSelection(2);
        idle(100);
        assertNull(a.equalizer);
    }

    @Test
    public void tapTogglesControlsWhichHideAfter3s() {
        VP_Video_Player_Scerrn a = open(folder("a"));
        // A zero-length swipe is a tap: the first hides the controls, the second shows them, and 3
        // s later they hide again with the title invisible rather than gone.
        swipe(a.mainLayout, 160, 200, 0, 0);
        idle(400);
        assertEquals(View.GONE, bottomControls.getVisibility());
        swipe(a.mainLayout, 160, 200, 0, 0);
        idle(400);
        assertEquals(View.VISIBLE, bottomControls.getVisibility());
        assertEquals(View.VISIBLE, titleContainer.getVisibility());
        idle(3000);
        assertEquals(View.GONE, bottomControls.getVisibility());
        assertEquals(View.INVISIBLE, titleContainer.getVisibility());
    }

    @Test
    public void verticalSwipesSetBrightnessAndVolume() {
        VP_Video_Player_Scerrn a = open(folder("a"));
        Settings.System.putInt(app.getContentResolver(), "screen_brightness", 100);
        // A vertical drag on the left side (x 50) changes brightness and on the right side (x 250)
        // volume; a dx of 1 keeps the move mostly vertical. Here 40 px up raises brightness from
        // 100 to 110 and 40 px down returns it.
        swipe(a.mainLayout, 50, 300, 1, -40);
        assertEquals(110, Settings.System.getInt(app.getContentResolver(), "screen_brightness", 0));
        assertEquals(110, brightnessSeekBar.getProgress());
        swipe(a.mainLayout, 50, 300, 1, 40);
        assertEquals(100, Settings.System.getInt(app.getContentResolver(), "screen_brightness", 0));
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        swipe(a.mainLayout, 250, 300, 1, -100);
        assertEquals(9, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(9, volumeSeekBar.getProgress());
        swipe(a.mainLayout, 250, 300, 1, 50);
        assertEquals(5, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        // With WRITE_SETTINGS refused, a drag leaves brightness at 100 and shows exactly one new
        // dialog, which the count taken first makes sure of.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        int shown = ShadowDialog.getShownDialogs().size();
        touch(a.mainLayout, MotionEvent.ACTION_DOWN, 50, 300);
        for (int m = 1; m <= 3; m++) touch(a.mainLayout, MotionEvent.ACTION_MOVE, 50 + m, 300 - 20 * m);
        touch(a.mainLayout, MotionEvent.ACTION_UP, 53, 240);
        assertEquals(100, Settings.System.getInt(app.getContentResolver(), "screen_brightness", 0));
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        // Its positive button opens the system screen for granting the write-settings permission.
        Dialog d = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void horizontalSwipeSeeksAndShowsTarget() {
        VP_Video_Player_Scerrn a = open(folder("a"));
        touch(a.mainLayout, MotionEvent.ACTION_DOWN, 100, 200);
        // A mostly horizontal move of 40 px to the right shows 00:02 and seeks there; moving back
        // to 20 px shows 00:01, so each 20 px is one second.
        touch(a.mainLayout, MotionEvent.ACTION_MOVE, 140, 201);
        assertEquals(View.VISIBLE, forwardText.getVisibility());
        assertEquals("00:02", text(forwardText));
        idle(0);
        assertEquals(2, pos());
        touch(a.mainLayout, MotionEvent.ACTION_MOVE, 120, 202);
        assertEquals("00:01", text(forwardText));
        // Lifting seeks to the last target and hides the label.
        touch(a.mainLayout, MotionEvent.ACTION_UP, 120, 202);
        idle(0);
        assertEquals(1, pos());
        assertEquals(View.GONE, forwardText.getVisibility());
    }

    // Builds an n-finger event on y 200: finger 0 at 160 - spread and, with two fingers, finger 1
    // at 160 + spread, so the fingers are 2 * spread apart.
    MotionEvent pinch(int action, int n, float spread) {
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = 160 + (i * 2 - 1) * spread;
            pc[i].y = 200;
        }
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchResizesSurfaceAndShowsZoom() {
        VP_Video_Player_Scerrn a = open(folder("a"));
        a.mainLayout.dispatchTouchEvent(pinch(MotionEvent.ACTION_DOWN, 1, 60));
        // The pointer-down action carries index 1 in its high bits, adding the second finger.
        a.mainLayout.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, 60));
        // The spread grows from 60 to 135, widening the gap from 120 to 270 px, which the screen
        // shows as 150% and applies to the surface width.
        for (int s = 1; s <= 5; s++) a.mainLayout.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 2, 60 + 15 * s));
        assertEquals(View.VISIBLE, a.zoomText.getVisibility());
        assertEquals("150%", text(a.zoomText));
        assertTrue(surfaceLayoutParams.width > 400);
    }

    @Test
    public void orientationFollowsDeviceWhenAutoRotateOn() {
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer must exist before the screen opens so the screen can register a
        // listener on it.
        shadowOf(sm).addSensor(acc);
        VP_Video_Player_Scerrn a = open(folder("a"));
        // Gravity along y reads as upright, giving sensor portrait; after isFullscreen is set,
        // gravity along x gives sensor landscape.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[]{0, 9.8f, 0}).build());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, a.getRequestedOrientation());
        a.isFullscreen = true;
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[]{9.8f, 0, 0}).build());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
        // Pausing lets the first screen drop its listener; with AUTO_ROTATED1 set to "1" the new
        // screen registers none.
        ctl.pause();
        PrefsHelper.putString(app, "AUTO_ROTATED1", "1");
        open(folder("a"));
        assertTrue(shadowOf(sm).getListeners().isEmpty());
    }

    @Test
    public void videoShapePicksOrientation() {
        VP_Video_Player_Scerrn a = open(folder("a"));
        // A tall video requests portrait and a wide one landscape, with the fullscreen icon
        // full_scree.
        videoSize(360, 640);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        videoSize(640, 360);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(R.drawable.full_scree, icon(a.fullscreenButton));
    }

    @Test
    public void backSavesReleasesAndPauseStoresLastPlayed() {
        VP_Video_Player_Scerrn a = open(folder("a", "b"));
        a.nextLayout.performClick();
        idle(3000);
        // Back sets RESULT_OK, finishes, releases and nulls the static player, and saves 3 s for b
        // under "second" plus its path.
        a.backButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertNull(mediaPlayer);
        assertEquals(3, PrefsHelper.getInt(app, "second/sdcard/b.mp4"));
        // Pausing stores the last played title, the title under its bucket key "cam", the bucket,
        // the item and group positions as strings, and the path.
        ctl.pause();
        assertEquals("b", PrefsHelper.getString(app, "last_played_video"));
        assertEquals("b", PrefsHelper.getString(app, "cam"));
        assertEquals("cam", PrefsHelper.getString(app, "last_bucket"));
        assertEquals("1", PrefsHelper.getString(app, "LAST_POSITON1"));
        assertEquals("0", PrefsHelper.getString(app, "LAST_GROUP_POSITON1"));
        assertEquals("/sdcard/b.mp4", PrefsHelper.getString(app, "LAST_VIDEO_PATH1"));
        // Destroying shuts down the screen's scheduled executor.
        ctl.stop().destroy();
        assertTrue(a.scheduleTaskExecutor.isShutdown());
    }
}
