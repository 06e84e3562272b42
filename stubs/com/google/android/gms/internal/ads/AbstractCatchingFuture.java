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
 * doFallback(fallback, cause) gives, handed to setResult. Any other failure passes on.
 */
public abstract class AbstractCatchingFuture extends AbstractFuture<Object> implements ResultFuture<Object>, Runnable {
    public final ResultFuture<?> input;
    public final Class<? extends Throwable> exceptionType;
    public final Object fallback;

    public AbstractCatchingFuture(ResultFuture<?> input, Class<? extends Throwable> exceptionType, Object fallback) {
        this.input = input;
        this.exceptionType = exceptionType;
        this.fallback = fallback;
        input.addListener(this, MoreExecutors.directExecutor());
    }

    /** Runs once the input is done. */
    @Override
    public void run() {
        try {
            set(Futures.getDone(input));
        } catch (CancellationException e) {
            cancel(false);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (!exceptionType.isInstance(cause)) {
                setException(cause);
                return;
            }
            try {
                setResult(doFallback(fallback, cause));
            } catch (Throwable fallbackFailure) {
                setException(fallbackFailure);
            }
        }
    }

    public abstract void setResult(Object output);

    public abstract Object doFallback(Object fallback, Throwable cause);
}
