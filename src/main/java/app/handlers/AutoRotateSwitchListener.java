/*
 * Toggles the "AUTO_ROTATED1" preference each time it is clicked: when the stored value is "1" it
 * checks folderCheck and saves "0", and for any other value it unchecks the box and saves "1".
 */
package app.handlers;

import android.view.View;

import utils.PrefsHelper;

import com.syverix.videomasti56.Activity.VP_Video_Setting;

public class AutoRotateSwitchListener implements View.OnClickListener {
    public final VP_Video_Setting settingActivity;

    public AutoRotateSwitchListener(VP_Video_Setting settingActivity) {

        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        String autoRotated = PrefsHelper.getString(settingActivity.getApplicationContext(), "AUTO_ROTATED1");
        if (autoRotated.equals("1")) {
            settingActivity.folderCheck.setChecked(true);
            PrefsHelper.putString(settingActivity.getApplicationContext(), "AUTO_ROTATED1", "0");
        } else {
            settingActivity.folderCheck.setChecked(false);
            PrefsHelper.putString(settingActivity.getApplicationContext(), "AUTO_ROTATED1", "1");
        }

    }
}
