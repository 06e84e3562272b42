// Stand-in for the Google Mobile Ads SDK: its process-wide bootstrap.
package adsdk;

import android.content.Context;

public class SdkBootstrap {
    public static SdkBootstrap instance;

    public final int flags;

    public SdkBootstrap(int flags) {
        this.flags = flags;
    }

    public void start(Context context, String appId) {
    }
}
