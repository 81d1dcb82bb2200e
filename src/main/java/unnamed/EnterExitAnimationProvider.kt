/*
 * Builds the transform for content changes: the new content fades in and scales up from 0.92 over
 * 220 ms after a 90 ms delay, while the old content fades out during those first 90 ms.
 */
package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith

object EnterExitAnimationProvider : Function1<AnimatedContentTransitionScope<*>, ContentTransform> {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform {
        return (fadeIn(tween(220, 90)) + scaleIn(tween(220, 90), 0.92f)) togetherWith
            fadeOut(tween(90))
    }
}
