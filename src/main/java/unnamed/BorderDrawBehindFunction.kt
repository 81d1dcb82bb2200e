/*
 * Draws a measured text label and, when showBorder is set, two rounded rectangles around it. The
 * text is measured against the drawing width, drawn in a color chosen from the background mode,
 * and offset by half the label height converted with toDp. The rectangle grows the drawing area on
 * each axis by half the label size plus three dp, and is shifted up and left by half that growth
 * so it stays centred on the area. The black rectangle uses borderStart and the white one
 * borderEnd, both with 8 dp corners.
 */
package unnamed

class BorderDrawBehindFunction(
    val measurer: SelectionScope,
    val text: String,
    val style: LabelTextStyle?,
    val background: BadgeBackground,
    val showBorder: Boolean,
    val borderStart: OutlineStyle?,
    val borderEnd: OutlineStyle?
) : (DrawingScope) -> Unit {

    // Sizes, offsets and corner radii are packed longs: x/width in the high 32 bits, y/height in the low 32 bits.
    // The last argument of the helper calls is their default-parameter mask.
    override fun invoke(scope: DrawingScope) {
        val constraints = ConstraintsFactory.create(
            Float.fromBits((scope.packedSize() shr 32).toInt()).toInt(), 0, 12
        )
        val textLayoutResult = SelectionScope.measure(measurer, text, style, constraints, 988)
        val labelSize = ToolStyles.labelSize
        val labelHeightBits = (labelSize and 0xffffffffL).toInt()
        val textOffset = scope.toDp(Float.fromBits(labelHeightBits) / 2f)

        // Empty text draws nothing at all, neither the label nor the border.
        if (text.isNotEmpty()) {
            // Only WithBackground uses the caller's color; Black uses black and any other mode an
            // unspecified color.
            val drawColor = when (background.mode) {
                BackgroundMode.WithBackground -> background.color
                BackgroundMode.Black -> ColorPalette.constants.getBlack_0d7_KjU()
                else -> ColorPalette.constants.getUnspecified_0d7_KjU()
            }
            CommonUtils.drawText(scope, textLayoutResult, drawColor, 0L, textOffset, 20)

            val spacing = 3f
            // Example: a label of 40 by 20 px, with 3 dp being 6 px, gives a box of 20 + 6 = 26 by
            // 10 + 6 = 16 px.
            val boxWidth = Float.fromBits((labelSize shr 32).toInt()) / 2f + scope.toPx(spacing)
            val boxHeight = Float.fromBits(labelHeightBits) / 2f + scope.toPx(spacing)
            val boxSize = (boxHeight.toRawBits().toLong() and 0xffffffffL) or (boxWidth.toRawBits().toLong() shl 32)

            val drawWidth = Float.fromBits((scope.packedSize() shr 32).toInt())
            val boxWidthBits = (boxSize shr 32).toInt()
            val rectWidth = Float.fromBits(boxWidthBits) + drawWidth
            val drawHeight = Float.fromBits((scope.packedSize() and 0xffffffffL).toInt())
            val boxHeightBits = (boxSize and 0xffffffffL).toInt()
            val rectHeight = Float.fromBits(boxHeightBits) + drawHeight
            val rectSize = (rectWidth.toRawBits().toLong() shl 32) or (rectHeight.toRawBits().toLong() and 0xffffffffL)

            // Shifting by half the growth leaves the same margin on both sides, so the enlarged
            // rectangle is centred on the drawing area.
            val left = -Float.fromBits(boxWidthBits) / 2f
            val top = -Float.fromBits(boxHeightBits) / 2f
            val topLeft = (top.toRawBits().toLong() and 0xffffffffL) or (left.toRawBits().toLong() shl 32)

            if (showBorder) {
                val palette = ColorPalette.constants
                val black = palette.getBlack_0d7_KjU()
                val cornerSize = 8f
                val outerCorner = scope.toPx(cornerSize)
                val outerRadius = (outerCorner.toRawBits().toLong() shl 32) or (outerCorner.toRawBits().toLong() and 0xffffffffL)
                // The white rectangle is drawn second over the same bounds, so it lies on top of
                // the black one.
                ScopeDrawing.drawRoundRect(scope, black, topLeft, rectSize, outerRadius, borderStart, 192)
                val white = palette.getWhite_0d7_KjU()
                val innerCorner = scope.toPx(cornerSize)
                ScopeDrawing.drawRoundRect(
                    scope, white, topLeft, rectSize,
                    (innerCorner.toRawBits().toLong() shl 32) or (innerCorner.toRawBits().toLong() and 0xffffffffL), borderEnd, 224
                )
            }
        }
    }

}
