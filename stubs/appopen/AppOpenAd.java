// Stand-in for the Google Mobile Ads SDK: a loaded app-open ad.
package appopen;

import android.app.Activity;

import ads.FullScreenContentCallback;
import ads.LoadAdError;
import adsdk.MainThread;

public class AppOpenAd {
    public final String adUnitId;
    public FullScreenContentCallback fullScreenContentCallback;

    public AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Reports the blank test ad shown at once and dismissed on the main thread after. */
    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        callback.onAdShowedFullScreenContent();
        MainThread.handler.post(callback::onAdDismissedFullScreenContent);
    }

    public interface AppOpenAdLoadCallback {
        void onAdLoaded(AppOpenAd ad);

        void onAdFailedToLoad(LoadAdError error);
    }
}
