/*
 * SurfaceView with a transparent pixel format that takes its measure specs directly as its size
 * and supports pinch-to-resize through ScaleListener. ScaleListener hides the player controls held
 * in PlayerViews and multiplies a remembered width and height by each gesture step. It writes the
 * result both to the surface holder's fixed buffer size and to PlayerViews.surfaceParams. The
 * constructor creates the gesture detectors as local variables.
 */
package com.syverix.videomasti56.videoplayforiphone.Extra1;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;

import common.PlayerViews;

public class VP_Video_ResizeSurfaceView1 extends SurfaceView {

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming measure spec values are passed straight through as the measured width and
        // height.
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * onDown returns true so the detector keeps following the gesture and can report a double tap;
     * onDoubleTap only logs the tap position.
     */
    public class TapListener extends GestureDetector.SimpleOnGestureListener {

        public boolean onDown(MotionEvent ev) {

            return true;
        }

        public boolean onDoubleTap(MotionEvent ev) {
            Log.d("Double Tap", "Tapped at: (" + ev.getX() + "," +ev.getY() + ")");
            return true;
        }     }

    public void setAspectRatio(int ratio) {
        throw null;
    }

    /**
     * Sets the size of the surface buffer, which is separate from the view's layout size.
     */
    public void setFixedSize2(int width, int height) {
        getHolder().setFixedSize(width, height);
    }

    public int getCurrentBrightness() {
        throw null;
    }


    public VP_Video_ResizeSurfaceView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A transparent format lets content behind the surface show through wherever nothing is
        // drawn on it.
        getHolder().setFormat(PixelFormat.TRANSPARENT);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        float DEVICE_DENSITY = context.getResources().getDisplayMetrics().density;

        ScaleGestureDetector mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());

        GestureDetector mDoubleTapDetector = new GestureDetector(context, new TapListener());

    }

    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        // height and width of surfaceview
        public int width;
        public int height;

        public ScaleListener() {

        }

        /**
         * The starting size is read from PlayerViews.surfaceView, not from this view, and becomes
         * the base for every later onScale step.
         */
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            PlayerViews.topControls.setVisibility(View.GONE);
            PlayerViews.bottomControls.setVisibility(View.GONE);
            PlayerViews.seekBar.setVisibility(View.GONE);
            PlayerViews.playButton.setVisibility(View.GONE);
            PlayerViews.titleView.setVisibility(View.GONE);
            width = PlayerViews.surfaceView.getWidth();
            height = PlayerViews.surfaceView.getHeight();
            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor()
                    + ", w=" + width + ", h=" + height);
            return true;
        }

        public boolean onScale(ScaleGestureDetector detector) {
            PlayerViews.topControls.setVisibility(View.GONE);
            PlayerViews.bottomControls.setVisibility(View.GONE);
            PlayerViews.seekBar.setVisibility(View.GONE);
            PlayerViews.playButton.setVisibility(View.GONE);
            PlayerViews.titleView.setVisibility(View.GONE);
            // Scaling compounds across events and is truncated at each step. For example, 1000x500
            // with factor 1.1 twice gives 1100x550 and then 1210x605.
            width = (int) (width * detector.getScaleFactor());
            height = (int) (height * detector.getScaleFactor());

            // Only the width is tested. For example, 120x60 scaled by 0.8 gives 96x48, which
            // resets both values to the surface's current size.
            if (width < 100) {
                width = PlayerViews.surfaceView.getWidth();
                height = PlayerViews.surfaceView.getHeight();
            }
            Log.d("onScale", "scale=" + detector.getScaleFactor()
                    + ", w=" + width + ", h=" + height);
            setFixedSize2(width, height);

            // The shared layout params object is changed in place before the redraw request.
            PlayerViews.surfaceParams.height = height;
            PlayerViews.surfaceParams.width = width;
            invalidate();
            return true;
        }

        /**
         * Only logs; the width and height keep the last values set in onScale.
         */
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor()
                    + ", w=" + width + ", h=" + height);
        }
    }


}
