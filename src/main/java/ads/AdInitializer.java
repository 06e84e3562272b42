package ads;

import android.app.Activity;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Starts the Audience Network SDK for a screen, so its native ads can load.
 */
public class AdInitializer {
    public static void init(Activity activity) {
        AudienceNetworkAds.initialize(activity);
    }
}
