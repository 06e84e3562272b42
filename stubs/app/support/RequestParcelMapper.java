// Stand-in for the Google Mobile Ads SDK: the mapper of an ad request to the parcel that its loaders take.
package app.support;

import android.content.Context;
import android.os.Bundle;

public class RequestParcelMapper {
    public static final RequestParcelMapper INSTANCE = new RequestParcelMapper();

    public Bundle toRequestParcel(Context context, RequestData request) {
        Bundle parcel = new Bundle();
        parcel.putStringArrayList("testDevices", request.testDevices);
        return parcel;
    }
}
