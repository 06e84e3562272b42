// Stand-in for the Google Mobile Ads SDK: the task that makes an ad manager for an ad unit.
package adsdk;

import android.content.Context;

public class AdManagerTask {
    public final AdManagerFactory factory;
    public final String adUnitId;

    public AdManagerTask(AdManagerFactory factory, Context context, AdSizeParcel adSize, String adUnitId,
                         AdapterCreator adapterCreator, int type) {
        this.factory = factory;
        this.adUnitId = adUnitId;
    }

    public Object run(Context context, boolean remote) {
        return factory.create(adUnitId);
    }
}
