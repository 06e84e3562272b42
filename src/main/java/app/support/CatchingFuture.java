package app.support;

public final class CatchingFuture<V, X extends Throwable>
        extends com.google.android.gms.internal.ads.AbstractCatchingFuture {

    public CatchingFuture(ResultFuture<? extends V> input,
                          Class<X> exceptionType,
                          ResultFunction<? super X, ? extends V> fallback) {
        super(input, exceptionType, fallback);
    }

    @Override
    public final void setResult(Object output) {
        // Hands the computed value straight to set, completing this future.
        set(output);
    }

    // Applies the fallback function to the caught exception.
    @Override
    public final Object doFallback(Object fallback, Throwable cause) {
        return ((ResultFunction) fallback).apply(cause);
    }
}
