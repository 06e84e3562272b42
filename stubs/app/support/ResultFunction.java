// Stand-in for the Google Mobile Ads SDK: its function from one value to another.
package app.support;

public interface ResultFunction<F, T> {
    T apply(F input);
}
