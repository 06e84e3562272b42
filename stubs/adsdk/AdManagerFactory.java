// Stand-in for the Google Mobile Ads SDK: the factory of ad managers.
package adsdk;

public class AdManagerFactory {
    public AdManager create(String adUnitId) {
        return new AdManager(adUnitId);
    }
}
