/*
 * Provides seven fixed comparators over VideoItem. Each even option is a base order and the odd
 * option after it is that order reversed. Option 6 has no reversed partner.
 */
package sort;

import java.util.Comparator;

import model.VideoItem;

/**
 * The video list's sort orders, one per entry of R.array.sort_by.
 */
public class VideoComparators {
    public static final Comparator<VideoItem> SORT_OPTION_0 = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem a, VideoItem b) {
            // Case is ignored, so "apple" sorts before "Banana".
            return a.title.compareToIgnoreCase(b.title);
        }
    };
    public static final Comparator<VideoItem> SORT_OPTION_1 = SORT_OPTION_0.reversed();
    public static final Comparator<VideoItem> SORT_OPTION_2 = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem a, VideoItem b) {
            // Comparing b before a puts the newest first; option 3 reverses this to oldest first.
            return Long.compare(b.date, a.date);
        }
    };
    public static final Comparator<VideoItem> SORT_OPTION_3 = SORT_OPTION_2.reversed();
    public static final Comparator<VideoItem> SORT_OPTION_4 = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem a, VideoItem b) {
            // Largest file first; option 5 gives smallest first.
            return Long.compare(b.size, a.size);
        }
    };
    public static final Comparator<VideoItem> SORT_OPTION_5 = SORT_OPTION_4.reversed();
    public static final Comparator<VideoItem> SORT_OPTION_6 = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem a, VideoItem b) {
            // Longest video first.
            return Long.compare(b.duration, a.duration);
        }
    };
}
