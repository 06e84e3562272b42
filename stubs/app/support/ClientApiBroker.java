// Stand-in for the Google Mobile Ads SDK: the client API that makes ad loader builders.
package app.support;

public class ClientApiBroker {
    public AdLoaderBuilderService newAdLoaderBuilder(String adUnitId) {
        return new AdLoaderBuilderService(adUnitId);
    }
}
