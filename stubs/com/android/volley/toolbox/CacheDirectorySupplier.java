// Stand-in for Volley's cache folder supplier.
package com.android.volley.toolbox;

import android.content.Context;

import java.io.File;

/** Gives the folder under the app's cache directory that holds the cached responses. */
public class CacheDirectorySupplier {

    public final Context context;

    public CacheDirectorySupplier(Context context) {
        this.context = context;
    }

    public File get() {
        File dir = new File(context.getCacheDir(), "requests");
        dir.mkdirs();
        return dir;
    }
}
