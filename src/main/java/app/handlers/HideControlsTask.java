package app.handlers;

import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.toggleControls;

public class HideControlsTask implements Runnable {

    @Override
    public void run() {
        // Fired by hideHandler after hideDelay; it calls toggleControls, not a plain hide.
        toggleControls();
    }
}
