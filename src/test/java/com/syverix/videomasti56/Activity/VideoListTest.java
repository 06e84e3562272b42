/*
 * Tests the video list screen of one folder, built from a serialized list of three items passed in
 * the intent. It covers which row fields show for the stored int preferences, the intent sent when
 * a row is tapped, the seven-way sort dialog, the six-item field picker, the network-stream URL
 * dialog with its offline fallback, the play-last row and back handling. Each test opens a fresh
 * activity through open(). The helpers idle the main looper before reading RecyclerView rows,
 * because bound view holders exist only after layout has run.
 */
package com.syverix.videomasti56.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syverix.videomasti56.R;
import com.syverix.videomasti56.videoplayforiphone.VP_Video_Striming_Demo1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import model.VideoItem;
import state.AppState;
import utils.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    /**
     * Preferences written through this context are read by the activity, which runs in the same
     * application.
     */
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds three items whose titles, dates, durations and sizes come in different orders, so
     * each sort key gives its own order: titles b, c, a; dates 300, 100, 200; durations 61000,
     * 5000, 90000; sizes 1000, 2000, 3000. Group position "2" and bucket id "7" go in as strings
     * and must come back unchanged in the play intents.
     */
    VP_Video_Player_list open() {
        ArrayList<VideoItem> files = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            VideoItem v = new VideoItem();
            v.title = "bca".substring(i, i + 1);
            v.path = "/sdcard/Movies/" + v.title + ".mp4";
            v.bucket = "Movies";
            v.size = 1000 * (i + 1);
            v.date = new long[]{300, 100, 200}[i];
            v.duration = new long[]{61000, 5000, 90000}[i];
            v.width = 640;
            v.height = 480;
            files.add(v);
        }
        Intent intent = new Intent(app, VP_Video_Player_list.class)
                .putExtra("FilesList", files).putExtra("group_pos", "2").putExtra("bucket_id", "7");
        VP_Video_Player_list list = Robolectric.buildActivity(VP_Video_Player_list.class, intent).setup().get();
        idle();
        return list;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(VP_Video_Player_list list, int i) {
        idle();
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the looper is idled first.
        return list.imageRecyclerView.findViewHolderForAdapterPosition(i).itemView;
    }

    static void menu(VP_Video_Player_list list, int id) {
        // Fires the item's action directly, without opening the overflow menu, then idles so the
        // dialog it opens is showing.
        list.toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    static String title(VP_Video_Player_list list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.video_title)).getText().toString();
    }

    static boolean shown(View v, int id) {
        return v.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void rowsShowStoredFieldsAndTapPlays() {
        VP_Video_Player_list list = open();
        View r = row(list, 1);
        assertEquals(3, list.imageRecyclerView.getAdapter().getItemCount());
        assertEquals("bca", title(list, 0) + title(list, 1) + title(list, 2));
        int[] fields = {R.id.video_length, R.id.video_extension, R.id.video_resolution, R.id.video_location, R.id.video_size};
        assertTrue(shown(r, R.id.video_thumbnail));
        for (int id : fields) {
            assertFalse(shown(r, id));
        }
        // With the location field off, the header that shows the folder path stays GONE.
        assertEquals(View.GONE, list.locationView.getVisibility());

        // Tapping row 1 must send position 1, type "folder", the group "2" from the opening intent
        // and the whole list as "Data".
        r.performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(VP_Video_Player_Scerrn.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("position", -1));
        assertEquals("folder", play.getStringExtra("type"));
        assertEquals("2", play.getStringExtra("group"));
        assertEquals(list.files, play.getSerializableExtra("Data"));

        // Stores 10 for the thumbnail and 1 to 5 for the other fields; the reopened list must then
        // hide the thumbnail and show every other field. The fields dialog writes the same 10 when
        // the thumbnail is unticked.
        String[] keys = {"thumbnail", "length", "file_extention", "resolution", "location", "size"};
        for (int i = 0; i < 6; i++) {
            PrefsHelper.putInt(app, keys[i], i == 0 ? 10 : i);
        }
        list = open();
        r = row(list, 1);
        assertFalse(shown(r, R.id.video_thumbnail));
        for (int id : fields) {
            assertTrue(shown(r, id));
        }
        // Row 1 is item "c": its 5000 ms duration formats as minutes and seconds, "00:05",
        // followed by the extension and width x height.
        assertEquals("00:05 mp4 640x480", ((TextView) r.findViewById(R.id.video_length)).getText() + " "
                + ((TextView) r.findViewById(R.id.video_extension)).getText() + " "
                + ((TextView) r.findViewById(R.id.video_resolution)).getText());
        assertEquals(View.VISIBLE, list.locationView.getVisibility());
        // The header shows the folder part of the files' paths, without the file name.
        assertEquals("/sdcard/Movies", list.locationView.getText().toString());
    }

    @Test
    public void sortPickStoresIndexAndReorders() {
        // The stored index 3 must be checked on first open; each later pass expects the previous
        // pick, i - 1, checked, so the dialog reads back what was just stored. The orders fit the
        // test data: index 2 gives "bac" (dates 300, 200, 100) and index 5 gives "bca" (sizes
        // 1000, 2000, 3000).
        PrefsHelper.putInt(app, "selected_index", 3);
        VP_Video_Player_list list = open();
        String[] orders = {"abc", "cba", "bac", "cab", "acb", "bca", "abc"};
        for (int i = 0; i < 7; i++) {
            menu(list, R.id.sort_by);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ListView items = dialog.getListView();
            assertEquals(7, items.getAdapter().getCount());
            assertEquals(i == 0 ? 3 : i - 1, items.getCheckedItemPosition());
            shadowOf(dialog).clickOnItem(i);
            assertEquals(i, PrefsHelper.getInt(app, "selected_index"));
            assertEquals(orders[i], title(list, 0) + title(list, 1) + title(list, 2));
        }
    }

    @Test
    public void fieldsDialogTicksStoresAndApplies() throws Exception {
        VP_Video_Player_list list = open();
        menu(list, R.id.fields);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = dialog.getListView();
        // Six fields, with the thumbnail, item 0, ticked and the location, item 4, not ticked on a
        // fresh install.
        assertEquals(6, items.getAdapter().getCount());
        assertTrue(items.isItemChecked(0));
        assertFalse(items.isItemChecked(4));

        // Ticking 4 and unticking 0 stores "4". A third click on 4, now the only ticked item, must
        // change neither the stored value nor the tick. Ticking 5 then stores the indices joined
        // by colons, "4:5".
        shadowOf(dialog).clickOnItem(4);
        shadowOf(dialog).clickOnItem(0);
        assertEquals("4", PrefsHelper.getString(app, "multiselected_index"));
        shadowOf(dialog).clickOnItem(4);
        assertEquals("4", PrefsHelper.getString(app, "multiselected_index"));
        assertTrue(items.isItemChecked(4));
        shadowOf(dialog).clickOnItem(5);
        assertEquals("4:5", PrefsHelper.getString(app, "multiselected_index"));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast comes only after a wait, so the loop sleeps and idles up to 250 × 20 ms, about
        // five seconds, before asserting.
        for (int i = 0; i < 250 && !"Data Change".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("Data Change", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, list.locationView.getVisibility());
        View r = row(list, 0);
        assertTrue(shown(r, R.id.video_location) && shown(r, R.id.video_size));
        assertFalse(shown(r, R.id.video_thumbnail));
        // An unticked thumbnail is stored as 10, the value the row test above preset to hide it.
        assertEquals(10, PrefsHelper.getInt(app, "thumbnail"));

        // Reopening must show the stored ticks; the negative button only closes the dialog.
        menu(list, R.id.fields);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.getListView().isItemChecked(5) && !dialog.getListView().isItemChecked(0));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void networkStreamOpensUrlOrWaitsForNetwork() {
        VP_Video_Player_list list = open();
        menu(list, R.id.NetworkStream);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ok = dialog.findViewById(R.id.dialogButtonOK);
        // An empty URL gives an "Invalid" toast and keeps the dialog open.
        ok.performClick();
        assertEquals("Invalid", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_url)).setText("http://host/v.mp4");
        ok.performClick();
        Intent stream = shadowOf(list).getNextStartedActivity();
        assertEquals(VP_Video_Striming_Demo1.class.getName(), stream.getComponent().getClassName());
        assertEquals("http://host/v.mp4", stream.getStringExtra("VURL"));
        assertFalse(dialog.isShowing());

        // The live network info is kept so it can be restored; setting it to null makes the app
        // see no network.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Offline, OK opens a second dialog and starts nothing. Its retry button toasts while
        // still offline and closes once the network is back.
        ok.performClick();
        Dialog offline = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, offline);
        assertNull(shadowOf(list).getNextStartedActivity());
        View retry = offline.findViewById(R.id.exit);
        retry.performClick();
        assertEquals("Turn On Internet First..", ShadowToast.getTextOfLatestToast());
        assertTrue(offline.isShowing());
        shadowOf(cm).setActiveNetworkInfo(online);
        retry.performClick();
        assertFalse(offline.isShowing());
    }

    @Test
    public void playLastOpensFolderAtStart() {
        VP_Video_Player_list list = open();
        // Play-last starts the first video of this folder, position 0, as type "lastplay"; with
        // the list emptied it starts nothing.
        list.lastPlayLayout.performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(VP_Video_Player_Scerrn.class.getName(), play.getComponent().getClassName());
        assertEquals("lastplay", play.getStringExtra("type"));
        assertEquals("2", play.getStringExtra("group"));
        assertEquals(0, play.getIntExtra("position", -1));
        list.files.clear();
        list.lastPlayLayout.performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void backMarksStateAndLeaves() {
        // Reset first, so the assertion sees the value this back press sets and not a value left
        // by an earlier test.
        AppState.backPressState = 0;
        VP_Video_Player_list list = open();
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, AppState.backPressState);
        assertTrue(list.isFinishing());
    }
}
