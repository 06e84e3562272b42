package app.handlers;

import com.syverix.videomasti56.Activity.VP_Splash;

import network.TaskUtils;

public class SplashLoadCallback implements TaskUtils.ResponseListener<String> {

    public final VP_Splash activity;

    /**
     * Response listener bound to the splash activity it was created with.
     */
    public SplashLoadCallback(VP_Splash vp_mc_splash) {
        this.activity = vp_mc_splash;
    }
}
