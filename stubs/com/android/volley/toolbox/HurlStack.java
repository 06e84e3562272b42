// Stand-in for Volley's HttpURLConnection stack.
package com.android.volley.toolbox;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import com.android.volley.Request;

/** Opens a request's connection with its method; the request sends no body. */
public class HurlStack {

    public static final int TIMEOUT_MS = 10000;

    public HttpURLConnection open(Request<?> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setUseCaches(false);
        connection.setRequestMethod(request.method == 1 ? "POST" : "GET");
        return connection;
    }
}
