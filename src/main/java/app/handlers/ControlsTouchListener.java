/*
 * Restarts the auto-hide countdown on every touch of the controls by cancelling the shared static
 * hide task on hideHandler and posting it again.
 */
package app.handlers;

import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.hideControlsRunnable;
import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.hideHandler;

import android.view.MotionEvent;
import android.view.View;

import com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn;

public class ControlsTouchListener implements View.OnTouchListener {
    public final VP_Video_Player_Scerrn activity;

    public ControlsTouchListener(VP_Video_Player_Scerrn activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideHandler.removeCallbacks( hideControlsRunnable );
        hideHandler.postDelayed(hideControlsRunnable, activity.hideDelay);
        // Returning true consumes the touch, so the later events of the gesture keep arriving here
        // and none reach the views beneath.
        return true;
    }
}
