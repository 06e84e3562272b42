// Stand-in for the Google Mobile Ads SDK: the wrapper that hands load failures to an AdListener.
package app.support;

import ads.AdListener;
import ads.LoadAdError;

public class AdListenerWrapper {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }

    public void onAdFailedToLoad(LoadAdError error) {
        listener.onAdFailedToLoad(error);
    }
}
