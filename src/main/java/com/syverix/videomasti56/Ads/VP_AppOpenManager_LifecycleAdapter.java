package com.syverix.videomasti56.Ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import lifecycle.LifecycleOwner;

import base.MethodCallsLogger;

import java.util.Map;

public class VP_AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final VP_AppOpenManager manager;

    public VP_AppOpenManager_LifecycleAdapter(VP_AppOpenManager provider) {
        this.manager = provider;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // Dispatches lifecycle events to VP_AppOpenManager. Only ON_START is forwarded.
        boolean hasLogger = logger != null;
        // Calls made for ON_ANY are ignored, since the manager observes no ON_ANY method.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // mark onStart as called and skip it if it already ran
                Integer calls = (Integer) ((Map) logger.calledMethods).get("onStart");
                // Bit 1 of the logger's entry marks onStart. A second dispatch with the same
                // logger sees the bit set and skips the call.
                int mask = calls != null ? calls : 0;
                boolean wasCalled = (mask & 1) != 0;
                ((Map) logger.calledMethods).put("onStart", mask | 1);
                if (wasCalled) {
                    return;
                }
            }
            // Without a logger, every ON_START reaches onStart.
            manager.onStart();
        }
    }
}
