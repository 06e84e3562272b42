/*
 * Adds a clear icon at the right end of an AutoCompleteTextView and turns a finger lift over that
 * icon into an onClear call. Any other touch goes to the normal text handling.
 */
package com.syverix.videomasti56.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

/**
 * An AutoCompleteTextView with a clear icon at its end; a tap on the icon calls the listener.
 */
public class VP_ClearableAutoCompleteTextView extends AutoCompleteTextView {

    public interface OnClearListener {
        void onClear();
    }

    public OnClearListener onClearListener;

    public VP_ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The zeros leave the left, top and bottom drawables empty; only the right slot gets the
        // icon.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.ic_menu_close_clear_cancel, 0);
    }

    public void setOnClearListener(OnClearListener listener) {
        onClearListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the icon's width, so on a 300 px view the icon strip sits
        // near the right edge. A lift at x 295 counts and one at x 10 does not. Returning true
        // keeps the lift from reaching the text field.
        if (event.getAction() == MotionEvent.ACTION_UP && onClearListener != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            onClearListener.onClear();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
