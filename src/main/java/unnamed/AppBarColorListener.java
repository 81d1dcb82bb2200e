/*
 * Drives a color animation on an AppBarLayout. On each frame it blends the default colors of
 * fromColors and toColors by the animated fraction and sets the result as the drawable's fill. It
 * also tints the status bar foreground when that foreground's original color equals targetTint,
 * and passes the same color to every lift-on-scroll listener registered on the app bar.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

public final class AppBarColorListener implements ValueAnimator.AnimatorUpdateListener {

  public final AppBarLayout appBar;
  public final ColorStateList fromColors;
  public final ColorStateList toColors;
  public final TintableDrawable drawable;
  public final Integer targetTint;

  public AppBarColorListener(
      AppBarLayout appBar,
      ColorStateList fromColors,
      ColorStateList toColors,
      TintableDrawable drawable,
      Integer targetTint) {
    this.appBar = appBar;
    this.fromColors = fromColors;
    this.toColors = toColors;
    this.drawable = drawable;
    this.targetTint = targetTint;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    ArrayList animationListeners = appBar.liftOnScrollListeners;
    // The animator must produce Float values; the cast unboxes one, and any other value type
    // throws ClassCastException.
    float fraction = (float) animator.getAnimatedValue();
    int color =
        ColorMath.blend(
            fromColors.getDefaultColor(),
            fraction,
            toColors.getDefaultColor());

    ColorStateList tintColor = ColorStateList.valueOf(color);
    drawable.setFillColor(tintColor);

    // Integer.equals returns false for a null targetTint, so with no target tint the status bar
    // foreground is never recolored.
    if (appBar.statusBarForeground != null && appBar.statusBarForegroundOriginalColor != null
            && appBar.statusBarForegroundOriginalColor.equals(targetTint)) {
      appBar.statusBarForeground.setTint(color);
    }

    if (!animationListeners.isEmpty()) {
      for (Object listener : animationListeners) {
        // Each lift-on-scroll listener gets the blended color while the drawable has a fill color.
        if (drawable.state.fillColor != null) {
          ((AppBarLayout.LiftOnScrollListener) listener).onUpdate(0f, color);
        }
      }
    }
  }
}
