/*
 * Starts an entry animation on an AnimatedPanel when run. Mode 0 plays the panel's show animator;
 * any other mode first pushes the view down and then plays the slide-up animator.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.view.View;

public final class AnimatorStarter implements Runnable {
    public final int mode;
    public final AnimatedPanel host;

    public AnimatorStarter(final AnimatedPanel host, final int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                final AnimatedPanel host = this.host;
                final View panelView = host.view;
                // The view is moved down by its own height so the slide starts just below its
                // resting place; a 300px-tall panel starts at translationY 300. The end listener
                // gets code 2 here and code 0 in case 0.
                panelView.setTranslationY(panelView.getHeight());
                final AnimatorSet slideAnimator = host.createSlideUpAnimator(true);
                slideAnimator.addListener(new AnimatorEndListener(host, 2));
                slideAnimator.start();
                return;
            }
            case 0: {
                final AnimatedPanel host2 = this.host;
                final AnimatorSet showAnimator = host2.createShowAnimator(true);
                showAnimator.addListener(new AnimatorEndListener(host2, 0));
                showAnimator.start();
                return;
            }
        }
    }
}
