package unnamed

/**
 * Supplies the default float spec inside its own composer group.
 */
object DefaultSpecLambda2 : Function3<AnimationScope3, ComposerApi, Int, FloatSpec> {
    override fun invoke(scope: AnimationScope3, composer: ComposerApi, int: Int): FloatSpec {
        (composer as ComposerImpl).startGroup(-439090190)
        val spec = AnimationSpecFactory.createDefaultFloatSpec(0.0f, 0.0f, null, 7)
        (composer as ComposerImpl).end(false)
        return spec
    }
}
