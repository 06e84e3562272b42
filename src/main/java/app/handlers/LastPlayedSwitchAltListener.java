/*
 * Toggles the "last_played" preference on each click and keeps the settings screen's
 * lastPlayedCheck box in step: a stored "1" unchecks the box and writes "0", while anything else
 * checks it and writes "1".
 */
package app.handlers;

import android.view.View;

import utils.PrefsHelper;

import com.syverix.videomasti56.Activity.VP_Video_Setting;

public class LastPlayedSwitchAltListener implements View.OnClickListener {

    public final VP_Video_Setting settingActivity;

    public LastPlayedSwitchAltListener(VP_Video_Setting settingActivity)
    {

        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        String lastPlayed = PrefsHelper.getString(settingActivity.getApplicationContext(), "last_played");
        if (lastPlayed.equals("1")) {
            settingActivity.lastPlayedCheck.setChecked(false);
            PrefsHelper.putString(settingActivity.getApplicationContext(), "last_played", "0");
        } else {
            settingActivity.lastPlayedCheck.setChecked(true);
            PrefsHelper.putString(settingActivity.getApplicationContext(), "last_played", "1");
        }

    }

}
