/*
 * Closes the player screen from a button by passing each tap on to the activity's own back
 * handling.
 */
package app.handlers;

import android.view.View;

import com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn;

public class BackClickListener implements View.OnClickListener {
    public final VP_Video_Player_Scerrn activity;

    public BackClickListener(VP_Video_Player_Scerrn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
activity.onBackPressed();
    }
}
