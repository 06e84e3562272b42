// Stand-in for the Google Mobile Ads SDK: the wrapper that hands an app-open load result to its callback.
package adsdk;

import ads.LoadAdError;
import appopen.AppOpenAd;

public class AppOpenCallbackWrapper {
    public final AppOpenAd.AppOpenAdLoadCallback callback;
    public final String adUnitId;

    public AppOpenCallbackWrapper(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    public void onAdLoaded() {
        callback.onAdLoaded(new AppOpenAd(adUnitId));
    }

    public void onAdFailedToLoad(LoadAdError error) {
        callback.onAdFailedToLoad(error);
    }
}
