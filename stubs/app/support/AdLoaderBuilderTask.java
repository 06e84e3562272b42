// Stand-in for the Google Mobile Ads SDK: the task that makes a native ad loader builder for an ad unit.
package app.support;

import android.content.Context;

import adsdk.AdapterCreator;

public class AdLoaderBuilderTask {
    public final ClientApiBroker clientApi;
    public final String adUnitId;

    public AdLoaderBuilderTask(ClientApiBroker clientApi, Context context, String adUnitId, AdapterCreator adapterCreator) {
        this.clientApi = clientApi;
        this.adUnitId = adUnitId;
    }

    public Object create(Context context, boolean remote) {
        return clientApi.newAdLoaderBuilder(adUnitId);
    }
}
