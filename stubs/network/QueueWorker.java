// Stand-in for the HTTP request library: the loop its dispatcher threads share.
package network;

import java.util.concurrent.BlockingQueue;

/**
 * Takes requests off one queue and handles each, until it is interrupted with quit set.
 */
public abstract class QueueWorker extends Thread {

    public final BlockingQueue<RequestBase<?>> queue;
    /** Set before interrupting to end the thread. */
    public volatile boolean quit;

    protected QueueWorker(BlockingQueue<RequestBase<?>> queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        while (true) {
            try {
                handle(queue.take());
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
            }
        }
    }

    protected abstract void handle(RequestBase<?> request);
}
