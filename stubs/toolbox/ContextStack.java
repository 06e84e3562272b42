// Stand-in for the HTTP request library's cache folder supplier.
package toolbox;

import android.content.Context;

import java.io.File;

/** Gives the folder under the app's cache directory that holds the cached responses. */
public class ContextStack {

    public final Context context;

    public ContextStack(Context context) {
        this.context = context;
    }

    public File get() {
        File dir = new File(context.getCacheDir(), "requests");
        dir.mkdirs();
        return dir;
    }
}
