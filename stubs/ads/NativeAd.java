// Stand-in for the Google Mobile Ads SDK: a loaded native ad (a blank test ad here).
package ads;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
