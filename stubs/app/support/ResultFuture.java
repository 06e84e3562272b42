// Stand-in for the Google Mobile Ads SDK: its future of a result.
package app.support;

import com.google.common.util.concurrent.ListenableFuture;

public interface ResultFuture<V> extends ListenableFuture<V> {
}
