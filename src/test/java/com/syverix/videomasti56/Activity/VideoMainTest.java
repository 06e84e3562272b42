package com.syverix.videomasti56.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.syverix.videomasti56.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.VideoItem;
import utils.PrefsHelper;
import utils.VideoRepository;

/** The folder grid, permissions, search, continue and menu of VP_Video_Main over a served MediaStore. */
@RunWith(RobolectricTestRunner.class)
public class VideoMainTest {
    /**
     * W is the storage-write permission and P the phone-state permission, in the order the app
     * requests them.
     */
    static final String W = "android.permission.WRITE_EXTERNAL_STORAGE", P = "android.permission.READ_PHONE_STATE";
    /**
     * Column order of each entry in rows. query maps projection names through this list, so a
     * column the app asks for that is missing here gives index -1 and the row lookup throws.
     */
    static final List<String> COLS = Arrays.asList("_display_name", "_data", "bucket_id", "bucket_display_name",
            "duration", "_size", "width", "height", "date_added");
    /**
     * Static so the provider, which Robolectric instantiates, sees what a test stored; a test can
     * swap in an empty array.
     */
    static Object[][] rows;
    /**
     * Set by every query, true when it ran off the main looper, so a test can check that loading
     * is done in the background.
     */
    static boolean offMain;

    /** MediaStore as the device serves it: the asked-for columns of each video, newest first. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Selection, selection arguments and sort order are ignored; rows come back in array
         * order, which setUp writes newest first by date_added 3, 2, 1.
         */
        public Cursor query(Uri uri, String[] projection, String s, String[] a, String order) {
            offMain = Looper.myLooper() != Looper.getMainLooper();
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] row : rows) {
                Object[] out = new Object[projection.length];
                // Builds each output row in the caller's projection order, whatever order the app
                // asks for.
                for (int i = 0; i < out.length; i++) out[i] = row[COLS.indexOf(projection[i])];
                c.addRow(out);
            }
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        rows = new Object[][]{
                {"Holiday.mp4", "/sdcard/Movies/Holiday.mp4", "11", "Movies", 60000L, 1000L, 640, 480, 3L},
                {"Birthday.mp4", "/sdcard/Movies/Birthday.mp4", "11", "Movies", 30000L, 900L, 640, 480, 2L},
                {"Clip.mp4", "/sdcard/DCIM/Clip.mp4", "22", "Camera", 5000L, 100L, 320, 240, 1L}};
        // "media" is the authority of MediaStore content URIs, so the app's queries reach this
        // provider.
        Robolectric.setupContentProvider(Media.class, "media");
        VideoRepository.folders = new ArrayList<>();
        VideoRepository.videos = new ArrayList<>();
    }

    static VP_Video_Main start(String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        // Also delivers window focus, as a device does after resume.
        return Robolectric.buildActivity(VP_Video_Main.class).setup().windowFocusChanged(true).get();
    }

    /** Runs the main looper until the loader's thread has delivered (onMediaLoaded builds the search adapter). */
    static void waitLoaded(VP_Video_Main a) throws InterruptedException {
        // Polls up to 300 × 10 ms, about three seconds, since the load runs on another thread.
        for (int i = 0; i < 300 && a.adapter == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(a.adapter);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void gridShowsFoldersAndOpensOne() throws Exception {
        VP_Video_Main a = start(W, P);
        waitLoaded(a);
        assertTrue(offMain);
        assertEquals(3, VideoRepository.videos.size());
        assertEquals(2, VideoRepository.folders.size());
        assertEquals(3, ((GridLayoutManager) a.albumRecyclerView.getLayoutManager()).getSpanCount());
        // Bucket 11, Movies, holds two videos and bucket 22, Camera, one, so there are two cells
        // and cell 1 is Camera.
        assertEquals(2, a.albumRecyclerView.getChildCount());
        View cell = a.albumRecyclerView.getChildAt(1);
        assertEquals("Camera", text(cell, R.id.album_name));
        assertEquals("1 Videos", text(cell, R.id.album_count));
        assertEquals("2 Videos", text(a.albumRecyclerView.getChildAt(0), R.id.album_count));
        // The banner's bottom edge must not pass the grid's top, and the banner must have a
        // height.
        int[] ad = new int[2], grid = new int[2];
        View banner = a.findViewById(R.id.adMobView11);
        banner.getLocationInWindow(ad);
        a.albumRecyclerView.getLocationInWindow(grid);
        assertTrue(ad[1] + banner.getHeight() <= grid[1] && banner.getHeight() > 0);

        // Tapping Camera must send group position "1", bucket id "22" and a file list starting
        // with its one video.
        cell.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VP_Video_Player_list.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("group_pos"));
        assertEquals("22", next.getStringExtra("bucket_id"));
        assertEquals("/sdcard/DCIM/Clip.mp4", ((List<VideoItem>) next.getSerializableExtra("FilesList")).get(0).path);
    }

    @Test
    public void missingPermissionIsAskedThenLoadsAndAsksForWriteSettings() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // An errored WRITE_SETTINGS app-op is what makes the app show its "Important!" dialog
        // after loading; the positive button then opens the system write-settings page for this
        // package.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), pkg, AppOpsManager.MODE_ERRORED);
        VP_Video_Main a = start(P);
        // P is already granted, so only W is requested.
        assertArrayEquals(new String[]{W}, shadowOf(a).getLastRequestedPermission().requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(W);
        // Request code 1 with result 0, PERMISSION_GRANTED, stands for the user allowing; the
        // activity must then start loading.
        a.onRequestPermissionsResult(1, new String[]{W}, new int[]{0});
        waitLoaded(a);
        assertEquals(2, a.albumRecyclerView.getChildCount());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Important!", text(d.getWindow().getDecorView(), R.id.alertTitle));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, next.getAction());
        assertEquals("package:" + pkg, next.getDataString());
    }

    @Test
    public void deniedAnswerLoadsNothingAndWritableAppGetsNoDialog() throws Exception {
        // With nothing granted both permissions are requested; denying both (-1 is
        // PERMISSION_DENIED) must load nothing, and with the app-op at its default no dialog
        // appears.
        VP_Video_Main a = start();
        assertArrayEquals(new String[]{W, P}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        a.onRequestPermissionsResult(1, new String[]{W, P}, new int[]{-1, -1});
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(a.adapter);
        assertTrue(VideoRepository.videos.isEmpty());
        assertNull(ShadowDialog.getLatestDialog());

        // Storage held before, only the phone state asked for and denied: the grid still loads.
        a = start(W);
        assertArrayEquals(new String[]{P}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        a.onRequestPermissionsResult(1, new String[]{P}, new int[]{-1});
        waitLoaded(a);
    }

    @Test
    public void searchListsMatchesPlaysPickAndCloses() throws Exception {
        VP_Video_Main a = start(W, P);
        // Robolectric adds windows without the "app visible" flag, which an AutoCompleteTextView
        // needs to show its list; the window manager's call is made here.
        ReflectionHelpers.callInstanceMethod(a.getWindow().getDecorView().getParent(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        waitLoaded(a);
        InputMethodManager imm = a.getSystemService(InputMethodManager.class);
        // Opening search shows the box, hides the title and raises the soft keyboard.
        a.searchIcon.performClick();
        assertEquals(View.VISIBLE, a.searchBox.getVisibility());
        assertEquals(View.GONE, a.titleView.getVisibility());
        assertTrue(shadowOf(imm).isSoftInputVisible());

        // "DAY" must match Holiday and Birthday regardless of case but not Clip. Filtering is
        // asynchronous, so the loop waits up to about three seconds for the popup.
        a.searchBox.setText("DAY");
        for (int i = 0; i < 300 && !a.searchBox.isPopupShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Holiday.mp4", a.adapter.getItem(0).title);
        assertEquals("Birthday.mp4", a.adapter.getItem(1).title);
        assertEquals(2, a.adapter.getCount());
        // The popup is the AutoCompleteTextView's private field mPopup, reached by reflection to
        // click a row.
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(a.searchBox, "mPopup")).getListView();
        // Picking row 1 plays Birthday alone as type "file" and closes the search, leaving no
        // navigation icon.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VP_Video_Player_Scerrn.class.getName(), next.getComponent().getClassName());
        assertEquals("file", next.getStringExtra("type"));
        assertEquals("Birthday.mp4", ((List<VideoItem>) next.getSerializableExtra("data")).get(0).title);
        assertEquals(View.GONE, a.searchBox.getVisibility());
        assertEquals(View.VISIBLE, a.titleView.getVisibility());
        assertNull(a.toolbar.getNavigationIcon());

        // The toolbar's ImageButton is its navigation button; clicking it must close the search
        // and hide the keyboard. A long click on the box must close it too.
        a.searchIcon.performClick();
        for (int i = 0; i < a.toolbar.getChildCount(); i++) {
            if (a.toolbar.getChildAt(i) instanceof ImageButton) a.toolbar.getChildAt(i).performClick();
        }
        assertEquals(View.GONE, a.searchBox.getVisibility());
        assertEquals(View.VISIBLE, a.searchIcon.getVisibility());
        assertFalse(shadowOf(imm).isSoftInputVisible());
        a.searchIcon.performClick();
        a.searchBox.performLongClick();
        assertEquals(View.GONE, a.searchBox.getVisibility());
        assertEquals(View.VISIBLE, a.titleView.getVisibility());
    }

    @Test
    public void continueToastsWithoutVideosElsePlaysLast() throws Exception {
        // With no rows, continue toasts and starts nothing.
        rows = new Object[0][];
        VP_Video_Main a = start(W, P);
        waitLoaded(a);
        a.lastPlayLayout.performClick();
        assertEquals("No any VideoPlayer available for playback", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Restores the three rows and empty lists before starting a second activity.
        setUp();
        a = start(W, P);
        waitLoaded(a);
        PrefsHelper.putString(a, "LAST_GROUP_POSITON1", "1");
        // An empty stored position starts nothing; "1" must start "lastplay" at position 1 of
        // group "1".
        PrefsHelper.putString(a, "LAST_POSITON1", "");
        a.lastPlayLayout.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        PrefsHelper.putString(a, "LAST_POSITON1", "1");
        a.lastPlayLayout.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VP_Video_Player_Scerrn.class.getName(), next.getComponent().getClassName());
        assertEquals("lastplay", next.getStringExtra("type"));
        assertEquals(1, next.getIntExtra("position", -1));
        assertEquals("1", next.getStringExtra("group"));
    }

    @Test
    public void settingsMenuOpensSettings() {
        VP_Video_Main a = start(W, P);
        shadowOf(Looper.getMainLooper()).idle();
        // Checks the item's label as well as where it leads.
        assertEquals("Settings", a.toolbar.getMenu().findItem(R.id.settings).getTitle().toString());
        a.toolbar.getMenu().performIdentifierAction(R.id.settings, 0);
        assertEquals(VP_Video_Setting.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
