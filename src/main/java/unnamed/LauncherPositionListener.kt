/*
 * Runs when the launcher's drag animation finishes and applies its final position. In article-only
 * mode it moves the FAB by editing its ConstraintLayout params and hides the launcher view. After
 * that it handles landscape and saves the position. Only onAnimationEnd does any work.
 */
package unnamed

import android.animation.Animator
import android.content.res.Configuration
import android.view.View
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Ref

class LauncherPositionListener(
    val owner: OverlayState,
    val positionRef: Ref.FloatRef,
    val showOnEnd: Boolean,
    val fabPosition: MobilistenToggleFAB.c,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        val from = positionRef.element.toInt()
        // to is only logged. For example, with screenHeight 2000, a position of 300 and dpToPx(88)
        // equal to 264, it gives 1436.
        val to = (LauncherManager.screenHeight - positionRef.element.toInt() - DimensionUtils.dpToPx(88))
        LiveChatUtil.log("LauncherPos onEnd ${positionRef.element} $to")
        if (LauncherManager.isArticleOnlyMode) {
            owner.overlayOwner?.let {
                val lp = it.fabView.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                // When the FAB is at the top, it is pinned with bias 0 and a top margin measured
                // down from bottomLimit. Otherwise it is pinned to the bottom, with the position
                // plus the bottom inset as its margin.
                if (it.fabView.fabsVisibility?.m == MobilistenToggleFAB.c.Top) {
                    lp.topMargin = LauncherManager.bottomLimit - positionRef.element.toInt() - DimensionUtils.dpToPx(88)
                    lp.verticalBias = 0f
                    lp.bottomMargin = 0
                } else {
                    lp.verticalBias = 1f
                    lp.topMargin = 0
                    lp.bottomMargin = positionRef.element.toInt() + PreferenceStore.getBottomInset()
                }
                // When showOnEnd is true the bias is 0, and when it is false the bias is 1.
                lp.horizontalBias = if (showOnEnd) 0f else 1f
                // The changed params are assigned back to the view so that it lays out again with
                // them.
                it.fabView.layoutParams = lp
            }
            LauncherManager.currentLauncher?.overlayOwner?.launcherView?.visibility = View.GONE
        }
        if (LauncherManager.getApplication().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            PreferenceStore.handleLandscape()
        }
        // Saves the truncated position from, with showOnEnd inverted, plus the FAB position.
        PreferenceStore.updateLauncherPosition(from, !showOnEnd, fabPosition)
        LiveChatUtil.log("LauncherPos AnimationEnd")
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
