// Stand-in for the HTTP request library's network dispatcher thread.
package network;

import android.os.Handler;

import java.util.concurrent.BlockingQueue;

import toolbox.NetworkAdapter;
import toolbox.ResponseCache;

/**
 * Performs each request over the network, stores a cacheable fresh answer and delivers the
 * response or the error.
 */
public class NetWorker extends Thread {

    public final BlockingQueue<RequestBase<?>> networkQueue;
    public final ResponseCache network;
    public final NetworkAdapter cache;
    public final Handler delivery;
    /** Set before interrupting to end the thread. */
    public volatile boolean quit;

    public NetWorker(BlockingQueue<RequestBase<?>> networkQueue, ResponseCache network, NetworkAdapter cache,
            Handler delivery) {
        this.networkQueue = networkQueue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (true) {
            RequestBase<?> request;
            try {
                request = networkQueue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            try {
                NetworkAdapter.Entry entry = network.perform(request);
                if (request.shouldCache && entry.expires > System.currentTimeMillis()) {
                    cache.put(request.cacheKey(), entry);
                }
                request.deliverResponse(delivery, entry.data);
            } catch (TaskError e) {
                request.deliverError(delivery, e);
            }
        }
    }
}
