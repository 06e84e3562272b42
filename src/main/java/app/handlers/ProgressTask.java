/*
 * A Runnable that only sends a blank message from obtainMessage to the activity's progressHandler,
 * so whatever that handler does runs through its message queue.
 */
package app.handlers;

import com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn;

public class ProgressTask implements Runnable {
    public final VP_Video_Player_Scerrn activity;

    public ProgressTask(VP_Video_Player_Scerrn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressHandler.sendMessage(activity.progressHandler.obtainMessage());
    }
}
