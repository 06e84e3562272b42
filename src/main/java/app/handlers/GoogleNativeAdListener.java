package app.handlers;

import android.app.Activity;
import android.util.Log;

import ads.NativeAd;

/**
 * Receives the Google native ad that NativeAdLoadListener requests when the Audience Network ad
 * fails, keeps it and logs it.
 */
public class GoogleNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;
    public NativeAd nativeAd;

    public GoogleNativeAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        Log.d("Ads", "Google native ad is loaded");
    }
}
