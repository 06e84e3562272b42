package model;

import java.io.Serializable;

/**
 * One video file: where it is, its folder (bucket) and what the rows and sorts show.
 */
public class VideoItem implements Serializable {
    public String title;
    public String path;
    public String bucket;
    public long duration;
    public long size;
    public int width;
    public int height;
    public long date;
}
