/*
 * Animates progress to 0 four times, restarting each time, with a tween duration that is partly
 * randomized on each call.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.random.Random

class ProgressLoadingLambda(
    private val progress: Animatable2,
    private val loadingTime: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {

    progress.animateTo(
        targetValue       = 0.0f,
        animationSpec     = AnimationSpecFactory.createRepeatableState(
            AnimationSpecFactory.createTween(
                durationMillis = (loadingTime * 0.575).toInt() + (Random.nextInt(5) * 50),
                easing         = EasingDefaults.defaultSpacing
            ),
            RepeatMode.Restart,
            4
        )
    )
    }
}
