// Stand-in for the Google Mobile Ads SDK: the holder that wraps a Context.
package app.support;

import android.content.Context;

public class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }

    public static AppContextHolder from(Context context) {
        return new AppContextHolder(context);
    }

    public Object unwrap() {
        return context;
    }
}
