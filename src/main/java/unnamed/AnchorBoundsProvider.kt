/*
 * Supplies the anchor coordinates on demand, reading the holder afresh on every call.
 */
package unnamed

class AnchorBoundsProvider(
  private val anchorBounds: ika<NodeCoordinates>
) : () -> NodeCoordinates {
  override fun invoke(): NodeCoordinates = anchorBounds.value
}
