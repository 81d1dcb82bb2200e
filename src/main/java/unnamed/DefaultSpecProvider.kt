/*
 * A function object with no parameters that returns SurfaceSupport.tierThreeSpec each time it is
 * invoked.
 */
package unnamed

object DefaultSpecProvider : () -> ProviderBundle {
    override fun invoke(): ProviderBundle {
        return SurfaceSupport.tierThreeSpec
    }
}
