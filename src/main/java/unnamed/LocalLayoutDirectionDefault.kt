/*
 * Default value factory that never returns a direction and raises a CompositionLocals error
 * instead.
 */
package unnamed

internal object LocalLayoutDirectionDefault : () -> LayoutDirection {
    override fun invoke(): LayoutDirection {
        CompositionLocals.error("LocalLayoutDirection")
    }
}
