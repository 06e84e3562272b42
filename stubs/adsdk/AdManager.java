// Stand-in for the Google Mobile Ads SDK: the ad manager that loads an app-open ad.
package adsdk;

import android.os.Bundle;
import android.os.RemoteException;

import ads.LoadAdError;

public class AdManager {
    public final String adUnitId;
    public OrientationParcel orientation;
    public AppOpenCallbackWrapper appOpenListener;

    public AdManager(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setOrientation(OrientationParcel orientation) throws RemoteException {
        this.orientation = orientation;
    }

    public void setAppOpenListener(AppOpenCallbackWrapper listener) throws RemoteException {
        this.appOpenListener = listener;
    }

    /** On the main thread, fills a request for a named ad unit with a blank test ad; else "no fill". */
    public void loadAd(Bundle request) throws RemoteException {
        MainThread.handler.post(() -> {
            if (adUnitId != null && !adUnitId.isEmpty()) {
                appOpenListener.onAdLoaded();
            } else {
                appOpenListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }
}
