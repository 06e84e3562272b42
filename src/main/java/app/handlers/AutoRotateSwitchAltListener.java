/*
 * Flips the stored "AUTO_ROTATED1" preference on each click and sets the settings screen's
 * folderCheck box to match: a stored "1" checks the box and writes "0", while any other value
 * unchecks it and writes "1".
 */
package app.handlers;

import android.view.View;

import utils.PrefsHelper;

import com.syverix.videomasti56.Activity.VP_Video_Setting;

public class AutoRotateSwitchAltListener implements View.OnClickListener {
    public final VP_Video_Setting settingActivity;

    public AutoRotateSwitchAltListener(VP_Video_Setting settingActivity) {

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
