// Stand-in for the Google Mobile Ads SDK: the listener of an ad's events.
package ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
