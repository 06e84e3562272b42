// Stand-in for Volley's cache dispatcher thread.
package com.android.volley;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;

import com.android.volley.toolbox.DiskBasedCache;

/**
 * Answers each request from a fresh cache entry, or passes it on to the network queue.
 */
public class CacheDispatcher extends QueueWorker {

    public final BlockingQueue<Request<?>> networkQueue;
    public final DiskBasedCache cache;
    public final Handler delivery;

    public CacheDispatcher(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue,
            DiskBasedCache cache, Handler delivery) {
        super(cacheQueue);
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    protected void handle(Request<?> request) {
        DiskBasedCache.Entry entry = cache.get(request.cacheKey());
        if (entry != null && entry.isFresh()) {
            request.addMarker("cache-hit");
            request.deliverResponse(delivery, entry.data);
        } else {
            networkQueue.add(request);
        }
    }
}
