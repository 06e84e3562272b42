package app.handlers;

import android.view.View;

import common.PrefsHelper;

import com.syverix.videomasti56.Activity.VP_Video_Setting;

/**
 * Flips "last_played" between "1" and "0" and sets the checkbox to match the new value.
 */
public class LastPlayedSwitchListener implements View.OnClickListener {
    public final VP_Video_Setting settingActivity;

    public LastPlayedSwitchListener(VP_Video_Setting settingActivity) {

        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        String akk = PrefsHelper.getValue(settingActivity.getApplicationContext(), "last_played");
        // Any value other than "1", including an empty one, counts as off and is switched on.
        if (akk.equals("1")) {
            settingActivity.lastPlayedCheck.setChecked(false);
            PrefsHelper.setValue(settingActivity.getApplicationContext(), "last_played", "0");
        } else {
            settingActivity.lastPlayedCheck.setChecked(true);
            PrefsHelper.setValue(settingActivity.getApplicationContext(), "last_played", "1");
        }
    }
}
