package app.support;

import android.content.Context;

public final class ContextProvider implements Provider {
    public final Source<Context> contextSource;

    public ContextProvider(Source<Context> contextSource) {
        this.contextSource = contextSource;
    }

    /**
     * Resolves the context on every call; the cast fails if the source is not a ContextSource.
     */
    @Override
    public final Object get() {
        // Wraps the supplied context and returns the resolved value.
        return AppContextHolder.from(((ContextSource) contextSource).getContext()).unwrap();
    }
}
