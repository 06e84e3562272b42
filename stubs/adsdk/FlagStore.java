// Stand-in for the Google Mobile Ads SDK: the flag values in force.
package adsdk;

import java.util.HashMap;
import java.util.Map;

public class FlagStore {
    public static final FlagStore INSTANCE = new FlagStore();

    public final Map<Flag<Boolean>, Boolean> values = new HashMap<>();
}
