/*
 * Stores each reported coordinates value, which may be null, into the shared anchorBounds holder.
 */
package unnamed

class AnchorBoundsCallback(private val anchorBounds: MutableStateHolder) : Function1<NodeCoordinates?, Unit> {
    override fun invoke(coordinates: NodeCoordinates?) {
        anchorBounds.value = coordinates
    }
}
