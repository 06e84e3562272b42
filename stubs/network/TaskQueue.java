// Stand-in for the HTTP request library's request queue.
package network;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import toolbox.NetworkAdapter;
import toolbox.ResponseCache;

/**
 * Holds the two work queues, the cache, the network and the workers' slots. The caller starts the
 * workers and files each request itself.
 */
public class TaskQueue {

    public final NetworkAdapter cache;
    public final ResponseCache network;
    public final BlockingQueue<RequestBase<?>> cacheQueue = new LinkedBlockingQueue<>();
    public final BlockingQueue<RequestBase<?>> networkQueue = new LinkedBlockingQueue<>();
    /** Requests added and not yet delivered; guarded by its own lock. */
    public final Set<RequestBase<?>> currentRequests = new HashSet<>();
    public final AtomicInteger sequenceGenerator = new AtomicInteger();
    /** Runs the listeners on the main thread. */
    public final Handler delivery = new Handler(Looper.getMainLooper());
    public CacheWorker cacheWorker;
    public final NetWorker[] networkWorkers = new NetWorker[4];

    public TaskQueue(NetworkAdapter cache, ResponseCache network) {
        this.cache = cache;
        this.network = network;
    }

    /** Request events have no listeners in this app, so there is no one to tell. */
    public void sendRequestEvent(RequestBase<?> request, int event) {
    }

    /** Drops a delivered request from currentRequests. */
    void finish(RequestBase<?> request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
    }
}
