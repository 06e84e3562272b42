/*
 * Flips "last_played" when clicked: a stored "1" unchecks lastPlayedCheck and saves "0", and any
 * other stored value checks the box and saves "1".
 */
package app.handlers;

import android.view.View;

import utils.PrefsHelper;

import com.syverix.videomasti56.Activity.VP_Video_Setting;

public class LastPlayedSwitchListener implements View.OnClickListener {
    public final VP_Video_Setting settingActivity;

    public LastPlayedSwitchListener(VP_Video_Setting settingActivity) {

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
