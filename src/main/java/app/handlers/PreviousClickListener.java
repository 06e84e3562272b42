/*
 * Moves the player back to the previous entry of the activity's video list on each tap. It re-arms
 * the control auto-hide, moves currentIndex back, and loads and starts that file on the shared
 * static media player. It then resets the progress bars and starts a progress thread that runs the
 * activity. If loading fails, a dialog shows the video's title. Dismissing it with OK, or
 * cancelling it, steps back one more entry and prepares that entry instead.
 */
package app.handlers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn;

import java.io.IOException;

import utils.VideoRepository;

public class PreviousClickListener implements View.OnClickListener {
    public final VP_Video_Player_Scerrn activity;

    public PreviousClickListener(VP_Video_Player_Scerrn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
VP_Video_Player_Scerrn.hideHandler.removeCallbacks(VP_Video_Player_Scerrn.hideControlsRunnable);
VP_Video_Player_Scerrn.hideHandler.postDelayed(VP_Video_Player_Scerrn.hideControlsRunnable, activity.hideDelay);
 activity.updatePlayIcon();
activity.currentIndex--;
// The index is decremented first, so stepping before the first entry, an empty list or a busy
// repository closes the screen.
if (activity.currentIndex < 0 || activity.videoList.size() <= 0 || VideoRepository.isBusy) {
activity.onBackPressed();
return;
}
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
// Reached only when reset, load, prepare or start throws; the dialog title uses the index that
// failed.
AlertDialog.Builder bld = new AlertDialog.Builder(activity);
bld.setTitle(activity.videoList.get(activity.currentIndex).title);
bld.setMessage("This VideoPlayer can't play");
bld.setPositiveButton("ok", new DialogInterface.OnClickListener() {
@Override
public void onClick(DialogInterface dialog, int which) {

try {
// Moves one entry further back; when the failed entry was index 0 this gives -1 and the load is
// skipped.
activity.currentIndex--;
if (activity.currentIndex >= 0) {
// Prepares the earlier file on the activity's surface holder but does not start it; the play icon
// is refreshed afterwards.
VP_Video_Player_Scerrn.mediaPlayer.reset();
VP_Video_Player_Scerrn.mediaPlayer.setDataSource(activity.videoList.get(activity.currentIndex).path);
Log.d(activity.logTag, "intentData: " + activity.currentIndex + "     " + activity.videoList.get(activity.currentIndex).path);
VP_Video_Player_Scerrn.mediaPlayer.setDisplay(activity.surfaceHolder);
VP_Video_Player_Scerrn.mediaPlayer.prepare();

}
} catch (IOException e1) {
e1.printStackTrace();
}

VP_Video_Player_Scerrn.surfaceView.requestFocus();

VP_Video_Player_Scerrn.progressBar.setProgress(0);
VP_Video_Player_Scerrn.progressBarSecondary.setProgress(0);
// Both bars use the player's duration as their maximum, so progress values share its millisecond
// units.
VP_Video_Player_Scerrn.progressBar.setMax(VP_Video_Player_Scerrn.mediaPlayer.getDuration());
VP_Video_Player_Scerrn.progressBarSecondary.setMax(VP_Video_Player_Scerrn.mediaPlayer.getDuration());
Thread progressThread = new Thread(activity);
progressThread.start();
VP_Video_Player_Scerrn.updatePlayIcon();
}
});
// Cancelling the dialog, for example with back, runs the same step-back-and-prepare sequence as
// the OK button.
bld.setOnCancelListener(new DialogInterface.OnCancelListener() {
@Override
public void onCancel(DialogInterface dialog) {
Log.e("dialogcancle", "dialogcancle");

try {
activity.currentIndex--;
if (activity.currentIndex >= 0) {
VP_Video_Player_Scerrn.mediaPlayer.reset();
VP_Video_Player_Scerrn.mediaPlayer.setDataSource(activity.videoList.get(activity.currentIndex).path);
Log.d(activity.logTag, "intentData: " + activity.currentIndex + "     " + activity.videoList.get(activity.currentIndex).path);
VP_Video_Player_Scerrn.mediaPlayer.setDisplay(activity.surfaceHolder);
VP_Video_Player_Scerrn.mediaPlayer.prepare();
}
} catch (IOException e1) {
e1.printStackTrace();
}


VP_Video_Player_Scerrn.surfaceView.requestFocus();

VP_Video_Player_Scerrn.progressBar.setProgress(0);
VP_Video_Player_Scerrn.progressBarSecondary.setProgress(0);
VP_Video_Player_Scerrn.progressBar.setMax(VP_Video_Player_Scerrn.mediaPlayer.getDuration());
VP_Video_Player_Scerrn.progressBarSecondary.setMax(VP_Video_Player_Scerrn.mediaPlayer.getDuration());
Thread progressThread = new Thread(activity);
progressThread.start();
VP_Video_Player_Scerrn.updatePlayIcon();
}
});
bld.show();

}

    }
}
