package com.syverix.videomasti56.Ads;

import android.os.RemoteException;
import android.os.StrictMode;

import com.google.android.gms.internal.ads.g0_2;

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
        g0_2 instance = g0_2.a();
        // All branches run under this lock, so concurrent callers see consistent d and e flags.
        synchronized (instance.b) {
            if (instance.d) {
                g0_2.a().a.add(initializationCompleteListener);
            } else if (instance.e) {
                instance.c();
            } else {
                // d is set before startup begins, so any later call under the lock takes the first
                // branch and only queues its listener.
                instance.d = true;
                g0_2.a().a.add(initializationCompleteListener);
                try {
                    if (SdkBootstrap.instance == null) {
                        SdkBootstrap.instance = new SdkBootstrap(6);
                    }
                    SdkBootstrap.instance.start(this, null);
                    instance.d(this);
                    instance.c.v3(new InitializationCallback(instance));
                    instance.c.R3(new AdapterCreator());
                    instance.c.b();
                    instance.c.Z2(null, new ObjectHolder<>(null));
                    AdFlags.load(this);
                    Flag<Boolean> initFlag = AdFlags.initFlag;
                    // When the flag is false and b() does not end in "0", completion is posted to
                    // the main thread right away instead of waiting for the callback.
                    if (!FlagStore.INSTANCE.values.get(initFlag).booleanValue() && !instance.b().endsWith("0")) {
                        AdLog.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        instance.g = new InitStatusHolder(instance);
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
