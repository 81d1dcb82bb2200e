/*
 * Applies one frame of a launcher expand animation. It reads the animator's named values and
 * writes them into the overlay window's layout params, the launcher button's constraint margins
 * and the size of each floating action button, then relayouts through LauncherManager. The
 * animator must carry the keys x, x1, y and launcher_size. When the window reaches targetY at a
 * matching x, it schedules SwitchRunnable, runs onEnd and, unless animateFab is set, resets
 * elevations.
 */
package unnamed

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.livechat.android.ui.customviews.SalesIQFloatingActionButton

internal class FabExpandAnimatorListener(
    targetView: LauncherDragListener,
    windowHolder: OverlayState,
    buttons: ArrayList<SalesIQFloatingActionButton>,
    targetY: Int,
    targetX: Int,
    onEnd: () -> Unit,
    animateFab: Boolean
) : ValueAnimator.AnimatorUpdateListener {

    private val buttons = buttons
    private val animateFab = animateFab
    private val dialogHost = targetView
    private val targetY = targetY
    private val onEnd = onEnd
    private val targetX = targetX
    private val windowHolder = windowHolder

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val launcherDragListener = dialogHost
        // The drag listener is marked as animating on every frame, and nothing in this listener
        // clears the flag.
        launcherDragListener.isAnimating = true
        // Article-only mode takes the window x from the x1 key and other modes take it from x,
        // while y always comes from y.
        val isArticleOnlyMode = LauncherManager.isArticleOnlyMode()
        if (isArticleOnlyMode) {
            val windowParams = windowHolder.fullLayoutParams
            if (windowParams != null) {
                windowParams.x = valueAnimator.getAnimatedValue("x1") as Int
            }
        } else {
            val windowParams = windowHolder.fullLayoutParams
            if (windowParams != null) {
                windowParams.x = valueAnimator.getAnimatedValue("x") as Int
            }
        }
        val windowParams = windowHolder.fullLayoutParams
        if (windowParams != null) {
            windowParams.y = valueAnimator.getAnimatedValue("y") as Int
        }
        // In article-only mode the launcher button is also placed by margins: the bottom margin
        // follows y, the end margin follows x and the start margin is zeroed.
        val isArticleOnlyMode2 = LauncherManager.isArticleOnlyMode()
        if (isArticleOnlyMode2) {
            val overlayOwner = windowHolder.overlayOwner
            val launcherButton = overlayOwner?.launcherButton
            if (launcherButton != null) {
                val layoutParams = overlayOwner?.launcherButton?.layoutParams
                var constraintParams: ConstraintLayout.LayoutParams? = layoutParams as? ConstraintLayout.LayoutParams
                if (constraintParams != null) {
                    constraintParams.bottomMargin = valueAnimator.getAnimatedValue("y") as Int
                    constraintParams.E = 1.0f
                    constraintParams.setMarginStart(0)
                    constraintParams.setMarginEnd(valueAnimator.getAnimatedValue("x") as Int)
                } else {
                    constraintParams = null
                }
                launcherButton.setLayoutParams(constraintParams)
            }
        }
        // Each floating action button gets the same launcher_size, both in its layout params and
        // as its custom size.
        val animatedValue = valueAnimator.getAnimatedValue("launcher_size") as Int
        val arrayList = buttons
        val iterator = arrayList.iterator()
        while (iterator.hasNext()) {
            val salesIQFloatingActionButton = iterator.next() as SalesIQFloatingActionButton
            val layoutParams2 = salesIQFloatingActionButton.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams2.P = animatedValue
            salesIQFloatingActionButton.setLayoutParams(layoutParams2)
            salesIQFloatingActionButton.setCustomSize(animatedValue)
        }
        LauncherManager.updateLauncherLayout(windowHolder)
        val finalParams = windowHolder.fullLayoutParams
        // Finish once the launcher has reached its target position
        if (finalParams != null && finalParams.y == targetY) {
            val x = finalParams.x
            // For example, with targetY 400 and targetX 0, a frame at y 400 and x 30 finishes only
            // if the current x1 is also 30. Otherwise it returns and waits for a later frame.
            if (x != targetX) {
                val targetX1 = valueAnimator.getAnimatedValue("x1") as Int
                if (x != targetX1) {
                    return
                }
            }
            val overlayOwner2 = windowHolder.overlayOwner
            if (overlayOwner2 != null) {
                val view = overlayOwner2.rootView
                if (view != null) {
                    // SwitchRunnable with 12 runs on the overlay root view 300 ms later, after
                    // onEnd has already run.
                    view.postDelayed(SwitchRunnable(launcherDragListener, 12), 300)
                }
            }
            onEnd.invoke()
            // setElevation takes pixels, so 2f and 6f are raw pixel values while the launcher and
            // base FAB values are converted from dp.
            if (!animateFab) {
                val floatingActionButton = windowHolder.viewHolder?.floatingActionButton
                if (floatingActionButton != null) {
                    floatingActionButton.setElevation(2f)
                }
                val launcherButton = windowHolder.overlayOwner?.launcherButton
                if (launcherButton != null) {
                    launcherButton.setElevation(DimensionUtils.dpToPx(6))
                }
                val baseFab = windowHolder.overlayOwner?.launcherButton?.getBaseFab()
                if (baseFab != null) {
                    baseFab.setElevation(DimensionUtils.dpToPx(2))
                }
                val rootView = windowHolder.viewHolder?.rootView
                if (rootView != null) {
                    rootView.setElevation(6f)
                }
            }
        }
    }
}
