package utils;

import java.util.ArrayList;

import model.VideoFolder;
import model.VideoItem;

/**
 * The videos MediaLoader found, as folders and as one list, and the player's shared flags.
 */
public class VideoRepository {
    public static ArrayList<VideoFolder> folders = new ArrayList<>();
    public static ArrayList<VideoItem> videos = new ArrayList<>();
    public static boolean stopAfterCurrent;
    public static boolean isBusy;
    public static boolean playerLaunched;
}
