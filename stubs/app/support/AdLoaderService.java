// Stand-in for the Google Mobile Ads SDK: the service that loads the ads of an AdLoader.
package app.support;

import android.os.Bundle;
import android.os.RemoteException;

public interface AdLoaderService {
    void loadAd(Bundle request) throws RemoteException;
}
