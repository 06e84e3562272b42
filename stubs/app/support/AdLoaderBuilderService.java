// Stand-in for the Google Mobile Ads SDK: the builder of a native ad loader.
package app.support;

import android.os.RemoteException;

import ads.LoadAdError;
import ads.NativeAd;
import adsdk.MainThread;

public class AdLoaderBuilderService {
    public final String adUnitId;
    public NativeAdListenerWrapper nativeAdListener;
    public AdListenerWrapper adListener;

    public AdLoaderBuilderService(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void addNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        this.nativeAdListener = listener;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        this.adListener = listener;
    }

    /** A loader that, on the main thread, fills a request for a named ad unit with a blank native ad; else "no fill". */
    public AdLoaderService build() throws RemoteException {
        return request -> MainThread.handler.post(() -> {
            if (adUnitId != null && !adUnitId.isEmpty()) {
                if (nativeAdListener != null) {
                    nativeAdListener.onNativeAdLoaded(new NativeAd());
                }
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }
}
