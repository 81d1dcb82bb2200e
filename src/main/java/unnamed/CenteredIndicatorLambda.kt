/*
 * Draws a circle in the given color at offset, with a radius of half of indicatorSize in pixels.
 */
package unnamed

object CenteredIndicatorLambda: Function3<DrawingScope, PointOffset, ColorValue2, Unit> {
    override fun invoke(drawScope: DrawingScope, offset: PointOffset, color: ColorValue2) {
        DrawScopeHelper.drawCircle(drawScope, color, drawScope.toPx(ComposeComponents.indicatorSize) / 2f, offset)
    }
}
