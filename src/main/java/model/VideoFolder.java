package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A folder (MediaStore bucket) and its videos.
 */
public class VideoFolder implements Serializable {
    public String name;
    public ArrayList<VideoItem> videos = new ArrayList<>();
}
