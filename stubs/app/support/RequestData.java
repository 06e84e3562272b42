// Stand-in for the Google Mobile Ads SDK: an ad request.
package app.support;

import java.util.ArrayList;

public class RequestData {
    public final ArrayList<String> testDevices;

    public RequestData(RequestBuilderData builder) {
        this.testDevices = new ArrayList<>(builder.testDevices);
    }
}
