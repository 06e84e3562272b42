package adsetup;

import com.syverix.videomasti56.Ads.VP_AppOpenManager;

import ads.FullScreenContentCallback;

/**
 * Marks the app-open ad as showing; once it is dismissed, drops it and loads the next one.
 */
public class AppOpenShowCallback implements FullScreenContentCallback {
    public final VP_AppOpenManager manager;

    public AppOpenShowCallback(VP_AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        VP_AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        VP_AppOpenManager.isShowingAd = false;
        manager.appOpenAd = null;
        manager.loadAd();
    }
}
