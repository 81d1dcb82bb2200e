/*
 * Suspending callback that animates the stored animatable to its stored target; the passed
 * coroutine scope is not used.
 */
package unnamed

class AnimateInteractionLambda(
    private val animatable: Animatable<AnimationTarget2, *>,
    private val targetInteraction: AnimationTarget2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(targetInteraction)
    }
}
