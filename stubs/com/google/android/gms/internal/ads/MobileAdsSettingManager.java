// Stand-in for the Google Mobile Ads SDK: the settings manager singleton that VP_Application_Class starts.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

import adinit.InitCompleteListener;
import adinit.InitStatus;
import adsdk.AdapterCreator;
import adsdk.InitializationCallback;
import dynamic.ObjectHolder;

public class MobileAdsSettingManager {
    private static final MobileAdsSettingManager instance = new MobileAdsSettingManager();

    /** Listeners waiting for the end of start-up. */
    public final ArrayList<InitCompleteListener> listeners = new ArrayList<>();
    /** Lock of the start-up state. */
    public final Object lock = new Object();
    /** The settings client, made by connectClient(context). */
    public Client client;
    public boolean isInitializing;
    public boolean isInitialized;
    public InitStatus initStatus;

    public static MobileAdsSettingManager getInstance() {
        return instance;
    }

    /** The SDK version; one that ends in "0" would wait for the client's callback. */
    public String getVersionString() {
        return "1";
    }

    public InitStatus getInitializationStatus() {
        return initStatus;
    }

    public void connectClient(Context context) {
        client = new Client();
    }

    /** The settings client: takes the start-up calls and answers none of them. */
    public static class Client {
        public void setInitializationCallback(InitializationCallback callback) throws RemoteException {
        }

        public void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
        }

        public void initialize() throws RemoteException {
        }

        public void fetchAppSettings(String appId, ObjectHolder<?> context) throws RemoteException {
        }
    }
}
