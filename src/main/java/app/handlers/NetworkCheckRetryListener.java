/*
 * Retry button handler for a no-internet dialog: it closes the dialog only once the device reports
 * a connection, and otherwise shows a toast and leaves the dialog open.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.syverix.videomasti56.Activity.VP_Video_Player_list;

public class NetworkCheckRetryListener implements View.OnClickListener {

    public final VP_Video_Player_list activity;
    public final Dialog dialog;

    public NetworkCheckRetryListener(VP_Video_Player_list activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ConnectivityManager cm = (ConnectivityManager)
                activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which the check
        // treats as offline; a network that is still connecting counts as online.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        if (isConnected) {
            dialog.dismiss();
        } else {
            Toast.makeText(activity,"Turn On Internet First..",Toast.LENGTH_SHORT).show();
        }
    }

}
