// Stand-in for the HTTP request library's cache dispatcher thread.
package network;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;

import toolbox.NetworkAdapter;

/**
 * Answers each request from a fresh cache entry, or passes it on to the network queue.
 */
public class CacheWorker extends QueueWorker {

    public final BlockingQueue<RequestBase<?>> networkQueue;
    public final NetworkAdapter cache;
    public final Handler delivery;

    public CacheWorker(BlockingQueue<RequestBase<?>> cacheQueue, BlockingQueue<RequestBase<?>> networkQueue,
            NetworkAdapter cache, Handler delivery) {
        super(cacheQueue);
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    protected void handle(RequestBase<?> request) {
        NetworkAdapter.Entry entry = cache.get(request.cacheKey());
        if (entry != null && entry.isFresh()) {
            request.addMarker("cache-hit");
            request.deliverResponse(delivery, entry.data);
        } else {
            networkQueue.add(request);
        }
    }
}
