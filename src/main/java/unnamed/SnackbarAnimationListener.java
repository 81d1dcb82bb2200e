/*
 * Animator listener tied to one TransientBottomBar, with an integer type that decides what it
 * does. When the animation ends, types 0 and 2 call onViewHidden, and type 1 and every other value
 * call onViewShown. When it starts, type 1 fades the bar's message and visible action in, type 2
 * fades them out, and any other type falls back to the adapter's behaviour.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarAnimationListener extends AnimatorListenerAdapter {
    public final int animationType;
    public final TransientBottomBar transientBar;

    public SnackbarAnimationListener(TransientBottomBar transientBottomBar, int i) {
        this.animationType = i;
        this.transientBar = transientBottomBar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Any type other than 0, 1 or 2 is treated like 1 and reports the bar as shown.
        switch (this.animationType) {
            case 0:
                this.transientBar.onViewHidden();
                return;
            case 1:
                this.transientBar.onViewShown();
                return;
            case 2:
                this.transientBar.onViewHidden();
                return;
            default:
                this.transientBar.onViewShown();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.animationType) {
            // Fade-in runs for fadeInDuration and is delayed so that it ends with the bar
            // animation. For example, with animationDuration 250 and fadeInDuration 150, the start
            // delay is 100 and the fade ends at 250. If fadeInDuration is larger, the delay comes
            // out negative.
            case 1: {
                TransientBottomBar bar = this.transientBar;
                ContentCallback contentCallback = bar.contentCallback;
                int animationDuration = bar.animationDuration;
                int fadeInDuration = bar.fadeInDuration;
                // This cast needs the bar's contentCallback to be a SnackbarContentLayout, or it
                // throws ClassCastException.
                SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) contentCallback;
                // Alpha is set to 0 before the animation starts, so the fade begins from fully
                // transparent even during the start delay.
                snackbarContentLayout.messageView.setAlpha(0.0f);
                long duration = fadeInDuration;
                long startDelay = animationDuration - fadeInDuration;
                snackbarContentLayout.messageView.animate().alpha(1.0f).setDuration(duration).setInterpolator(snackbarContentLayout.contentInterpolator).setStartDelay(startDelay).start();
                // A visibility value of 0 is View.VISIBLE. A hidden or gone action view is not
                // faded and keeps its current alpha.
                if (snackbarContentLayout.actionView.getVisibility() == 0) {
                    snackbarContentLayout.actionView.setAlpha(0.0f);
                    snackbarContentLayout.actionView.animate().alpha(1.0f).setDuration(duration).setInterpolator(snackbarContentLayout.contentInterpolator).setStartDelay(startDelay).start();
                    return;
                }
                return;
            }
            // Fade-out starts at once, with delay 0, and lasts fadeOutDuration.
            case 2: {
                TransientBottomBar bar = this.transientBar;
                ContentCallback contentCallback = bar.contentCallback;
                int fadeOutDuration = bar.fadeOutDuration;
                SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) contentCallback;
                // Opacity is reset to 1 first, so the fade always starts from fully opaque.
                snackbarContentLayout.messageView.setAlpha(1.0f);
                long duration = fadeOutDuration;
                long startDelay = 0;
                snackbarContentLayout.messageView.animate().alpha(0.0f).setDuration(duration).setInterpolator(snackbarContentLayout.contentInterpolator).setStartDelay(startDelay).start();
                if (snackbarContentLayout.actionView.getVisibility() == 0) {
                    snackbarContentLayout.actionView.setAlpha(1.0f);
                    snackbarContentLayout.actionView.animate().alpha(0.0f).setDuration(duration).setInterpolator(snackbarContentLayout.contentInterpolator).setStartDelay(startDelay).start();
                    return;
                }
                return;
            }
            default:
                // Types other than 1 and 2 do no extra work when the animation starts.
                super.onAnimationStart(animator);
                return;
        }
    }

    // The second argument is ignored; the third selects the animation type.
    public SnackbarAnimationListener(TransientBottomBar transientBottomBar, int i, int animationType) {
        this.animationType = animationType;
        this.transientBar = transientBottomBar;
    }
}
