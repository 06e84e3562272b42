/*
 * Handles the OK button of the write-settings dialog by opening the system's manage-write-settings
 * screen for this app's own package, named in the Intent as a package: URI.
 */
package app.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn;

public class WriteSettingsDialogListener implements DialogInterface.OnClickListener {

    public final VP_Video_Player_Scerrn activity;
    public WriteSettingsDialogListener(VP_Video_Player_Scerrn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        i.setData(Uri.parse("package:" + activity.getPackageName()));
        // The result is not checked here; canWrite is checked again on the next brightness swipe.
        activity.startActivity(i);
    }
}
