// Stand-in for the Google Mobile Ads SDK: the mediation adapter creator handed to its clients.
package adsdk;

public class AdapterCreator {
}
