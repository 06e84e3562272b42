// Stand-in for the Google Mobile Ads SDK: the loader used when a loader cannot be built; with no listener, it answers no request.
package app.support;

import android.os.Bundle;

public class EmptyAdLoader implements AdLoaderService {
    public final EmptyAdLoaderBuilder builder;

    public EmptyAdLoader(EmptyAdLoaderBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void loadAd(Bundle request) {
    }
}
