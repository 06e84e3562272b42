// Stand-in for the Google Mobile Ads SDK: the start-up status of a settings manager.
package adsdk;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;

import adinit.InitStatus;

public class InitStatusHolder implements InitStatus {
    public final MobileAdsSettingManager settings;

    public InitStatusHolder(MobileAdsSettingManager settings) {
        this.settings = settings;
    }
}
