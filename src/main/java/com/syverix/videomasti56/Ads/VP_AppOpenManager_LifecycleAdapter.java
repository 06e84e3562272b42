/*
 * Lifecycle dispatch adapter that forwards only ON_START to VP_AppOpenManager.onStart. ON_ANY
 * calls return immediately, and every other event does nothing.
 */
package com.syverix.videomasti56.Ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class VP_AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final VP_AppOpenManager manager;

    public VP_AppOpenManager_LifecycleAdapter(VP_AppOpenManager provider) {
        this.manager = provider;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // With no logger, every ON_START dispatch calls through to onStart without a duplicate
        // check.
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // A second dispatch with the same logger finds onStart approved already and skips it.
            if (hasLogger && !logger.approveCall("onStart", 1)) {
                return;
            }
            manager.onStart();
        }
    }
}
