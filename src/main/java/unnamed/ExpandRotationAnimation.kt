/*
 * Suspending block that animates the rotation value to 0 when expanded and to 180 otherwise,
 * suspending until the animation ends.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

internal class ExpandRotationAnimation(
    private val animatableRotation: Animatable<Float, AnimationVector1D>,
    private val isExpanded: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        animatableRotation.animateTo(if (isExpanded) 0.0f else 180.0f)
    }
}
