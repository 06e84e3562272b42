/*
 * Turns touches on the video area into brightness, volume and seek gestures. Every event goes
 * first to the activity's gestureDetector and scaleDetector. On ACTION_DOWN the start point is
 * recorded. Each ACTION_MOVE compares against the previous point to decide between vertical and
 * horizontal, then calls the activity's brightness, volume or seek methods. ACTION_UP restores
 * audio, hides the overlays and resets the gesture state. The brightnessMode, volumeMode and
 * seekMode flags act as a lock: a gesture sets its own flag and clears the other two, so a drag
 * keeps one meaning until ACTION_UP sets all three back to true.
 */
package app.handlers;

import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.mediaPlayer;
import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.updatePlayIcon;

import android.content.DialogInterface;
import android.os.Build;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn;

public class ScreenTouchListener implements View.OnTouchListener {

    public final VP_Video_Player_Scerrn activity;
    /**
     * Kept so that no second permission dialog is built while one is still showing; it stays null
     * until the first one is needed.
     */
    public AlertDialog writeSettingsDialog;

    public ScreenTouchListener(VP_Video_Player_Scerrn activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors see every event, including the ones handled below. Their return values
        // are not used, and this listener returns true on every path.
        activity.gestureDetector.onTouchEvent(event);

        // Get the current touch coordinates
        float touchX = event.getX();
        float touchY = event.getY();

        activity.scaleDetector.onTouchEvent(event);
        // Handle touch events
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Store the initial touch coordinates
                activity.lastTouchX = touchX;
                activity.lastTouchY = touchY;
                // The start point is also stored as ints for the movement check at ACTION_UP.
                activity.downTouchX = (int) touchX;
                activity.downTouchY = (int) touchY;
                break;
            case MotionEvent.ACTION_MOVE:
                {
                    // Calculate the delta movement
                    float deltaX = touchX - activity.lastTouchX;
                    float deltaY = touchY - activity.lastTouchY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    // With a threshold of 0, any step that moves on both axes goes through the
                    // first branch, where the larger delta picks the direction; equal deltas count
                    // as horizontal.
                    float threshold = 0;

                    boolean verticalSwipe;
                    if (absDeltaX > threshold && absDeltaY > threshold) {
                        // Example: deltaX 3 and deltaY -8 give 3 < 8, which makes an upward
                        // vertical step.
                        verticalSwipe = absDeltaX < absDeltaY;
                    } else if (absDeltaX < threshold && absDeltaY > threshold) {
                        verticalSwipe = true;
                    } else if (absDeltaX <= threshold || absDeltaY >= threshold) {
                        // Movement along a single axis is ignored
                        return true;
                    } else {
                        verticalSwipe = false;
                    }

                    if (verticalSwipe) {
                        // Vertical swipe: brightness on the left half, volume otherwise
                        if (touchX < activity.screenWidth / 2.0f && activity.brightnessMode) {
                            // Adjust screen brightness
                            if (activity.bottomControls.getVisibility() == View.VISIBLE || activity.titleContainer.getVisibility() == View.VISIBLE) {
                                updatePlayIcon();
                                activity.bottomControls.setVisibility(View.INVISIBLE);
                                activity.titleContainer.setVisibility(View.INVISIBLE);
                            }
                            activity.zoomText.setVisibility(View.GONE);
                            activity.brightnessIcon.setVisibility(View.VISIBLE);
                            activity.brightnessSeekBar.setVisibility(View.VISIBLE);
                            activity.volumeIcon.setVisibility(View.GONE);
                            activity.volumeSeekBar.setVisibility(View.GONE);
                            activity.forwardLayout.setVisibility(View.GONE);
                            activity.forwardText.setVisibility(View.GONE);
                            activity.fullscreenLayout.setVisibility(View.GONE);
                            // Setting this mode and clearing the other two locks the rest of the
                            // drag to brightness.
                            activity.brightnessMode = true;
                            activity.volumeMode = false;
                            activity.seekMode = false;

                            // From API 23 (M), the brightness step runs only when
                            // Settings.System.canWrite allows it; otherwise a dialog sends the
                            // user off to grant that access.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (!Settings.System.canWrite(activity.getApplicationContext())) {
                                    // One dialog at a time: move events while it shows add none.
                                    if (writeSettingsDialog == null || !writeSettingsDialog.isShowing()) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                        builder.setTitle("Important!");
                                        builder.setCancelable(false);
                                        builder.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in VideoPlayer plyer & cutter");
                                        // The OK button opens the system screen for this app's
                                        // write-settings access, and setCancelable(false) leaves
                                        // OK as the only way to close the dialog.
                                        DialogInterface.OnClickListener listener = new WriteSettingsDialogListener(activity);
                                        builder.setPositiveButton("OK", listener);
                                        writeSettingsDialog = builder.create();
                                        writeSettingsDialog.show();
                                    }
                                } else if (deltaY > 0) {
                                    activity.decreaseBrightness();
                                } else if (deltaY < 0) {
                                    activity.increaseBrightness();
                                }
                            } else {
                                if (deltaY > 0) {
                                    activity.decreaseBrightness();
                                } else if (deltaY < 0) {
                                    activity.increaseBrightness();
                                }
                            }
                        } else if (activity.volumeMode) {
                            // Adjust device volume
                            if (activity.bottomControls.getVisibility() == View.VISIBLE || activity.titleContainer.getVisibility() == View.VISIBLE) {
                                updatePlayIcon();
                                activity.bottomControls.setVisibility(View.INVISIBLE);
                                activity.titleContainer.setVisibility(View.INVISIBLE);
                            }
                            activity.zoomText.setVisibility(View.GONE);
                            activity.volumeIcon.setVisibility(View.VISIBLE);
                            activity.volumeSeekBar.setVisibility(View.VISIBLE);
                            activity.brightnessIcon.setVisibility(View.GONE);
                            activity.brightnessSeekBar.setVisibility(View.GONE);
                            activity.forwardLayout.setVisibility(View.GONE);
                            activity.forwardText.setVisibility(View.GONE);
                            activity.fullscreenLayout.setVisibility(View.GONE);
                            activity.brightnessMode = false;
                            activity.volumeMode = true;
                            activity.seekMode = false;

                            if (deltaY > 0) {
                                // The pixel size of this step is passed along with its direction.
                                activity.decreaseVolume(absDeltaY);
                            } else if (deltaY < 0) {
                                activity.increaseVolume(absDeltaY);
                            }
                        }
                    } else {
                        // Perform seek
                        if (activity.seekMode) {
                            if (activity.bottomControls.getVisibility() == View.VISIBLE || activity.titleContainer.getVisibility() == View.VISIBLE) {
                                updatePlayIcon();
                                activity.bottomControls.setVisibility(View.INVISIBLE);
                                activity.titleContainer.setVisibility(View.INVISIBLE);
                            }
                            activity.zoomText.setVisibility(View.GONE);
                            activity.brightnessIcon.setVisibility(View.GONE);
                            activity.brightnessSeekBar.setVisibility(View.GONE);
                            activity.volumeIcon.setVisibility(View.GONE);
                            activity.volumeSeekBar.setVisibility(View.GONE);
                            activity.forwardLayout.setVisibility(View.VISIBLE);
                            activity.forwardText.setVisibility(View.VISIBLE);
                            activity.fullscreenLayout.setVisibility(View.GONE);
                            activity.brightnessMode = false;
                            activity.volumeMode = false;
                            activity.seekMode = true;
                            // Audio is muted for the whole seek drag and raised back to full at
                            // ACTION_UP.
                            mediaPlayer.setVolume(0, 0);

                            // Dragging right seeks forward and dragging left seeks backward, by
                            // this step's pixel distance.
                            if (deltaX > 0) {
                                activity.seekForward(absDeltaX);
                            } else if (deltaX < 0) {
                                activity.seekBackward(absDeltaX);
                            }
                        }
                    }

                    // Update the last touch coordinates
                    activity.lastTouchX = touchX;
                    activity.lastTouchY = touchY;
                }
                break;
            case MotionEvent.ACTION_UP:
                try {
                    // Volume 1,1 is full player volume and undoes the mute from a seek drag; it
                    // runs on every release, not only after seeking.
                    mediaPlayer.setVolume(1, 1);
                    // All three modes are set again, so the next drag can become any gesture.
                    activity.brightnessMode = true;
                    activity.volumeMode = true;
                    activity.seekMode = true;
                    activity.zoomText.setVisibility(View.GONE);
                    activity.brightnessIcon.setVisibility(View.GONE);
                    activity.brightnessSeekBar.setVisibility(View.GONE);
                    activity.volumeIcon.setVisibility(View.GONE);
                    activity.volumeSeekBar.setVisibility(View.GONE);
                    activity.forwardLayout.setVisibility(View.GONE);
                    activity.forwardText.setVisibility(View.GONE);

                    int tapSlop = 0;
                    if (Math.abs(touchX - activity.downTouchX) > tapSlop) {
                        activity.isTap = false;
                    } else if (Math.abs(touchY - activity.downTouchY) > tapSlop) {
                        activity.isTap = false;
                    }
                    // The next ACTION_DOWN sets these positions again before any move reads them.
                    activity.lastTouchX = 0;
                    activity.lastTouchY = 0;
                    activity.downTouchX = 0;
                    activity.isTap = true;
                } catch (Exception e) {
                    // Any exception while restoring this state, for example one from the shared
                    // mediaPlayer, finishes the activity.
                    activity.finish();
                }
                break;
        }

        return true;
    }
}
