// Stand-in for ExoMedia's VideoView: Android's own VideoView with a MediaController.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;

import listeners.CompletionListener;
import listeners.ErrorListener;
import listeners.PreparedListener;

/**
 * Plays a video URI in a centred android.widget.VideoView; a tap shows the media controls.
 */
public class VideoView extends FrameLayout {
    public final android.widget.VideoView videoView;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new android.widget.VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        // Attached after addView, so the controls anchor to this frame.
        videoView.setMediaController(new MediaController(context));
    }

    public void setVideoURI(Uri uri) {
        videoView.setVideoURI(uri);
    }

    public void setOnPreparedListener(PreparedListener listener) {
        videoView.setOnPreparedListener(mediaPlayer -> listener.onPrepared());
    }

    public void setOnCompletionListener(CompletionListener listener) {
        videoView.setOnCompletionListener(mediaPlayer -> listener.onCompletion());
    }

    public void setOnErrorListener(ErrorListener listener) {
        videoView.setOnErrorListener((mediaPlayer, what, extra) -> listener.onError(what, extra));
    }

    /**
     * Whether the video is playing.
     */
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /**
     * Pauses playback; transientPause is the caller's flag and changes nothing here.
     */
    public void pause(boolean transientPause) {
        videoView.pause();
    }
}
