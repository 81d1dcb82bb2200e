/*
 * Animates the held Animatable2 to offsetX with a 350-millisecond tween created by
 * AnimationSpecFactory.
 */
package unnamed

class OffsetAnimationLambda2(
    private val anim: Animatable2,
    private val offsetX: Int
) : suspend (qv3) -> Unit {
    override suspend operator fun invoke(scope: qv3) {
        anim.animateTo(
            targetValue = offsetX,
            animationSpec = AnimationSpecFactory.createTween(
                durationMillis = 350
            )
        )
    }
}
