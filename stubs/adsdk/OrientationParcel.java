// Stand-in for the Google Mobile Ads SDK: the screen orientation of an app-open ad.
package adsdk;

public class OrientationParcel {
    public final int orientation;

    public OrientationParcel(int orientation) {
        this.orientation = orientation;
    }
}
