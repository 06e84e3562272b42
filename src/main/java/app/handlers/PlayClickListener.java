/*
 * Toggles playback of the shared static mediaPlayer on each click. It restarts the auto-hide
 * countdown first, then refreshes the play icon so the icon matches the new state.
 */
package app.handlers;

import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.hideControlsRunnable;
import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.hideHandler;
import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.mediaPlayer;
import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.updatePlayIcon;

import android.view.View;

import com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn;

public class PlayClickListener implements View.OnClickListener {
    public final VP_Video_Player_Scerrn activity;
    public PlayClickListener(VP_Video_Player_Scerrn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Removing before reposting restarts the countdown, so the controls stay for a full
        // hideDelay after this tap.
        hideHandler.removeCallbacks( hideControlsRunnable );
        hideHandler.postDelayed(hideControlsRunnable, activity.hideDelay);

        // isPlaying is read before anything changes, so a playing video is paused and any other
        // state leads to start.
        if( mediaPlayer.isPlaying() ) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
        // Runs after the switch, so the icon reflects the state that was just set.
        updatePlayIcon();
    }
}
