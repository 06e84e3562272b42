package app.handlers;

import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.isRotationLocked;

import android.view.View;

import com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn;

public class UnlockClickListener implements View.OnClickListener {

    public final VP_Video_Player_Scerrn activity;

    public UnlockClickListener(VP_Video_Player_Scerrn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same as the lock button: both flip one static flag, so either button toggles the lock.
        isRotationLocked = !isRotationLocked;
        activity.setLocked(isRotationLocked);
    }
}
