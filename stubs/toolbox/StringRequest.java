// Stand-in for the HTTP request library's text request.
package toolbox;

import java.nio.charset.StandardCharsets;

import network.RequestBase;
import network.TaskUtils;

/** A request whose answer is the body read as UTF-8 text. */
public class StringRequest extends RequestBase<String> {

    public StringRequest(int method, String url, TaskUtils.ResponseListener<String> listener,
            TaskUtils.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected String parse(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
