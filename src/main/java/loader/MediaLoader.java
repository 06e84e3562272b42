/*
 * Queries MediaStore for every video on a background thread that the constructor starts. It builds
 * VideoItem rows newest first and groups them by bucket id into folders, in the order each bucket
 * is first seen. The finished lists are posted to the main thread, where they replace
 * VideoRepository's lists and are passed to the listener. The listener is read only inside that
 * posted task, so a caller on the main thread can set it right after construction.
 */
package loader;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import model.VideoFolder;
import model.VideoItem;
import utils.VideoRepository;

/**
 * Reads the device's videos from MediaStore on a background thread, newest first, groups them by
 * bucket into VideoRepository and hands them to the listener on the main thread.
 */
public class MediaLoader {
    public final Activity activity;
    public final int id;
    /**
     * Must be set before the posted task runs, because that task calls it directly.
     */
    public MediaLoaderCallback listener;

    public MediaLoader(Activity activity, int id) {
        this.activity = activity;
        this.id = id;
        // Creating the object is what starts the query; there is no separate start call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }).start();
    }

    private void load() {
        final ArrayList<VideoItem> videos = new ArrayList<>();
        LinkedHashMap<String, VideoFolder> folders = new LinkedHashMap<>();
        // The cursor indexes used below follow this array's order: 0 name, 1 path, 2 bucket id, 3
        // bucket name, 4 duration, 5 size, 6 width, 7 height, 8 date added.
        String[] columns = {MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.DATE_ADDED};
        Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                VideoItem item = new VideoItem();
                item.title = cursor.getString(0);
                item.path = cursor.getString(1);
                item.bucket = cursor.getString(2);
                item.duration = cursor.getLong(4);
                item.size = cursor.getLong(5);
                item.width = cursor.getInt(6);
                item.height = cursor.getInt(7);
                item.date = cursor.getLong(8);
                // LinkedHashMap keeps folders in the order their first video appears. Since the
                // cursor is sorted newest first, the folder that holds the newest video comes
                // first.
                VideoFolder folder = folders.get(item.bucket);
                if (folder == null) {
                    folder = new VideoFolder();
                    // The name comes from the row that creates the folder; later rows of the same
                    // bucket do not change it.
                    folder.name = cursor.getString(3);
                    folders.put(item.bucket, folder);
                }
                folder.videos.add(item);
                videos.add(item);
            }
            // A null cursor skips the loop, and the empty lists are still delivered, so the
            // listener still runs.
            cursor.close();
        }
        final ArrayList<VideoFolder> folderList = new ArrayList<>(folders.values());
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both lists are replaced whole on the main thread, which is where the adapters
                // read them.
                VideoRepository.folders = folderList;
                VideoRepository.videos = videos;
                listener.onMediaLoaded(videos);
            }
        });
    }
}
