/*
 * Copies each animated Int value into the view's layout height and reassigns the layout params, so
 * the view is laid out again. All three kind branches do the same thing.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View

class HeightAnimationListener(
    private val kind: Int,
    private val view: View,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // animatedValue must be an Int, or the cast throws ClassCastException.
                val h = animation.animatedValue as Int
                val lp = view.layoutParams
                lp.height = h
                // Assigning the params back through setLayoutParams requests a new layout, which
                // changing the field alone would not do.
                view.layoutParams = lp
            }

            1 -> {
                val h = animation.animatedValue as Int
                val lp = view.layoutParams
                lp.height = h
                view.layoutParams = lp
            }

            else -> {
                val h = animation.animatedValue as Int
                val lp = view.layoutParams
                lp.height = h
                view.layoutParams = lp
            }
        }
    }
}
