package com.syverix.videomasti56.Ads;

import android.os.RemoteException;
import android.os.StrictMode;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;

import android.app.Application;

import adsdk.AdFlags;
import adsdk.AdapterCreator;
import adsdk.Flag;
import adsdk.FlagStore;
import adsdk.InitStatusHolder;
import adsdk.InitializationCallback;
import adsdk.MainThread;
import adsdk.SdkBootstrap;

import dynamic.ObjectHolder;

import adlog.AdLog;

import adinit.InitCompleteListener;
import adinit.InitStatus;

import tasks.InitCompleteNotifier;

public class VP_Application_Class extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // An empty builder installs a VM policy with no detections or penalties, replacing any
        // earlier policy.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // The listener does nothing. It is registered only so the completion path below has
        // something to notify.
        InitCompleteListener initializationCompleteListener = new InitCompleteListener(){
            @Override
            public void onInitComplete(InitStatus status) { }
        };
        MobileAdsSettingManager instance = MobileAdsSettingManager.getInstance();
        // All branches run under this lock, so concurrent callers see consistent start-up flags.
        synchronized (instance.lock) {
            if (instance.isInitializing) {
                MobileAdsSettingManager.getInstance().listeners.add(initializationCompleteListener);
            } else if (instance.isInitialized) {
                instance.getInitializationStatus();
            } else {
                // isInitializing is set before startup begins, so any later call under the lock
                // takes the first branch and only queues its listener.
                instance.isInitializing = true;
                MobileAdsSettingManager.getInstance().listeners.add(initializationCompleteListener);
                try {
                    if (SdkBootstrap.instance == null) {
                        SdkBootstrap.instance = new SdkBootstrap(6);
                    }
                    SdkBootstrap.instance.start(this, null);
                    instance.connectClient(this);
                    instance.client.setInitializationCallback(new InitializationCallback(instance));
                    instance.client.setAdapterCreator(new AdapterCreator());
                    instance.client.initialize();
                    instance.client.fetchAppSettings(null, new ObjectHolder<>(null));
                    AdFlags.load(this);
                    Flag<Boolean> initFlag = AdFlags.initFlag;
                    // When the flag is false and the version does not end in "0", completion is
                    // posted to the main thread right away instead of waiting for the callback.
                    if (!FlagStore.INSTANCE.values.get(initFlag).booleanValue() && !instance.getVersionString().endsWith("0")) {
                        AdLog.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        instance.initStatus = new InitStatusHolder(instance);
                        MainThread.handler.post(new InitCompleteNotifier(instance, initializationCompleteListener));
                    }
                } catch (RemoteException e) {
                    AdLog.logError("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // The constructor registers itself for lifecycle events, so no reference needs to be kept.
        new VP_AppOpenManager(this);
    }
}
