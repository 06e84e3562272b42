package app.handlers;

import android.app.Activity;

import ads.NativeAd;

/**
 * Receives the Google native ad that NativeAdLoadListener requests when the Audience Network ad
 * fails, and keeps it.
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
    }
}
