// Stand-in for the Google Mobile Ads SDK: its provider of a value.
package app.support;

public interface Provider<T> {
    T get();
}
