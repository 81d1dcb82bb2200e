/*
 * Applies each animation frame to the floating launcher, with animationType choosing what moves.
 * Type 0 reads the "x" and "y_with_margin" values. In article-only mode it first rewrites the FAB
 * view's constraint margins. In every mode it then stores x and y in fullLayoutParams and asks
 * LauncherManager to relayout. Any other type sets translationY on two views.
 */
package unnamed

import android.animation.ValueAnimator
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB

class FabAnimationListener(
    val owner: OverlayState,
    val animationType: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (animationType) {
            0 -> {
                val animatedX = valueAnimator.getAnimatedValue("x") as Float
                val animatedY = valueAnimator.getAnimatedValue("y_with_margin") as Float
                if (LauncherManager.isArticleOnlyMode()) {
                    owner.ownerView?.let {
                        val fabView = it.ownerView
                        val layoutParams = fabView.layoutParams as ConstraintParams
                        val verticalSide = owner.ownerView?.ownerView?.getFabsVisibility()?.verticalSide
                        // On the top side the y offset is measured up from bottomLimit. With
                        // bottomLimit 2000, y 300 and a dp(88) result of 264, the top margin is
                        // 1436.
                        if (verticalSide == MobilistenToggleFAB.VerticalSide.Top) {
                            layoutParams.topMargin =
                                LauncherManager.bottomLimit - animatedY.toInt() - DimensionUtils.dp(
                                    88
                                )
                            layoutParams.verticalBias = 0F
                            layoutParams.bottomMargin = 0
                        } else {
                            // Bias 1 pins the view to the bottom edge, so y is added on top of the
                            // preferred bottom margin.
                            layoutParams.verticalBias = 1F
                            layoutParams.topMargin = 0
                            layoutParams.bottomMargin = PreferenceStore.getPreferredBottomMargin() + animatedY.toInt()
                        }
                        // Bias 1 anchors the view to the end edge, so x becomes its distance from
                        // that edge.
                        layoutParams.horizontalBias = 1F
                        layoutParams.marginStart = 0
                        layoutParams.marginEnd = animatedX.toInt()
                        // Setting layoutParams again is what makes the view pick up the changed
                        // margins.
                        fabView.layoutParams = layoutParams
                    }
                    val veritcalSide = owner.ownerView?.ownerView?.getFabsVisibility()?.verticalSide
                        ?: MobilistenToggleFAB.VerticalSide.Top
                }
                // This runs whether or not article-only mode is on, so the stored position always
                // tracks the animation.
                owner.fullLayoutParams?.let {
                    it.x = animatedX.toInt()
                    it.y = animatedY.toInt()
                }

                LauncherManager.updateLauncherLayout(owner)
            }
            else -> {
                // Both views get the same single animated value, so they move together.
                owner.presenter?.ownerView?.translationY = valueAnimator.animatedValue as Float
                owner.ownerView?.ownerView?.translationY = valueAnimator.animatedValue as Float
            }
        }
    }
}
