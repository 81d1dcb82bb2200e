/*
 * Drives an Animatable from two lifecycle callbacks: onStop starts the animation and onReady stops
 * it. kind chooses the route, with 0 calling the Animatable interface directly and any other value
 * going through a CompatAnimatedDrawable cast.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public final class AnimatableAction extends AppHelpers {
    public final Animatable animatable;
    public final int kind;

    public AnimatableAction(Animatable animatable, int kind) {
        this.kind = kind;
        this.animatable = animatable;
    }

    @Override
    public final void onStop() {
        // Any kind other than 0 needs the animatable to be a CompatAnimatedDrawable, or the cast
        // throws ClassCastException.
        switch (kind) {
            case 0:
                animatable.start();
                break;
            default:
                ((CompatAnimatedDrawable) animatable).start();
                break;
        }
    }

    @Override
    public final void onReady() {
        switch (kind) {
            case 0:
                animatable.stop();
                break;
            default:
                ((CompatAnimatedDrawable) animatable).stop();
                break;
        }
    }
}
