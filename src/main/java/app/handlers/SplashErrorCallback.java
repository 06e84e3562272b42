package app.handlers;

import com.syverix.videomasti56.Activity.VP_Splash;

import network.TaskUtils;

public class SplashErrorCallback implements TaskUtils.ErrorListener {

    public final VP_Splash activity;

    /**
     * Error listener bound to the splash activity it was created with.
     */
    public SplashErrorCallback(VP_Splash vp_mc_splash) {
        this.activity = vp_mc_splash;
    }
}
