/*
 * When run, inflates VP_Start.nativeAd into the activity, but only if that ad exists, has finished
 * loading and has not been invalidated; otherwise it does nothing.
 */
package app.handlers;

import android.app.Activity;

import com.syverix.videomasti56.Activity.VP_Start;

public class NativeAdShowTask implements Runnable {
    public final Activity activity;

    public NativeAdShowTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (VP_Start.nativeAd != null && VP_Start.nativeAd.isAdLoaded()) {

            if (VP_Start.nativeAd.isAdInvalidated()) {
                return;
            }
            VP_Start.inflateNativeAd(VP_Start.nativeAd, activity);
        }
    }
}
