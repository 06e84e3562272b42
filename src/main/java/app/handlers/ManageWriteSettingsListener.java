/*
 * Dialog button handler that opens the system screen where the user lets this app modify system
 * settings, pointing that screen at this app through a "package:" URI built from its package name.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.syverix.videomasti56.Activity.VP_Video_Main;

public class ManageWriteSettingsListener implements DialogInterface.OnClickListener {
    public final VP_Video_Main mainActivity;

    public ManageWriteSettingsListener(VP_Video_Main mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + mainActivity.getPackageName()));
        intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
        mainActivity.startActivity(intent);
    }
}
