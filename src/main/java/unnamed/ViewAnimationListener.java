package unnamed;

import android.animation.AnimatorListenerAdapter;

/**
 * End listener of a view's fade. Kind 1 is the sign-in screen's tour panel fading in: the panel is made visible
 * before the fade starts, so nothing is left to do at its end.
 */
public final class ViewAnimationListener extends AnimatorListenerAdapter {
    public final int kind;

    public ViewAnimationListener(int kind) {
        this.kind = kind;
    }
}
