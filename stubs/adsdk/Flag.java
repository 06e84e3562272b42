// Stand-in for the Google Mobile Ads SDK: one flag and its default value.
package adsdk;

public class Flag<T> {
    public final T defaultValue;

    public Flag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
