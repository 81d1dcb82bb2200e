/*
 * Shrinks a view anchored at its bottom as back progress advances, and builds an animation that
 * returns it to full size. applyBackProgress maps interpolated progress to scales that remove at
 * most the configured pixel distances from width and height. createRestoreAnimator brings the view
 * back to scale 1 on both axes, and each direct child back to 1 on Y.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.salesiq.R;

public final class BottomContainerBackAnimator extends BackProgressAnimator {
    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public BottomContainerBackAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        // Both limits are absolute pixel distances; applyBackProgress divides them by the view's
        // current size to get a scale fraction.
        this.maxScaleXDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
    }

    /**
     * Returns an unstarted set; children are reset only on Y because applyBackProgress changes
     * only their Y scale.
     */
    public final AnimatorSet createRestoreAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        View view = this.view;
        Property property = View.SCALE_X;
        float[] values = {1.0f};
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(view, property, values);
        View view2 = this.view;
        float[] values2 = {1.0f};
        animatorSet.playTogether(objectAnimatorOfFloat, ObjectAnimator.ofFloat(view2, View.SCALE_Y, values2));
        View view3 = this.view;
        if (view3 instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view3;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                float[] values3 = {1.0f};
                animatorSet.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i), View.SCALE_Y, values3));
            }
        }
        animatorSet.setInterpolator(new DecelerateInterpolator2(1));
        return animatorSet;
    }

    public final void applyBackProgress(float f) {
        float interpolation = this.interpolator.getInterpolation(f);
        float width = this.view.getWidth();
        float height = this.view.getHeight();
        // A view with zero size (not laid out) is left untouched, which also keeps the divisions
        // below from dividing by zero.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // Example: a 1000 px wide view with a 20 px limit gives fA 0.02, so at interpolated
        // progress 0.5 the X scale becomes 0.99.
        float fA = this.maxScaleXDistance / width;
        float fA2 = this.maxScaleYDistance / height;
        float fA3 = MathUtils.lerp(0.0f, fA, interpolation);
        float fA4 = MathUtils.lerp(0.0f, fA2, interpolation);
        float f2 = 1.0f - fA3;
        float f3 = 1.0f - fA4;
        this.view.setScaleX(f2);
        // The pivot at the bottom edge keeps the container's bottom fixed while it shrinks toward
        // it.
        this.view.setPivotY(height);
        this.view.setScaleY(f3);
        View view = this.view;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                // -getTop() puts each child's pivot at the parent's top edge, in the child's own
                // coordinates.
                childAt.setPivotY(-childAt.getTop());
                float f4 = 0.0f;
                // The child's Y scale is scaleX divided by scaleY, so after the parent's Y scale
                // its effective vertical scale equals the parent's horizontal one; e.g. 0.99/0.98
                // ≈ 1.0102. With a parent Y scale of 0 the child stays at 1.
                if (f3 != 0.0f) {
                    f4 = f2 / f3;
                }
                float f5 = 1.0f;
                if (f3 != 0.0f) {
                    f5 = f4;
                }
                childAt.setScaleY(f5);
            }
        }
    }
}
