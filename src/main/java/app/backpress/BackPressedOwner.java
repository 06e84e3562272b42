package app.backpress;

import androidx.activity.OnBackPressedDispatcher;

import component.ComponentOwner;

/**
 * Exposes the dispatcher that back-press callbacks register with, alongside the owner's component
 * lifecycle.
 */
public interface BackPressedOwner extends ComponentOwner {
   OnBackPressedDispatcher getBackPressedDispatcher();
}
