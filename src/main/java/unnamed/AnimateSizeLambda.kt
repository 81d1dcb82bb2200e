/*
 * Animates the captured Animatable2 toward 1.0 with a reversing, repeated tween using
 * fast-out-linear-in easing.
 */
package unnamed

class AnimateSizeLambda(private val bigStartSize: Animatable2) : suspend (CoroutineScope2) -> Unit {
    override suspend fun invoke(scope: CoroutineScope2) {
        bigStartSize.animateTo(
            1.0f,
            ComposeUtils2.createAnimationSpec(
                3,
                TweenSpec2(500, 250, MotionTokens.fastOutLinearInEasing),
                RepeatMode2.Reverse
            )
        )
    }

}
