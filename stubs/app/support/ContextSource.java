// Stand-in for the Google Mobile Ads SDK: the source of a Context.
package app.support;

import android.content.Context;

public class ContextSource implements Source<Context> {
    public final Context context;

    public ContextSource(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
