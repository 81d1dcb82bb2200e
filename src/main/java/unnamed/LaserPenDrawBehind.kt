/*
 * Draw callback that paints fading laser trails, then the stroke currently being drawn. Each trail
 * uses its own stroke and its current alpha. The live stroke uses the current color, path and the
 * given width, and is drawn only while the pointer has a value and the laser pen is the active
 * tool. Drawing trails first puts the live stroke on top.
 */
package unnamed

class LaserPenDrawBehind(
    val trails: LaserTrailList,
    val pointerState: ika<*>,
    val penConfig: ToolState,
    val colorState: qje<*>,
    val penStyleState: ika<*>,
    val strokeWidth: Float
) : (k35) -> Unit {
    override fun invoke(drawScope: k35) {

        trails.forEach { trail: LaserTrailPoint ->
            val alpha = (trail.alphaState.value as Number).toFloat()

            // Trails whose alpha has reached 0 or below are skipped rather than drawn invisibly.
            if (alpha > 0f) {
                CoroutineLauncher.drawLaserStroke(
                    drawScope,
                    color = trail.stroke.color,
                    path = trail.stroke.path,
                    strokeWidth = trail.stroke.width,
                    alpha = alpha
                )
            }
        }

        // Opacity is a percentage, so an opacity of 80 draws with alpha 0.8.
        if (pointerState.value != null &&
            penConfig.toolType == PenType.LaserPen
        ) {
            CoroutineLauncher.drawLaserStroke(
                drawScope,
                color = ((colorState.value) as ColorValue2).value,
                path = (penStyleState.value as DrawScope2),
                strokeWidth = strokeWidth,
                alpha = penConfig.opacity / 100f
            )
        }
    }
}
