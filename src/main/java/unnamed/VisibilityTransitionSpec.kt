/*
 * Picks a float animation spec for a Boolean visibility transition inside a composition. Showing
 * gets a tween of 120 with easing e95.b, and anything else gets a tween of 1 after a 74 ms delay.
 */
package unnamed

import kotlin.jvm.functions.Function3

object VisibilityTransitionSpec :
    Function3<TransitionSegment<Boolean>, Composer, Int, FiniteAnimationSpec<Float>> {
    override fun invoke(
        segment: TransitionSegment<Boolean>,
        composer: Composer,
        changed: Int,
    ): FiniteAnimationSpec<Float> {
        val composerImpl = composer as ComposerImpl
        composerImpl.W(-800950068)
        // Only false to true counts as showing. Every other segment, including true to false,
        // takes the delayed branch.
        val spec = if (segment.isTransitioningTo(false, true)) {
            ComposeUtils2.createTween(120, easing = e95.b)
        } else {
            ComposeUtils2.createTween(1, delayMillis = 74)
        }
        composerImpl.p(false)
        return spec
    }
}
