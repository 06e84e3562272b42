// Stand-in for the Google Mobile Ads SDK: the start-up status of a settings manager.
package adsdk;

import com.google.android.gms.internal.ads.g0_2;

import adinit.InitStatus;

public class InitStatusHolder implements InitStatus {
    public final g0_2 settings;

    public InitStatusHolder(g0_2 settings) {
        this.settings = settings;
    }
}
