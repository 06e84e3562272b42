/*
 * Keeps at most one app-open ad cached and shows it when the whole app comes back to the
 * foreground. The constructor registers for per-activity callbacks, which track currentActivity,
 * and for the process lifecycle, whose ON_START reaches onStart. onStart shows the cached ad when
 * it is fresh and no ad is showing; otherwise it starts a load. A successful load fills appOpenAd
 * and loadTime through the callback, so an ad requested at one start is only shown at a later
 * start.
 */
package com.syverix.videomasti56.Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.lifecycle.LifecycleObserver;

import com.google.android.gms.common.internal.Preconditions;

import ads.LoadAdError;

import adsdk.AdManager;
import adsdk.AdManagerFactory;
import adsdk.AdManagerTask;
import app.support.RequestData;
import adsdk.AdSizeParcel;
import adsdk.AdapterCreator;
import adsdk.AppOpenCallbackWrapper;
import adsdk.ClientRegistry;
import adsdk.OrientationParcel;
import app.support.RequestBuilderData;
import app.support.RequestParcelMapper;

import adlog.AdLog;

import appopen.AppOpenAd;

import java.util.Date;

import ads.AdConfig;
import adsetup.AppOpenShowCallback;

public class VP_AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Stays null until a load succeeds; isAdAvailable reads it together with loadTime.
     */
    public AppOpenAd appOpenAd = null;

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public final VP_Application_Class application;
    public Activity currentActivity;

    /**
     * Wall-clock milliseconds of the last successful load, and 0 before any load.
     */
    public long loadTime = 0L;
    /**
     * Static, so it is shared by every instance; this class only reads it, in onStart.
     */
    public static boolean isShowingAd = false;

    public VP_AppOpenManager(VP_Application_Class vpApplicationClass) {
        this.application = vpApplicationClass;
        vpApplicationClass.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Returns at once while a fresh ad is cached, so no second load starts. Otherwise it builds a
     * new callback and request, then creates the SDK ad manager and starts the load through it.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {  //an anonymous class
            /* display log after loaded app open ad */
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                VP_AppOpenManager.this.appOpenAd = ad;
                VP_AppOpenManager.this.loadTime = new Date().getTime();
                Log.e("TAG", "onAdLoaded: ");
            }

            /* display log when failed to load app open ad */
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("TAG", "onAdFailedToLoad: " + loadAdError);
            }
        };
        /* used for debugging */
        RequestBuilderData builder = new RequestBuilderData();
        builder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestData adRequest = new RequestData(builder);
        String adUnitId = AdConfig.appOpenAdUnitId;
        // These checks throw before any SDK work if the application or ad unit ID is null.
        Preconditions.checkNotNull(application, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        AdapterCreator adapterCreator = new AdapterCreator();
        RequestParcelMapper parcelFactory = RequestParcelMapper.INSTANCE;
        // create the SDK's ad manager for an app open ad and start the load through it
        try {
            AdSizeParcel adSize = AdSizeParcel.appOpen();
            AdManagerFactory factory = ClientRegistry.INSTANCE.adManagerFactory;
            AdManager adManager = (AdManager) new AdManagerTask(factory, application, adSize, adUnitId, adapterCreator, 1)
                    .run(application, false);
            OrientationParcel orientation = new OrientationParcel(1);
            // If no manager comes back, no load is started and the callback never fires, so the
            // next onStart tries again.
            if (adManager != null) {
                adManager.setOrientation(orientation);
                adManager.setAppOpenListener(new AppOpenCallbackWrapper(loadCallback, adUnitId));
                adManager.loadAd(parcelFactory.toRequestParcel(application, adRequest));
            }
        } catch (RemoteException e) {
            AdLog.logWarning("#007 Could not call remote method.", e);
        }
    }


    /**
     * Fresh means loaded less than 14,400,000 ms (4 hours) ago. For example, an ad loaded 3 hours
     * ago gives true, and one loaded 5 hours ago gives false, as does a null ad.
     */
    public boolean isAdAvailable() {
        boolean b = false;
        if (appOpenAd != null) {
            if (new Date().getTime() - this.loadTime < 14400000) {
                b = true;
            }
            return b;
        }
        return b;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            // The callback is given this manager so it can act on the ad's full-screen events.
            appOpenAd.setFullScreenContentCallback(new AppOpenShowCallback(this));
            // Shown on whichever activity the most recent start or resume callback recorded.
            appOpenAd.show(this.currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // Reached both when no fresh ad is cached and when an ad is already showing; in the
            // second case loadAd returns early if the cache is still fresh.
            loadAd();
        }
        Log.d("AppOpenManager", "onStart");
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    /**
     * Clears the reference on any activity's destruction, even when the destroyed activity is not
     * the current one.
     */
    public void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }
}
