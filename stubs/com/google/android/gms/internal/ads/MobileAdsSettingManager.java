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

public class g0_2 {
    private static final g0_2 instance = new g0_2();

    /** Listeners waiting for the end of start-up. */
    public final ArrayList<InitCompleteListener> a = new ArrayList<>();
    /** Lock of the start-up state. */
    public final Object b = new Object();
    /** The settings client, made by d(context). */
    public Client c;
    /** d: start-up has begun; e: it has finished. */
    public boolean d;
    public boolean e;
    public InitStatus g;

    public static g0_2 a() {
        return instance;
    }

    /** The SDK version; one that ends in "0" would wait for the client's callback. */
    public String b() {
        return "1";
    }

    /** The current start-up status. */
    public InitStatus c() {
        return g;
    }

    /** Connects the settings client. */
    public void d(Context context) {
        c = new Client();
    }

    /** The settings client: takes the start-up calls and answers none of them. */
    public static class Client {
        public void v3(InitializationCallback callback) throws RemoteException {
        }

        public void R3(AdapterCreator adapterCreator) throws RemoteException {
        }

        public void b() throws RemoteException {
        }

        public void Z2(String appId, ObjectHolder<?> context) throws RemoteException {
        }
    }
}
