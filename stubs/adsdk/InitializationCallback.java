// Stand-in for the Google Mobile Ads SDK: the callback that the settings client is given at start-up.
package adsdk;

import com.google.android.gms.internal.ads.g0_2;

public class InitializationCallback {
    public final g0_2 settings;

    public InitializationCallback(g0_2 settings) {
        this.settings = settings;
    }
}
