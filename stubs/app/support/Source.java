// Stand-in for the Google Mobile Ads SDK: a source of a value for a Provider.
package app.support;

public interface Source<T> {
}
