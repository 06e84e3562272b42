// Stand-in for the Google Mobile Ads SDK: the callback of a full-screen ad's display.
package ads;

public interface FullScreenContentCallback {
    void onAdShowedFullScreenContent();

    void onAdDismissedFullScreenContent();
}
