/*
 * Registers an animation with its infinite transition when the effect starts. It flags that the
 * transition must refresh its children, then returns a cleanup result bound to the same transition
 * and animation.
 */
package unnamed

class AnimateValueLambda(
    private val animateValue: InfiniteTransition,
    private val transitionAnimation: InfiniteTransition.TransitionAnimationState<*, *>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val transition = animateValue
        val animation = transitionAnimation
        transition.animations.add(animation)
        transition.refreshChildNeeded = true
        val cleanupTransition = animateValue
        val cleanupAnimation = transitionAnimation
        return CleanupTask(3, cleanupTransition, cleanupAnimation)
    }
}
