/*
 * Receives the lifecycle callbacks of the com.facebook.ads native ad kept in VP_Start.nativeAd. A
 * successful load inflates that ad into the activity. A load error starts a fallback request
 * through the ads.AdLoader path instead, with GoogleNativeAdListener taking the result and
 * NoopAdListener swallowing load failures. The click, impression and media callbacks only log.
 */
package app.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.os.RemoteException;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.common.internal.Preconditions;
import com.syverix.videomasti56.Activity.VP_Start;

import app.support.AdListenerWrapper;
import app.support.AdLoaderBuilderService;
import app.support.AdLoaderBuilderTask;
import adsdk.AdapterCreator;
import app.support.ClientApiBroker;
import adsdk.ClientRegistry;
import app.support.EmptyAdLoader;
import app.support.EmptyAdLoaderBuilder;
import app.support.NativeAdListenerWrapper;
import app.support.RequestBuilderData;
import app.support.RequestData;
import app.support.RequestParcelMapper;

import ads.AdLoader;

import adlog.AdLog;

import ads.AdConfig;

public class NativeAdLoadListener implements NativeAdListener {
    public final Activity activity;

    public NativeAdLoadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {

        Log.d("Ads", "Native ad is loaded and ready to be displayed!");
        NativeAd nativeAd = VP_Start.nativeAd;
        // Callbacks for any ad other than the one currently stored in VP_Start are ignored, so a
        // replaced ad is never inflated.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        VP_Start.inflateNativeAd(nativeAd, activity);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Activity activity = this.activity;
        Dialog exitDialog = VP_Start.exitDialog;
        String adUnitId = AdConfig.nativeAdUnitId;
        // Throws a NullPointerException at once if the listener was built without an activity,
        // before any builder work starts.
        Preconditions.checkNotNull(activity, "context cannot be null");
        ClientApiBroker clientApi = ClientRegistry.INSTANCE.clientApi;
        AdapterCreator adapterCreator = new AdapterCreator();
        // The builder is made from the shared client in ClientRegistry and the native ad unit id
        // in AdConfig; each of its calls below may throw RemoteException.
        AdLoaderBuilderService builder =
                (AdLoaderBuilderService) new AdLoaderBuilderTask(clientApi, activity, adUnitId, adapterCreator)
                        .create(activity, false);
        GoogleNativeAdListener nativeAdListener = new GoogleNativeAdListener(activity);
        // A failed listener registration is only logged, so the request below still goes out, just
        // without that listener attached.
        try {
            builder.addNativeAdListener(new NativeAdListenerWrapper(nativeAdListener));
        } catch (RemoteException e) {
            AdLog.logWarning("Failed to add google native ad listener", e);
        }
        NoopAdListener adListener = new NoopAdListener();
        try {
            builder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdLog.logWarning("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(activity, builder.build(), RequestParcelMapper.INSTANCE);
        } catch (RemoteException e) {
            AdLog.logError("Failed to build AdLoader.", e);
            EmptyAdLoaderBuilder emptyBuilder = new EmptyAdLoaderBuilder();
            adLoader = new AdLoader(activity, new EmptyAdLoader(emptyBuilder), RequestParcelMapper.INSTANCE);
        }
        RequestBuilderData requestBuilder = new RequestBuilderData();
        requestBuilder.testDevices.add("YOUR_TEST_DEVICE_ID");
        RequestData request = new RequestData(requestBuilder);
        try {
            // The request is converted to a parcel with the loader's own mapper and context before
            // being sent; a RemoteException here is only logged.
            adLoader.loaderService.loadAd(adLoader.requestMapper.toRequestParcel(adLoader.context, request));
        } catch (RemoteException e) {
            AdLog.logError("Failed to load ad.", e);
        }
        // The original native ad error is logged last, after the fallback request has already been
        // started.
        Log.e("Ads", "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("Ads", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("Ads", "Native ad impression logged!");
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

        Log.e("Ads", "Native ad finished downloading all assets.");
    }
}
