// Stand-in for Volley's network (the part that performs a request).
package com.android.volley.toolbox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import com.android.volley.Request;
import com.android.volley.VolleyError;

/** Performs a request through an HurlStack and reads a 2xx answer with its freshness. */
public class BasicNetwork {

    public final HurlStack stack;

    public BasicNetwork(HurlStack stack) {
        this.stack = stack;
    }

    public DiskBasedCache.Entry perform(Request<?> request) throws VolleyError {
        HttpURLConnection connection = null;
        try {
            // Makes a single attempt; Volley's BasicNetwork retries a failed request as the
            // request's retry policy allows.
            connection = stack.open(request);
            int code = connection.getResponseCode();
            // Any status outside 2xx fails here, 304 included; Volley's BasicNetwork answers a 304
            // with the body of the cached entry.
            if (code < 200 || code > 299) {
                throw new VolleyError("HTTP " + code, null);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            return new DiskBasedCache.Entry(body.toByteArray(), expires(connection));
        } catch (IOException e) {
            throw new VolleyError(String.valueOf(e), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Until when the answer is fresh: Cache-Control max-age, else Expires; 0 when not to be kept. */
    private static long expires(HttpURLConnection connection) {
        String control = connection.getHeaderField("Cache-Control");
        if (control != null) {
            if (control.contains("no-cache") || control.contains("no-store")) {
                return 0;
            }
            for (String part : control.split(",")) {
                part = part.trim();
                if (part.startsWith("max-age=")) {
                    try {
                        return System.currentTimeMillis() + 1000 * Long.parseLong(part.substring(8));
                    } catch (NumberFormatException e) {
                        return 0;
                    }
                }
            }
        }
        return connection.getExpiration();
    }
}
