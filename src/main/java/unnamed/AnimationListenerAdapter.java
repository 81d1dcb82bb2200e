/*
 * Supplies empty cancel and start animation callbacks for subclasses to override.
 */
package unnamed;

import android.view.View;

public abstract class AnimationListenerAdapter implements AnimatorCallbacks {
    @Override
    public void onAnimationCancel(View view) {
    }

    @Override
    public void onAnimationStart(View view) {
    }
}
