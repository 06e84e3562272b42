/*
 * Connects the playback seek bar to the shared static mediaPlayer and to the auto-hide timer. When
 * the user drags, the listener restarts the hide countdown, seeks to the bar's value and updates
 * the time label. Every progress change, whether from the user or from code, also saves the resume
 * position for the current item. Starting and ending a drag each restart the countdown as well.
 */
package app.handlers;

import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.hideControlsRunnable;
import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.hideHandler;
import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.mediaPlayer;

import android.util.Log;
import android.widget.SeekBar;

import com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VP_Video_Player_Scerrn activity;
    public ProgressSeekListener(VP_Video_Player_Scerrn activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // While mediaPlayer is null nothing happens, and that includes the resume save.
            if (mediaPlayer != null) {
                // A change made by code skips the seek and only reaches the resume save below.
                if (fromUser) {

                    hideHandler.removeCallbacks( hideControlsRunnable );
                    hideHandler.postDelayed(hideControlsRunnable, activity.hideDelay);
                    Log.e("progressdvvvddsdsdsdsv", String.valueOf(progress));
                    int totalDur=mediaPlayer.getDuration();
                    int totalPos=mediaPlayer.getCurrentPosition();
                    Log.e("musictimeghsufeghh",totalDur+" "+" "+totalPos);
                    // progress is passed to seekTo as milliseconds, and the label shows the new
                    // position.
                    mediaPlayer.seekTo(progress);

                    activity.currentTimeText.setText(VP_Video_Player_Scerrn.formatTime(progress));
                }

                // Runs for changes from code as well as from the user, and saves for the item at
                // currentIndex.
                activity.saveResumePosition(activity.currentIndex);
            }
        } catch (Exception e) {
            // Any exception is logged and dropped, for example the one seekTo raises when the
            // player is in an invalid state, so the seek bar callback does not pass it on.
            Log.e("seek bar", e + "");
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        hideHandler.removeCallbacks( hideControlsRunnable );
        hideHandler.postDelayed(hideControlsRunnable, activity.hideDelay);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        hideHandler.removeCallbacks( hideControlsRunnable );
        hideHandler.postDelayed(hideControlsRunnable, activity.hideDelay);
    }
}
