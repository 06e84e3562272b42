// Stand-in for the Google Mobile Ads SDK: the loader of native ads.
package ads;

import android.content.Context;

import app.support.AdLoaderService;
import app.support.RequestParcelMapper;

public class AdLoader {
    public final Context context;
    public final AdLoaderService loaderService;
    public final RequestParcelMapper requestMapper;

    public AdLoader(Context context, AdLoaderService loaderService, RequestParcelMapper requestMapper) {
        this.context = context;
        this.loaderService = loaderService;
        this.requestMapper = requestMapper;
    }
}
