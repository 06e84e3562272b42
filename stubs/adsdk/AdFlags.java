// Stand-in for the Google Mobile Ads SDK: the flags it reads at start-up.
package adsdk;

import android.content.Context;

public class AdFlags {
    /** Whether start-up waits for the settings client; off, so it completes at once. */
    public static final Flag<Boolean> initFlag = new Flag<>(false);

    /** Puts every flag's default value in the FlagStore. */
    public static void load(Context context) {
        FlagStore.INSTANCE.values.put(initFlag, initFlag.defaultValue);
    }
}
