package loader;

import java.util.ArrayList;

import model.VideoItem;

/**
 * Receives MediaLoader's result on the main thread.
 */
public interface MediaLoaderCallback {
    void onMediaLoaded(ArrayList<VideoItem> videos);
}
