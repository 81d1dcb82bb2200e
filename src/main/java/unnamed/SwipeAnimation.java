/*
 * Animates one view holder's item view with a 0-to-1 ValueAnimator. When the run ends without
 * isCanceled set, it calls clearView on the owning ItemTouchHelper's k for the recovered holder.
 * The start coordinates, swipe direction, translation and progress are held in public fields.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

public final class SwipeAnimation implements Animator.AnimatorListener {
   public final ValueAnimator animator;
   public final ItemTouchHelper owner;
   public float translationX;
   public float translationY;
   public final androidx.recyclerview.widget.g viewHolderCallback;
   public boolean isCanceled;
   public boolean isEnded;
   public final int swipeDirection;
   public final androidx.recyclerview.widget.g viewHolder;
   public final float startX;
   public final float startY;
   public float animationProgress;

   public SwipeAnimation(final ItemTouchHelper owner, final androidx.recyclerview.widget.g viewHolder, int actionState, final int swipeDirection, float startX, float startY, final androidx.recyclerview.widget.g recoveredHolder) {
      this.owner = owner;
      this.viewHolderCallback = recoveredHolder;
      this.isCanceled = false;
      this.isEnded = false;
      this.swipeDirection = swipeDirection;
      this.viewHolder = viewHolder;
      this.startX = startX;
      this.startY = startY;
      ValueAnimator valueAnimator;
      // The animator targets the item view, reports updates to an AnimatorDispatchListener built
      // with this and 4, and reports lifecycle events to this object.
      this.animator = valueAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
      valueAnimator.addUpdateListener(new AnimatorDispatchListener(this, 4));
      valueAnimator.setTarget(viewHolder.itemView);
      valueAnimator.addListener(this);
      this.animationProgress = 0.0F;
   }

   public final void finishAnimation(Animator animation) {
      // This guard makes recycling be re-enabled only on the first call; isEnded stays true after
      // that.
      if (!this.isEnded) {
         this.viewHolder.setIsRecyclable(true);
      }

      this.isEnded = true;
   }

   @Override
   public final void onAnimationCancel(Animator animation) {
      // Android calls onAnimationEnd after onAnimationCancel, so a canceled run still reaches
      // finishAnimation; this method only pins progress at 1.
      this.animationProgress = 1.0F;
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      this.finishAnimation(animation);
      // isCanceled is only read here and is never set to true in this class. Clearing uses
      // viewHolderCallback, the recovered holder, while finishAnimation makes viewHolder
      // recyclable, so the two holders can differ.
      if (!this.isCanceled) {
         ItemTouchHelper helper;
         (helper = this.owner).k.clearView(helper.p, this.viewHolderCallback);
         androidx.recyclerview.widget.g holder;
         View itemView = (holder = this.viewHolderCallback).itemView;
         View selected;
         if ((selected = helper.u) == itemView) {
            helper.m(holder.itemView);
         }
      }

   }

   @Override
   public final void onAnimationRepeat(Animator animation) {
   }

   @Override
   public final void onAnimationStart(Animator animation) {
   }
}
