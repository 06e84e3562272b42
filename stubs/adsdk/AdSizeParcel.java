// Stand-in for the Google Mobile Ads SDK: the size of an ad request.
package adsdk;

public class AdSizeParcel {
    public static AdSizeParcel appOpen() {
        return new AdSizeParcel();
    }
}
