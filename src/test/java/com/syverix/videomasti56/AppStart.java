/*
 * Launches the app the way a launcher would: it resolves the package's launch intent, starts that
 * activity and lets three seconds of main-looper time pass. It then starts the activity the splash
 * asked for and checks that it is the start screen with its Start button. show() prints each
 * screen's visible text to standard output for a reader of the test log.
 */
package com.syverix.videomasti56;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as a device's launcher would, on Robolectric, and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Resolves the activity the manifest marks as the launcher entry instead of naming a
        // class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syverix.videomasti56");
        Activity splash = show((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch);
        // Advances Robolectric's clock by three seconds, running every task that falls due, so the
        // splash's delayed jump fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        Activity start = show((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        assertEquals("VP_Start", start.getClass().getSimpleName());
        assertEquals("Start", ((TextView) start.findViewById(R.id.start)).getText().toString());
    }

    /**
     * Builds the activity through create, start and resume, then prints its visible text.
     */
    static Activity show(Class<? extends Activity> screen, Intent intent) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen " + screen.getSimpleName() + ":" + texts);
        return activity;
    }

    /**
     * Walks the view tree depth first. An invisible or gone view ends the walk for its whole
     * subtree, and empty TextViews are skipped; buttons are TextViews, so their labels are
     * printed.
     */
    static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
