/*
 * Shows or hides the shared static equalizerLayout on each click: a visible layout becomes GONE,
 * and any other state, INVISIBLE included, becomes VISIBLE.
 */
package app.handlers;

import static com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn.equalizerLayout;

import android.view.View;

import com.syverix.videomasti56.Activity.VP_Video_Player_Scerrn;

public class EqualizerClickListener implements View.OnClickListener {

    public EqualizerClickListener(VP_Video_Player_Scerrn activity) {
    }

    @Override
    public void onClick(View v) {
        equalizerLayout.setVisibility(equalizerLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
