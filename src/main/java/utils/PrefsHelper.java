/*
 * Wraps one private SharedPreferences file with string and int getters and setters, each of which
 * opens the file by name on every call. Writes use commit, so they reach storage before the setter
 * returns.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in SharedPreferences "ConnectPreferences". A missing string reads as "0" and
 * a missing int as 0.
 */
public class PrefsHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A stored "0" and a missing key read the same, so a caller cannot tell them apart.
        return prefs(context).getString(key, "0");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }
}
