/*
 * Listener for one RecyclerView item move animation: it tells the host when the move starts,
 * clears translation on cancel, and on end detaches itself, reports the finish, removes the holder
 * from the host's running moves and lets the host check whether all animations have finished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class MoveAnimatorListener extends AnimatorListenerAdapter {
    public final ItemMoveAnimator animationHost;
    public final int deltaX;
    public final int deltaY;
    public final androidx.recyclerview.widget.g holder;
    public final View itemView;
    public final ViewPropertyAnimator animator;

    public MoveAnimatorListener(ItemMoveAnimator itemMoveAnimator, androidx.recyclerview.widget.g viewHolder, int deltaX, View itemView, int deltaY, ViewPropertyAnimator viewPropertyAnimator) {
        super();
        this.animationHost = itemMoveAnimator;
        this.holder = viewHolder;
        this.deltaX = deltaX;
        this.itemView = itemView;
        this.deltaY = deltaY;
        this.animator = viewPropertyAnimator;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Only axes that were animated are reset, so an untouched axis keeps any translation it
        // had.
        if (this.deltaX != 0) {
            this.itemView.setTranslationX(0.0f);
        }
        if (this.deltaY != 0) {
            this.itemView.setTranslationY(0.0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Detaching first keeps the view's reused ViewPropertyAnimator from calling this listener
        // for later animations on the same view.
        this.animator.setListener(null);
        ItemMoveAnimator host = this.animationHost;
        androidx.recyclerview.widget.g viewHolder = this.holder;
        host.dispatchMoveFinished(viewHolder);
        host.mMoveAnimations.remove(viewHolder);
        // Runs after removal so the finished move no longer counts as running; Animator also calls
        // onAnimationEnd after a cancel, so this cleanup runs then too.
        host.dispatchFinishedWhenDone();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        animationHost.dispatchMoveStarting(holder);
    }
}
