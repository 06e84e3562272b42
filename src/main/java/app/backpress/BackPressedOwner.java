/*
 * Lifecycle owner that also supplies an OnBackPressedDispatcher for registering back-press
 * callbacks.
 */
package app.backpress;

import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.LifecycleOwner;

public interface BackPressedOwner extends LifecycleOwner {
   OnBackPressedDispatcher getBackPressedDispatcher();
}
