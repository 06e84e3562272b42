// Stand-in for Volley's request queue.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.BasicNetwork;

/**
 * Holds the two work queues, the cache, the network and the workers' slots. The caller starts the
 * workers and files each request itself.
 */
public class RequestQueue {

    public final DiskBasedCache cache;
    public final BasicNetwork network;
    public final BlockingQueue<Request<?>> cacheQueue = new LinkedBlockingQueue<>();
    public final BlockingQueue<Request<?>> networkQueue = new LinkedBlockingQueue<>();
    /** Requests added and not yet delivered; guarded by its own lock. */
    public final Set<Request<?>> currentRequests = new HashSet<>();
    public final AtomicInteger sequenceGenerator = new AtomicInteger();
    /** Runs the listeners on the main thread. */
    public final Handler delivery = new Handler(Looper.getMainLooper());
    public CacheDispatcher cacheWorker;
    public final NetworkDispatcher[] networkWorkers = new NetworkDispatcher[4];

    public RequestQueue(DiskBasedCache cache, BasicNetwork network) {
        this.cache = cache;
        this.network = network;
    }

    /** Request events have no listeners in this app, so there is no one to tell. */
    public void sendRequestEvent(Request<?> request, int event) {
    }

    /** Drops a delivered request from currentRequests. */
    void finish(Request<?> request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
    }
}
