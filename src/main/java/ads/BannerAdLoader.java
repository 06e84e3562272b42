package ads;

import android.app.Activity;
import android.view.ViewGroup;

import ads.banner.AdView;

/**
 * Puts a banner ad view for AdConfig.bannerAdUnitId into a screen's ad container.
 */
public class BannerAdLoader {
    public final Activity activity;
    public final ViewGroup container;

    public BannerAdLoader(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void load() {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdConfig.bannerAdUnitId);
        container.addView(adView);
    }
}
