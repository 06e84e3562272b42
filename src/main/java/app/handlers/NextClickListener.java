/*
 * Moves the player to the next entry of the activity's video list on each tap. It re-arms the
 * control auto-hide, moves currentIndex forward, and loads and starts that file on the shared
 * static media player. Then it resets both progress bars to the new duration and starts a fresh
 * progress thread that runs the activity.
 */
package app.handlers;

import android.view.View;

import com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn;


import utils.VideoRepository;

public class NextClickListener implements View.OnClickListener {
    public final VP_Video_Player_Scerrn activity;

    public NextClickListener(VP_Video_Player_Scerrn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
VP_Video_Player_Scerrn.hideHandler.removeCallbacks(VP_Video_Player_Scerrn.hideControlsRunnable);
VP_Video_Player_Scerrn.hideHandler.postDelayed(VP_Video_Player_Scerrn.hideControlsRunnable, activity.hideDelay);
 activity.updatePlayIcon();
activity.currentIndex++;
int listSize = activity.videoList.size();
// The index has already moved, so going past the last entry, or finding the repository busy,
// closes the screen instead of loading a file.
if (listSize <= activity.currentIndex || VideoRepository.isBusy) {
activity.onBackPressed();
return;  // Exit the method once we decide to finish the activity
}
// reset returns the reused player to its idle state, which setDataSource requires.
VP_Video_Player_Scerrn.mediaPlayer.reset();
VP_Video_Player_Scerrn.mediaPlayer.setDataSource(activity.videoList.get(activity.currentIndex).path);
VP_Video_Player_Scerrn.mediaPlayer.prepare();
VP_Video_Player_Scerrn.mediaPlayer.start();

VP_Video_Player_Scerrn.progressBar.setProgress(0);
VP_Video_Player_Scerrn.progressBar.setMax(VP_Video_Player_Scerrn.mediaPlayer.getDuration());

VP_Video_Player_Scerrn.progressBarSecondary.setProgress(0);
VP_Video_Player_Scerrn.progressBarSecondary.setMax(VP_Video_Player_Scerrn.mediaPlayer.getDuration());

activity.titleText.setText(activity.videoList.get(activity.currentIndex).title);
Thread progressThread = new Thread(activity);
progressThread.start();
} catch (Exception e) {
            activity.showPlaybackError();
        }

    }
}
