/*
 * Ad listener whose load-failure callback does nothing, so failed loads are dropped without any
 * handling.
 */
package app.handlers;

import ads.AdListener;
import ads.LoadAdError;

public class NoopAdListener extends AdListener{

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
