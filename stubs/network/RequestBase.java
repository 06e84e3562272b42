// Stand-in for the HTTP request library's request base class.
package network;

import android.os.Handler;
import android.util.Log;

/**
 * One request: its method (0 = GET, 1 = POST), address and listeners, and the bookkeeping the queue
 * fills in. Subclasses turn the body into the response type.
 */
public abstract class RequestBase<T> {

    public final int method;
    public final String url;
    public final TaskUtils.ResponseListener<T> listener;
    public final TaskUtils.ErrorListener errorListener;
    public TaskQueue requestQueue;
    public int sequence;
    public boolean shouldCache = true;

    protected RequestBase(int method, String url, TaskUtils.ResponseListener<T> listener,
            TaskUtils.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** Logs a step of the request's way through the queue. */
    public void addMarker(String tag) {
        Log.v("RequestBase", sequence + " " + tag);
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

    void deliverError(Handler delivery, TaskError error) {
        delivery.post(() -> {
            requestQueue.finish(this);
            errorListener.onErrorResponse(error);
        });
    }
}
