/*
 * Applies an equalizer preset picked from a spinner, then reads the resulting band levels back
 * into the activity's bandLevels array and the five static band seek bars. The activity's
 * equalizer has to be set before a selection arrives; while it is null, a selection changes
 * nothing. Reading the levels after usePreset keeps the sliders in step with what the preset
 * actually set.
 */
package app.handlers;

import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.equalizerBand1;
import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.equalizerBand2;
import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.equalizerBand3;
import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.equalizerBand4;
import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.equalizerBand5;

import android.view.View;
import android.widget.AdapterView;

import com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn;

public class PresetSelectListener implements AdapterView.OnItemSelectedListener {


    public final VP_Video_Player_Scerrn activity;

    public PresetSelectListener(VP_Video_Player_Scerrn activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinner position is the preset index 0 to 9; other positions apply no preset, but band
        // levels are still reread below. Without an equalizer on this device nothing is set.
        if (activity.equalizer == null) {
            return;
        }
        // Each case passes its own position number to usePreset, so selecting position 3 calls
        // usePreset(3).
        switch (position) {
            case 0:
                activity.equalizer.usePreset((short) 0);
                break;
            case 1:
                activity.equalizer.usePreset((short) 1);
                break;
            case 2:
                activity.equalizer.usePreset((short) 2);
                break;

            case 3:
                activity.equalizer.usePreset((short) 3);
                break;

            case 4:
                activity.equalizer.usePreset((short) 4);
                break;

            case 5:
                activity.equalizer.usePreset((short) 5);
                break;

            case 6:
                activity.equalizer.usePreset((short) 6);
                break;

            case 7:
                activity.equalizer.usePreset((short) 7);
                break;

            case 8:
                activity.equalizer.usePreset((short) 8);
                break;

            case 9:
                activity.equalizer.usePreset((short) 9);
                break;
            }

        // Only band indices 0 to 4 are read, one for each of the five seek bars below, and the
        // values are kept in the activity for later use.
        for (int i = 0; i < 5; i++) {
            activity.bandLevels[i] = activity.equalizer.getBandLevel((short) i);
        }
        // Band levels are millibels and can be negative. Adding 1500 shifts them into progress
        // values: a level of -1500 becomes 0, a level of 0 becomes 1500, and 1200 becomes 2700.
        equalizerBand1.setProgress(activity.bandLevels[0] + 1500);
        equalizerBand2.setProgress(activity.bandLevels[1] + 1500);
        equalizerBand3.setProgress(activity.bandLevels[2] + 1500);
        equalizerBand4.setProgress(activity.bandLevels[3] + 1500);
        equalizerBand5.setProgress(activity.bandLevels[4] + 1500);


        // refresh runs on all five bars only after every progress value has been set.
        equalizerBand1.refresh();
        equalizerBand2.refresh();
        equalizerBand3.refresh();
        equalizerBand4.refresh();
        equalizerBand5.refresh();
    }


    /**
     * Clearing the selection leaves the current equalizer settings as they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
