/*
 * A drawing callback that unpacks gradientStart and gradientEnd into bounds through
 * CommonUtils.unpackRectBySize and draws a shape there with the stored flags and stroke width.
 */
package unnamed

class DrawBehindFunction(
  val gradientStart: Long,
  val gradientEnd: Long,
  val useCenter: Boolean,
  val filled: Boolean,
  val closed: Boolean,
  val strokeWidth: Float,
) : (CanvasScope) -> Unit {
  override fun invoke(drawScope: CanvasScope) {
    val bounds = CommonUtils.unpackRectBySize(gradientStart, gradientEnd)
    drawScope.drawShape(
      useCenter,
      filled,
      closed,
      bounds,
      strokeWidth
    )
  }
}
