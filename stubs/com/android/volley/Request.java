// Stand-in for Volley's request base class.
package com.android.volley;

import android.os.Handler;
import android.util.Log;

/**
 * One request: its method (0 = GET, 1 = POST), address and listeners, and the bookkeeping the queue
 * fills in. Subclasses turn the body into the response type.
 */
public abstract class Request<T> {

    public final int method;
    public final String url;
    public final Response.Listener<T> listener;
    public final Response.ErrorListener errorListener;
    public RequestQueue requestQueue;
    public int sequence;
    public boolean shouldCache = true;

    protected Request(int method, String url, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** Logs a step of the request's way through the queue. */
    public void addMarker(String tag) {
        Log.v("Request", sequence + " " + tag);
    }

    public String cacheKey() {
        return method + ":" + url;
    }

    protected abstract T parse(byte[] data);

    /** Parses the body and hands the response to the listener on the delivery thread. */
    void deliverResponse(Handler delivery, byte[] data) {
        T response = parse(data);
        delivery.post(() -> {
            requestQueue.finish(this);
            listener.onResponse(response);
        });
    }

    void deliverError(Handler delivery, VolleyError error) {
        delivery.post(() -> {
            requestQueue.finish(this);
            errorListener.onErrorResponse(error);
        });
    }
}
