// Stand-in for the Google Mobile Ads SDK: the task that tells a listener that start-up is complete.
package tasks;

import com.google.android.gms.internal.ads.MobileAdsSettingManager;

import adinit.InitCompleteListener;

public class InitCompleteNotifier implements Runnable {
    public final MobileAdsSettingManager settings;
    public final InitCompleteListener listener;

    public InitCompleteNotifier(MobileAdsSettingManager settings, InitCompleteListener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitComplete(settings.initStatus);
    }
}
