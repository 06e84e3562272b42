package common;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

/**
 * The player's views that the resizable surface's pinch listener hides and resizes; the player
 * fills them in onCreate.
 */
public class PlayerViews {
    public static View topControls;
    public static View bottomControls;
    public static View seekBar;
    public static View playButton;
    public static View titleView;
    public static SurfaceView surfaceView;
    public static ViewGroup.LayoutParams surfaceParams;
}
