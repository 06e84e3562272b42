// Stand-in for Volley: the loop its dispatcher threads share.
package com.android.volley;

import java.util.concurrent.BlockingQueue;

/**
 * Takes requests off one queue and handles each, until it is interrupted with quit set.
 */
public abstract class QueueWorker extends Thread {

    public final BlockingQueue<Request<?>> queue;
    /** Set before interrupting to end the thread. */
    public volatile boolean quit;

    protected QueueWorker(BlockingQueue<Request<?>> queue) {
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

    protected abstract void handle(Request<?> request);
}
