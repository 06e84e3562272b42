// Stand-in for the HTTP request library's error type.
package network;

/** A failed request: a connection failure or a status outside 2xx. */
public class TaskError extends Exception {

    public TaskError(String message, Throwable cause) {
        super(message, cause);
    }
}
