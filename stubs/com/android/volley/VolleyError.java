// Stand-in for Volley's error type.
package com.android.volley;

/** A failed request: a connection failure or a status outside 2xx. */
public class VolleyError extends Exception {

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }
}
