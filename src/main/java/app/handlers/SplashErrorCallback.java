package app.handlers;

import android.util.Log;

import com.syverix.videomasti56.Activity.VP_Splash;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public class SplashErrorCallback implements Response.ErrorListener {

    public final VP_Splash activity;

    /**
     * Error listener bound to the splash activity it was created with.
     */
    public SplashErrorCallback(VP_Splash splash) {
        this.activity = splash;
    }

    /** Logs the failure; the splash still moves on to VP_Start on its own timer. */
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("SplashErrorCallback", "ad settings request failed", error);
    }
}
