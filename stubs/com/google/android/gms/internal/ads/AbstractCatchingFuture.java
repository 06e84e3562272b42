// Stand-in for the Google Mobile Ads SDK's catching future (CatchingFuture's base), over Guava's AbstractFuture.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import app.support.ResultFuture;

/**
 * Completes with the input's value; when the input fails with exceptionType, with the value that
 * t(fallback, cause) gives, handed to s. Any other failure passes on.
 */
public abstract class q7_2 extends AbstractFuture<Object> implements ResultFuture<Object>, Runnable {
    public final ResultFuture<?> input;
    public final Class<? extends Throwable> exceptionType;
    public final Object fallback;

    public q7_2(ResultFuture<?> input, Class<? extends Throwable> exceptionType, Object fallback) {
        this.input = input;
        this.exceptionType = exceptionType;
        this.fallback = fallback;
        input.addListener(this, MoreExecutors.directExecutor());
    }

    /** Runs once the input is done. */
    @Override
    public void run() {
        try {
            k(Futures.getDone(input));
        } catch (CancellationException e) {
            cancel(false);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (!exceptionType.isInstance(cause)) {
                setException(cause);
                return;
            }
            try {
                s(t(fallback, cause));
            } catch (Throwable fallbackFailure) {
                setException(fallbackFailure);
            }
        }
    }

    public abstract void s(Object output);

    public abstract Object t(Object fallback, Throwable cause);

    /** Completes this future with value. */
    public final boolean k(Object value) {
        return set(value);
    }
}
