/*
 * Check box that wraps its context in a Material theme overlay and reads the buttonTint and
 * useMaterialThemeColors attributes at inflation. When the flag is on and no tint has been set,
 * attaching the view builds a tint list from the theme's colorControlActivated, colorSurface and
 * colorOnSurface colors and caches it on the view.
 */
package ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.syverix.videomasti56.R;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.google.android.material.color.MaterialColors;

public class MaterialCheckBox extends AppCompatCheckBox {

  /**
   * Rows pair with the colors array by index: enabled checked, enabled unchecked, disabled
   * checked, disabled unchecked. A negative attribute means that state must be absent, and
   * ColorStateList uses the first row that matches.
   */
  public static final int[][] enabledCheckedStates =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  public ColorStateList materialThemeColorsTintList;
  public boolean useMaterialThemeColors;

  public MaterialCheckBox(Context context, AttributeSet attrs) {
    super(
        MaterialThemeOverlay.wrap(
            context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox),
        attrs,
        R.attr.checkboxStyle);

    // super received the overlay-wrapped context, so reading it back here lets the attribute
    // lookup below see the overlay's theme.
    context = getContext();

    TypedArray attributes =
        ThemeEnforcement.obtainStyledAttributes(
            context, attrs, com.google.android.material.R.styleable.MaterialCheckBox, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);

    // The styleable's own indexes, since their order follows the attribute ids of the build.
    if (attributes.hasValue(com.google.android.material.R.styleable.MaterialCheckBox_buttonTint)) {
      setButtonTintList(MaterialResources.getColorStateList(context, attributes, com.google.android.material.R.styleable.MaterialCheckBox_buttonTint));
    }
    useMaterialThemeColors = attributes.getBoolean(com.google.android.material.R.styleable.MaterialCheckBox_useMaterialThemeColors, false);

    // The TypedArray must be recycled after its last read, and nothing reads from it past this
    // point.
    attributes.recycle();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // An explicit tint, such as one applied from buttonTint in the constructor, takes precedence
    // over the theme colors.
    if (useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    // Turning the flag off clears the tint entirely instead of restoring any earlier tint.
    setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Built once per view and reused afterwards, so later theme changes are not picked up.
    if (materialThemeColorsTintList == null) {
      int[][] states = enabledCheckedStates;
      int[] colors = new int[states.length];
      int baseColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
      int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
      // layer draws its second color over colorSurface at the given alpha: full
      // colorControlActivated when checked, colorOnSurface at 54% when unchecked, and 38% for both
      // disabled states.
      colors[0] = MaterialColors.layer(colorSurface, baseColor, 1f);
      colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
      colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      materialThemeColorsTintList = new ColorStateList(states, colors);
    }
    return materialThemeColorsTintList;
  }
}
