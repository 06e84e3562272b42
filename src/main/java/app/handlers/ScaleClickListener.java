/*
 * Resizes the shared static surfaceView and its surfaceLayoutParams on each click, based on the
 * shared mediaPlayer's video size or on the screen size, and swaps the ratio button's icon to
 * match. Each click first restarts the auto-hide countdown. The mode is read from
 * activity.scaleMode, and the cycle moves on only when that mode finishes without an exception, so
 * a failed resize leaves the same mode for the next click.
 */
package app.handlers;

import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.hideControlsRunnable;
import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.hideHandler;
import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.mediaPlayer;
import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.surfaceLayoutParams;
import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.surfaceView;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn;
import com.syverix.videomasti56.R;

/**
 * Cycles the video surface through four sizes, one per click, with activity.scaleMode (0 to 3)
 * naming the mode applied next.
 */
public class ScaleClickListener implements View.OnClickListener {
    public final VP_Video_Player_Scerrn activity;
    public ScaleClickListener(VP_Video_Player_Scerrn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The countdown restarts before the switch, so it runs even when the resize fails.
        hideHandler.removeCallbacks( hideControlsRunnable );
        hideHandler.postDelayed(hideControlsRunnable, activity.hideDelay);

        Log.d(activity.logTag,"onClick: countdsds  " + activity.scaleMode);

        // Cases 0 to 2 fall through to scaleMode++ on success; case 3 resets to 0 itself and
        // returns.
        switch (activity.scaleMode) {
            // Mode 0 uses the video's own pixel size, so a 1280x720 video gets a 1280x720 surface.
            case 0: {
                try {
                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();
                    surfaceLayoutParams.width = videoWidth;
                    surfaceLayoutParams.height = videoHeight;
                    surfaceView.setFixedSize2( videoWidth, videoHeight );
                    surfaceView.invalidate();
                    activity.ratioButton.setImageResource( R.drawable.ic_scale );
                }catch (Exception e){
                    // Returning here skips scaleMode++, so the next click tries this mode again.
                    return;
                }
            } break;
            // Mode 1 fits the video to the screen metrics from the window manager and keeps the
            // aspect ratio: the video fills the screen along one side and the other side is
            // scaled.
            case 1: {
                try {
                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();
                    Log.e("TAG", "setVideDisplay: "+videoWidth+ " ?? "+ videoHeight);
                    float videoProportion = (float) videoWidth / videoHeight;
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int screenWidth = displayMetrics.widthPixels;
                    int screenHeight = displayMetrics.heightPixels;
                    float screenProportion = (float) screenWidth / screenHeight;

                    // Example: a 1920x1080 video (ratio 1.78) on a 1080x2340 screen (ratio 0.46)
                    // is the wider of the two, so it gets 1080 wide and 1080/1.78 = 607 high.
                    if (videoProportion > screenProportion) {
                        surfaceLayoutParams.width = screenWidth;
                        surfaceLayoutParams.height = (int) (screenWidth / videoProportion);
                    } else {
                        // Example: a 640x480 video (ratio 1.33) on a 2340x1080 screen (ratio 2.17)
                        // is not wider, so it gets 1.33*1080 = 1440 wide and 1080 high.
                        surfaceLayoutParams.width = (int) (videoProportion * screenHeight);
                        surfaceLayoutParams.height = screenHeight;
                    }

                    surfaceView.setFixedSize2(surfaceLayoutParams.width, surfaceLayoutParams.height);
                    surfaceView.invalidate();
                    activity.ratioButton.setImageResource( R.drawable.ic_original );
                }
                catch (Exception e){
                    // A failure here also keeps scaleMode at 1.
                    return;
                }
            } break;

            // Mode 2 multiplies the video size by five, so a 640x360 video gets a 3200x1800
            // surface.
            case 2: {
                try {
                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();
                    videoWidth *= 5;
                    videoHeight *= 5;
                    surfaceLayoutParams.width = videoWidth;
                    surfaceLayoutParams.height = videoHeight;
                    surfaceView.setFixedSize2(videoWidth, videoHeight);
                    surfaceView.invalidate();
                    activity.ratioButton.setImageResource( R.drawable.ic_zoom );
                }catch (Exception e){
                    // A failure here also keeps scaleMode at 2.
                    return;
                }
            } break;

            // Mode 3 ignores the video size and builds a 4:3 box from the resources' display
            // metrics instead of the window manager's.
            case 3:
            {
                try {
                    DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                    int width = displayMetrics.widthPixels;
                    int height = displayMetrics.heightPixels;

                    if (width < height) {
                        // Integer division comes first, so 1080 gives 270*3 = 810, and 1082 also
                        // gives 810. Landscape gets the same wide 4:3 box, so a height of 1080 gives
                        // a width of 1440.
                        height = width / 4 * 3;
                    } else {
                        width = height / 3 * 4;
                    }
                    surfaceLayoutParams.width = width;
                    surfaceLayoutParams.height = height;
                    surfaceView.setFixedSize2(width, height);
                    surfaceView.invalidate();
                    activity.ratioButton.setImageResource(R.drawable.ic_strach);
                }
                catch (Exception e){
                    // An exception leaves scaleMode at 3, so the next click tries this mode again.
                    return;
                }
                // After the last mode the cycle starts over
                activity.scaleMode = 0;
            }  return;

            default:
                // Values outside 0..3 return without touching scaleMode.
                return;
        }

        activity.scaleMode++;
    }
}
