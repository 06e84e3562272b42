// Stand-in for the Facebook Audience Network SDK: the SDK's start-up; ads load only after it.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
