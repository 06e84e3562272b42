// Stand-in for the Google Mobile Ads SDK: the builder used when a loader cannot be built; it holds no listener.
package app.support;

public class EmptyAdLoaderBuilder {
}
