// Stand-in for Volley's text request.
package com.android.volley.toolbox;

import java.nio.charset.StandardCharsets;

import com.android.volley.Request;
import com.android.volley.Response;

/** A request whose answer is the body read as UTF-8 text. */
public class StringRequest extends Request<String> {

    public StringRequest(int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected String parse(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
