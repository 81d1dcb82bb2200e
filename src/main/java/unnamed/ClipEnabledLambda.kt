/*
 * Sets layer clipping on only when disableClip is false and isEnabled() returns true.
 */
package unnamed

class ClipEnabledLambda(
    private val disableClip: Boolean,
    private val isEnabled: () -> Boolean
) : Function1<LayerScope, Unit> {
    override fun invoke(scope: LayerScope) {
        val clip = !disableClip && isEnabled()
        (scope as LayerScopeImpl).setClip(clip)
    }
}
