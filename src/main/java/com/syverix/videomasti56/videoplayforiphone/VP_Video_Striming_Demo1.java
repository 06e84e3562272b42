/*
 * Plays the video at the URI passed in the "VURL" intent extra, using an ExoMedia VideoView. The
 * prepared and completion listeners are empty, and onError returns false, so the error is reported
 * as not handled here. Playback pauses in onPause, and back finishes the activity.
 */
package com.syverix.videomasti56.videoplayforiphone;

import android.net.Uri;
import android.os.Bundle;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.syverix.videomasti56.R;

import base.BaseActivity;

import listeners.CompletionListener;
import listeners.ErrorListener;
import listeners.PreparedListener;

public class VP_Video_Striming_Demo1 extends BaseActivity {

    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vp_video_streming);

        videoView = findViewById(R.id.video_view);

        videoView.setOnPreparedListener(new PreparedListener() {
            @Override
            public void onPrepared() {
            }
        });


        // The activity must be started with a "VURL" string extra; without any extras, getExtras()
        // returns null and this line throws.
        videoView.setVideoURI(Uri.parse(getIntent().getExtras().getString("VURL")));
        videoView.setOnCompletionListener(new CompletionListener() {
            @Override
            public void onCompletion() {

            }
        });

        videoView.setOnErrorListener(new ErrorListener() {
            @Override
            public boolean onError(Integer ErrorType, Integer ExtraErrorType) {
                return false;
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Finishes the activity first, then passes the back event to the dispatcher.
        finish();
        backPressedDispatcher.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check and isPlaying guard mean pause is only called on a view that is currently
        // playing.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause(false);
        }
    }

}
