// Stand-in for Volley's network dispatcher thread.
package com.android.volley;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;

import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.BasicNetwork;

/**
 * Performs each request over the network, stores a cacheable fresh answer and delivers the
 * response or the error.
 */
public class NetworkDispatcher extends QueueWorker {

    public final BasicNetwork network;
    public final DiskBasedCache cache;
    public final Handler delivery;

    public NetworkDispatcher(BlockingQueue<Request<?>> networkQueue, BasicNetwork network, DiskBasedCache cache,
            Handler delivery) {
        super(networkQueue);
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    protected void handle(Request<?> request) {
        try {
            DiskBasedCache.Entry entry = network.perform(request);
            if (request.shouldCache && entry.isFresh()) {
                cache.put(request.cacheKey(), entry);
            }
            request.deliverResponse(delivery, entry.data);
        } catch (VolleyError e) {
            request.deliverError(delivery, e);
        }
    }
}
