/*
 * Opens a single-choice dialog for the resume setting. It lists the items of R.array.resume with
 * the entry stored under "SHOW_RESUME1" preselected, and writes the chosen index back to that key
 * as a string.
 */
package app.handlers;

import android.view.View;

import com.syverix.videomasti56.Activity.VP_Video_Setting;
import com.syverix.videomasti56.R;

import utils.PrefsHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class ResumeChoiceClickListener implements View.OnClickListener {

    public final VP_Video_Setting settingActivity;

    public ResumeChoiceClickListener(VP_Video_Setting settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(settingActivity);
        builder.title = "Resume";
        builder.items(R.array.resume);
        builder.buttonCallback = new MaterialDialog.SingleButtonCallback()
                {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which){
                        dialog.dismiss();
                    }
                };
        // The stored value must be a decimal integer, or parseInt throws NumberFormatException
        // before the dialog is shown; e.g. "2" preselects the third item.
        int selectedIndex = Integer.parseInt(PrefsHelper.getString(settingActivity.getApplicationContext(), "SHOW_RESUME1"));
        MaterialDialog.ListCallbackSingleChoice singleChoiceCallback = new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        PrefsHelper.putString(settingActivity.getApplicationContext(), "SHOW_RESUME1", String.valueOf(which));
                        // Returning true accepts the new choice; the index is saved as soon as an
                        // item is picked, not on a button press.
                        return true;
                    }
                };
        builder.selectedIndex = selectedIndex;
        builder.singleChoiceCallback = singleChoiceCallback;
        // With listCallback cleared, the single-choice callback is the only list handler.
        builder.listCallback = null;
        builder.show();
    }
}
