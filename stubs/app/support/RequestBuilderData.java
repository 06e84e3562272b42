// Stand-in for the Google Mobile Ads SDK: the builder of an ad request.
package app.support;

import java.util.ArrayList;

public class RequestBuilderData {
    public final ArrayList<String> testDevices = new ArrayList<>();
}
