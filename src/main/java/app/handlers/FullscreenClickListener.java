/*
 * Switches the player screen between a portrait layout and a landscape fullscreen layout on each
 * tap. The activity's isFullscreen flag is the shared state that picks the direction, and each
 * branch flips it at the end. The surface size is written into the activity's static layout
 * params, passed to the surface view with setFixedSize2, and then the button icon is changed to
 * match the new mode.
 */
package app.handlers;

import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn;
import com.syverix.videomasti56.R;

public class FullscreenClickListener implements View.OnClickListener {
    public final VP_Video_Player_Scerrn activity;

    public FullscreenClickListener(VP_Video_Player_Scerrn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        
// Drops any pending auto-hide and schedules a fresh one, so the controls stay visible for
// hideDelay after each tap.
VP_Video_Player_Scerrn.hideHandler.removeCallbacks(VP_Video_Player_Scerrn.hideControlsRunnable);
VP_Video_Player_Scerrn.hideHandler.postDelayed(VP_Video_Player_Scerrn.hideControlsRunnable, activity.hideDelay);
if (activity.isFullscreen) {
activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
activity.isFullscreen = false;
activity.fullscreenButton.setImageResource(R.drawable.portrait);

// Leaving fullscreen puts the surface back to the video's own pixel size; any exception here is
// ignored, so the mode and icon still switch.
try {
int video_width = VP_Video_Player_Scerrn.mediaPlayer.getVideoWidth();
int video_height = VP_Video_Player_Scerrn.mediaPlayer.getVideoHeight();
VP_Video_Player_Scerrn.surfaceLayoutParams.width = video_width;
VP_Video_Player_Scerrn.surfaceLayoutParams.height = video_height;
VP_Video_Player_Scerrn.surfaceView.setFixedSize2(VP_Video_Player_Scerrn.surfaceLayoutParams.width, VP_Video_Player_Scerrn.surfaceLayoutParams.height);
VP_Video_Player_Scerrn.surfaceView.invalidate();
} catch (Exception e) {
}
} else {
int video_width = VP_Video_Player_Scerrn.mediaPlayer.getVideoWidth();
int video_height = VP_Video_Player_Scerrn.mediaPlayer.getVideoHeight();
Log.e("TAG", "setVideDisplay: " + video_width + " ?? " + video_height);
// A video with no size yet (audio only, or not prepared) keeps the surface as it is.
if (video_width > 0 && video_height > 0) {
float videoAspectRatio = (float) video_width / video_height;
DisplayMetrics displayMetrics = new DisplayMetrics();
activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
int screenWidth = displayMetrics.widthPixels;
int screenHeight = displayMetrics.heightPixels;

// Fits the video inside the screen and keeps its aspect ratio. A 1920x800 video (2.4) on a
// 2400x1080 screen (about 2.22) fills the width at 2400x1000. A 1920x1080 video (about 1.78) fills
// the height at 1920x1080.
if (videoAspectRatio > (float) screenWidth / screenHeight) {
VP_Video_Player_Scerrn.surfaceLayoutParams.width = screenWidth;
VP_Video_Player_Scerrn.surfaceLayoutParams.height = (int) (screenWidth / videoAspectRatio);
} else {
VP_Video_Player_Scerrn.surfaceLayoutParams.width = (int) (screenHeight * videoAspectRatio);
VP_Video_Player_Scerrn.surfaceLayoutParams.height = screenHeight;
}

VP_Video_Player_Scerrn.surfaceView.setFixedSize2(VP_Video_Player_Scerrn.surfaceLayoutParams.width, VP_Video_Player_Scerrn.surfaceLayoutParams.height);
VP_Video_Player_Scerrn.surfaceView.invalidate();
}
// The landscape request and the flag are set even when the surface size was left unchanged.
activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

activity.isFullscreen = true;
activity.fullscreenButton.setImageResource(R.drawable.full_scree);

}

    }
}
