/*
 * Applies each animation frame to the view or helper chosen by kind, writing the animated value or
 * fraction into it. Kinds 1 to 11 are handled here. Every other kind goes to a new
 * AnimatorUpdateDispatcher with the same target and kind. No state is kept between frames.
 */
package unnamed

import android.animation.ValueAnimator
import androidx.core.graphics.ColorUtils
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.camera.view.ScreenFlashView
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.zoho.zsiqavlibrary.av.domain.useCase.RingingValueUseCase

/**
 * The kinds of the merged listener AnimatorUpdateDispatcher that no file of the start set
 * constructs; any other kind is AnimatorUpdateDispatcher's.
 */
class AnimatorUpdateDispatcherRest(
    val target: Any?,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1 -> {
                val holder = target as TagsViewHolder
                holder.tagsSection.setBackgroundColor(animation.animatedValue as Int)
            }
            // Writes the animated float into F and invalidates the view with a.
            2 -> {
                val view = target as DefaultTimeBar
                view.F = animation.animatedValue as Float
                view.invalidate(view.a)
            }
            // Same steps as kind 2, for the media3 DefaultTimeBar class.
            3 -> {
                val view = target as androidx.media3.ui.DefaultTimeBar
                view.F = animation.animatedValue as Float
                view.invalidate(view.a)
            }
            // Fades the scrim alpha out as the animation advances.
            4 -> {
                val drawerLayout = target as DrawerLayout
                // setAlphaComponent keeps the fixed base color's RGB and replaces only its alpha.
                // The new alpha is the result of CoverageKey.mustBePositive on shadowAlpha, the
                // animated fraction and 0.
                drawerLayout.setScrimColor(
                    ColorUtils.setAlphaComponent(
                        -1728053248,
                        CoverageKey.mustBePositive(ColorConstants.shadowAlpha, animation.animatedFraction, 0),
                    )
                )
            }
            5 -> {
                val state = target as AnimatedAlphaHolder
                val value = animation.animatedValue as Float
                state.fadingView.alpha = value
            }
            6 -> {
                val helper = target as CardCheckedIconHelper
                val value = animation.animatedValue as Float
                // Maps 0–1 progress onto the 0–255 alpha, truncated by toInt, so 0.5 gives 127.
                // The raw progress is also stored on the helper.
                helper.checkedIcon.setAlpha((255.0f * value).toInt())
                helper.checkedAnimationProgress = value
            }
            // Re-applies the current bounds with the animated corner radius.
            7 -> {
                val layout = target as ClippableRoundedCornerLayout
                val radius = animation.animatedValue as Float
                layout.a(layout.left, layout.top, layout.right, layout.bottom, radius)
            }
            8 -> {
                val imageView = target as ImageView?
                val progress = animation.animatedValue as Float
                // A null view or drawable makes the safe calls skip this frame. Otherwise the
                // alpha is progress times 255, truncated, so 0.5 gives 127.
                val drawable: Drawable? = imageView?.drawable
                drawable?.setAlpha((progress * 255).toInt())
                imageView?.setImageDrawable(drawable)
            }
            9 -> {
                RingingValueUseCase.a(target as RingingValueUseCase, animation)
            }
            10 -> {
                val view = target as ScreenFlashView
                // The value is logged on every frame before it becomes the view's alpha.
                CameraLog.debug("ScreenFlashView", "animateToFullOpacity: value = ${animation.animatedValue as Float}")
                view.alpha = animation.animatedValue as Float
            }
            11 -> {
                val op = target as ProgressTarget
                op.setProgress(animation.animatedValue as Float)
            }
            else -> AnimatorUpdateDispatcher(target, kind).onAnimationUpdate(animation)
        }
    }
}
