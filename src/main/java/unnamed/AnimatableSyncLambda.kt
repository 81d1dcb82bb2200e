/*
 * Copies sourceFrame's x1, y1, x2 and y2 onto the animator and then calls animate(), so animate()
 * sees all four new values.
 */
package unnamed

class AnimatableSyncLambda(
    private val `$animatable`: InteractionAnimator,
    private val `$sourceFrame`: FloatQuad
) : suspend (qv3) -> Unit {
    override suspend fun invoke(`this$launch`: qv3) {
        `$animatable`.x1 = `$sourceFrame`.x1
        `$animatable`.y1 = `$sourceFrame`.y1
        `$animatable`.x2 = `$sourceFrame`.x2
        `$animatable`.y2 = `$sourceFrame`.y2
        `$animatable`.animate()
    }
}
