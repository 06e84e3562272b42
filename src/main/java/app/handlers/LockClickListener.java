/*
 * Flips the shared static isRotationLocked flag on each click and passes the new value to the
 * activity's setLocked, so the flag and the activity's lock state change together.
 */
package app.handlers;

import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.isRotationLocked;

import android.view.View;

import com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn;

public class LockClickListener implements View.OnClickListener {

    public final VP_Video_Player_Scerrn activity;

    public LockClickListener(VP_Video_Player_Scerrn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        isRotationLocked = !isRotationLocked;
        activity.setLocked(isRotationLocked);
    }
}
