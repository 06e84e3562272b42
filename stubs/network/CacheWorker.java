// Stand-in for the HTTP request library's cache dispatcher thread.
package network;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;

import toolbox.NetworkAdapter;

/**
 * Answers each request from a fresh cache entry, or passes it on to the network queue.
 */
public class CacheWorker extends Thread {

    public final BlockingQueue<RequestBase<?>> cacheQueue;
    public final BlockingQueue<RequestBase<?>> networkQueue;
    public final NetworkAdapter cache;
    public final Handler delivery;
    /** Set before interrupting to end the thread. */
    public volatile boolean quit;

    public CacheWorker(BlockingQueue<RequestBase<?>> cacheQueue, BlockingQueue<RequestBase<?>> networkQueue,
            NetworkAdapter cache, Handler delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (true) {
            RequestBase<?> request;
            try {
                request = cacheQueue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            NetworkAdapter.Entry entry = cache.get(request.cacheKey());
            if (entry != null && entry.expires > System.currentTimeMillis()) {
                request.addMarker("cache-hit");
                request.deliverResponse(delivery, entry.data);
            } else {
                networkQueue.add(request);
            }
        }
    }
}
