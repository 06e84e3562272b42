package app.support;

public final class CatchingFuture<V, X extends Throwable>
        extends com.google.android.gms.internal.ads.q7_2 {

    public CatchingFuture(ResultFuture<? extends V> input,
                          Class<X> exceptionType,
                          ResultFunction<? super X, ? extends V> fallback) {
        super(input, exceptionType, fallback);
    }

    @Override
    public final void s(Object output) {
        // Hands the computed value straight to k, completing this future.
        k(output);
    }

    // Applies the fallback function to the caught exception.
    @Override
    public final Object t(Object fallback, Throwable cause) {
        return ((ResultFunction) fallback).apply(cause);
    }
}
