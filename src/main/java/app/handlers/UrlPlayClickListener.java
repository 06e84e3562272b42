/*
 * Play button handler for the stream-URL dialog. Each click checks connectivity through a fresh
 * AdManager and stores both the manager and the result on the activity. When online, a non-empty
 * URL opens VP_Video_Striming_Demo1 with that URL and closes the URL dialog. When offline, a
 * full-screen no-internet dialog is shown instead, and NetworkCheckRetryListener closes it only
 * once a connection exists.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import common.AdManager;

import com.syverix.videomasti56.Activity.VP_Video_Player_list;
import com.syverix.videomasti56.R;
import com.syverix.videomasti56.videoplayforiphone.VP_Video_Striming_Demo1;

public class UrlPlayClickListener implements View.OnClickListener {

    public final VP_Video_Player_list activity;
    public final EditText urlField;
    public final Dialog urlDialog;

    public UrlPlayClickListener(VP_Video_Player_list activity, EditText urlField, Dialog urlDialog) {
        this.activity = activity;
        this.urlField = urlField;
        this.urlDialog = urlDialog;
    }

    @Override
    public void onClick(View v) {
        activity.adManager = new AdManager(activity.getApplicationContext());
        activity.isOnline = activity.adManager.checkConnection();
        if (activity.isOnline) {
            String url = urlField.getText().toString();

            // Only the exactly empty string is rejected; text made of spaces is passed to the
            // player unchanged.
            if (url.equals("")) {
                Toast.makeText(activity.context, "Invalid", Toast.LENGTH_SHORT).show();
            } else {

                Intent intent = new Intent(activity.context, VP_Video_Striming_Demo1.class);
                intent.putExtra("VURL", url);
                intent.putExtra("type", "URL");
                activity.startActivityForResult(intent, 0);
                // The URL dialog is dismissed only after a launch, so after the "Invalid" toast or
                // the offline dialog the user can still edit the URL.
                urlDialog.dismiss();
            }
        } else {

            final Dialog d = new Dialog(activity, R.style.fulldialog);
            LayoutInflater li = activity.getLayoutInflater();
            View view = li.inflate(R.layout.vp_dialog_no_internet, null);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            d.setContentView(view);
            // The no-internet dialog cannot be closed by touching outside it or pressing back,
            // which leaves its button as the only way out.
            d.setCanceledOnTouchOutside(false);
            d.setCancelable(false);
            Button ok = (Button) view.findViewById(R.id.exit);
            ok.setOnClickListener(new NetworkCheckRetryListener(activity, d));
            d.show();
        }

    }
}
