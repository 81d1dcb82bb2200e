/*
 * Picks one of seven behaviours by mode, using the three floats as inputs. Modes 0 and 5 and any
 * other value compute an IntOffset from a Density2 argument, with x in the upper 32 bits and y in
 * the lower 32. Modes 1 to 4 treat the argument as a DrawScope2, scale the canvas about its centre
 * by offsetX and draw a sizeX by sizeY corner tick at one corner, returning Unit.
 */
package unnamed

class CornerOffsetLambda(
    val mode: Int,
    val offsetX: Float,
    val sizeX: Float,
    val sizeY: Float
) : Function1<Any, Any> {

    /**
     * The argument must be a Density2 for the offset modes and a DrawScope2 for the drawing modes,
     * or the cast throws ClassCastException.
     */
    override fun invoke(density: Any): Any {
        return when (mode) {
            0 -> {
                val density = density as Density2
                // Centres a span of width sizeX on offsetX and puts y at sizeY: offsetX 100, sizeX
                // 40 and sizeY 10 give x 80 and y 10.
                val x = (offsetX - sizeX / 2).toInt()
                IntOffset((x.toLong() shl 32) or (sizeY.toInt().toLong() and 0xffffffffL))
            }
            1 -> {
                val scale = offsetX
                val width = sizeX
                val height = sizeY
                val drawScope = density as DrawScope2
                val drawContext = drawScope.getDrawContext()
                val previousSize = drawContext.getSize()
                // The save comes before scaling, and the finally block below runs with the size
                // captured above even if drawing throws.
                drawContext.getCanvas().save()
                try {
                    val transform = drawContext.transform as DrawTransform2
                    // Scales by offsetX about the centre of the current draw size, so 0.5 on a 100
                    // by 100 area pulls drawing toward 50, 50.
                    transform.scale(scale, scale, SizeUtils.center((transform.drawContext as DrawContext2).getSize()))
                    ComposeHelpers.drawCornerTick(
                        drawScope,
                        EdgePosition.TopLeft,
                        width,
                        height
                    )
                } finally {
                    DrawContextUtils.restoreTransform(drawContext, previousSize)
                }
                Unit
            }

            2 -> {
                val scale = offsetX
                val width = sizeX
                val height = sizeY
                val drawScope = density as DrawScope2
                val drawContext = drawScope.getDrawContext()
                val previousSize = drawContext.getSize()
                drawContext.getCanvas().save()
                try {
                    val transform = drawContext.transform as DrawTransform2
                    transform.scale(scale, scale, SizeUtils.center((transform.drawContext as DrawContext2).getSize()))
                    ComposeHelpers.drawCornerTick(
                        drawScope,
                        EdgePosition.TopRight,
                        width,
                        height
                    )
                } finally {
                    DrawContextUtils.restoreTransform(drawContext, previousSize)
                }
                Unit
            }

            3 -> {
                val scale = offsetX
                val width = sizeX
                val height = sizeY
                val drawScope = density as DrawScope2
                val drawContext = drawScope.getDrawContext()
                val previousSize = drawContext.getSize()
                drawContext.getCanvas().save()
                try {
                    val transform = drawContext.transform as DrawTransform2
                    transform.scale(scale, scale, SizeUtils.center((transform.drawContext as DrawContext2).getSize()))
                    ComposeHelpers.drawCornerTick(
                        drawScope,
                        EdgePosition.BottomLeft,
                        width,
                        height
                    )
                } finally {
                    DrawContextUtils.restoreTransform(drawContext, previousSize)
                }
                Unit
            }

            4 -> {
                val scale = offsetX
                val width = sizeX
                val height = sizeY
                val drawScope = density as DrawScope2
                val drawContext = drawScope.getDrawContext()
                val previousSize = drawContext.getSize()
                drawContext.getCanvas().save()
                try {
                    val transform = drawContext.transform as DrawTransform2
                    transform.scale(scale, scale, SizeUtils.center((transform.drawContext as DrawContext2).getSize()))
                    ComposeHelpers.drawCornerTick(
                        drawScope,
                        EdgePosition.BottomRight,
                        width,
                        height
                    )
                } finally {
                    DrawContextUtils.restoreTransform(drawContext, previousSize)
                }
                Unit
            }

            // Keeps x at offsetX and sets y to sizeX less half of sizeY: offsetX 10, sizeX 30 and
            // sizeY 8 give 10 and 26.
            5 -> {
                val density = density as Density2
                val x = offsetX.toInt()
                val y = (sizeX - sizeY / 2).toInt()
                IntOffset((x.toLong() shl 32) or (y.toLong() and 0xffffffffL))
            }

            else -> {
                val offsetDensity = density as Density2
                val half = 2f
                // Here sizeX and sizeY pass through toPx while offsetX is used as is; with offsetX
                // 200, and if toPx gives 48 for sizeX and 16 for sizeY, x is 100 minus 24, so 76.
                val x = (offsetX / half - offsetDensity.toPx(sizeX) / half).toInt()
                // y is negative here, minus 16 minus 24 giving -40, so the 32-bit mask below is
                // what keeps its sign bits out of the x half.
                val y = (-offsetDensity.toPx(sizeY) - offsetDensity.toPx(sizeX) / half).toInt()
                IntOffset((x.toLong() shl 32) or (y.toLong() and 0xffffffffL))
            }
        }
    }
}
