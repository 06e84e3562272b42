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
public class NetWorker extends QueueWorker {

    public final ResponseCache network;
    public final NetworkAdapter cache;
    public final Handler delivery;

    public NetWorker(BlockingQueue<RequestBase<?>> networkQueue, ResponseCache network, NetworkAdapter cache,
            Handler delivery) {
        super(networkQueue);
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    protected void handle(RequestBase<?> request) {
        try {
            NetworkAdapter.Entry entry = network.perform(request);
            if (request.shouldCache && entry.isFresh()) {
                cache.put(request.cacheKey(), entry);
            }
            request.deliverResponse(delivery, entry.data);
        } catch (TaskError e) {
            request.deliverError(delivery, e);
        }
    }
}
