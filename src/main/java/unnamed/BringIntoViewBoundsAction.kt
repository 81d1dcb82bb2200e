package unnamed

// Computes the child's bounds, shifted by the scroll needed to bring them into view.
internal class BringIntoViewBoundsAction(private val holder: xc1, private val childCoordinates: qa8, private val boundsProvider: () -> kkc?) :
  () -> kkc? {
  /**
   * Returns null when no child bounds are available.
   */
  override fun invoke(): kkc? {
    val bounds = xc1.B0(holder, childCoordinates, boundsProvider)
    if (bounds != null) {
      val coordinates = holder.o
      // A zero v is taken to mean the parents are not placed yet.
      if (qq7.b(coordinates.v, qq7.b.getZero_YbymL2g())) {
        ym7.c("Expected BringIntoViewRequester to not be used before parents are placed.")
      }
      // Flipping the sign bit of both packed floats negates the scroll delta.
      val offset = coordinates.F0(bounds, coordinates.v) xor 0x8000000080000000UL.toLong()
      val newBounds = bounds.i(offset)
      return newBounds
    }
    return null
  }
}
