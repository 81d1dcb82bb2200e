/*
 * Suspend function object that, when launched in a coroutine, animates the ripple state's alpha
 * toward the target value with the given spec.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import kotlinx.coroutines.CoroutineScope

internal class AlphaAnimationCoroutine(
    private val rippleState: RippleState,
    private val targetAlpha: Float,
    private val incomingAnimationSpec: AnimationSpec<Float>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        rippleState.alpha.animateTo(targetAlpha, incomingAnimationSpec)
    }

}
