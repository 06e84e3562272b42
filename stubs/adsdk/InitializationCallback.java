// Stand-in for the Google Mobile Ads SDK: the callback that the settings client is given at start-up.
package adsdk;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;

public class InitializationCallback {
    public final MobileAdsSettingManager settings;

    public InitializationCallback(MobileAdsSettingManager settings) {
        this.settings = settings;
    }
}
