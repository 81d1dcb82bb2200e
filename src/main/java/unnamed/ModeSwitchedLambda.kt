/*
 * A single lambda class whose behaviour is chosen by mode. Modes 0, 2, 3, 4 and the default return
 * a PackedIntOffset, with one integer in the high 32 bits of a Long and one in the low 32 bits.
 * Mode 1 registers grid items on a scope, and mode 5 draws a dashed white vertical line. size
 * feeds every branch.
 */
package unnamed

class ModeSwitchedLambda(
    @JvmField val size: Float,
    @JvmField val mode: Int
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val mode = this.mode
        val s = size
        return when (mode) {
            0 -> {
                // Example: size 10 gives -5 in both halves; the mask strips the sign-extension
                // bits so the low half holds only -5's 32 bits.
                val centerOffset = (-((s / 2).toInt())).toLong()
                PackedIntOffset((centerOffset and 0xffffffffL) or (centerOffset shl 32))
            }
            1 -> {
                // Adds one interval covering all GridItems.entries, keyed by ItemKeyLambda and
                // filled by ItemGridLambda using size.
                val scope = p1 as GridScope
                val holder = GridItems.entries
                val keyBlock = OffsetAnimationLambda
                val count = holder.size

                val keyLambda = ItemKeyLambda(keyBlock, holder)

                val itemProvider = ItemGridLambda(holder, s)

                val composableLambda = PlaybackMarker(itemProvider, true, 699646206)

                (scope as SlotTable).intervals.addInterval(
                    count, KeyedTypeHolder(SlotTable.defaultSpan, keyLambda, composableLambda)
                )

                Unit
            }
            2 -> {
                // This halves the negated float before truncating, while mode 0 truncates first;
                // both round toward zero, so size 9 gives -4 either way.
                val centerOffset = (-s / 2).toInt().toLong()
                PackedIntOffset((centerOffset and 0xffffffffL) or (centerOffset shl 32))
            }
            3 -> {
                // size goes in the high half and zero in the low half; mode 4 does the reverse,
                // masking off the sign bits.
                PackedIntOffset((s.toInt().toLong() shl 32) or (0L and 0xffffffffL))
            }
            4 -> {
                PackedIntOffset((0L shl 32) or (s.toInt().toLong() and 0xffffffffL))
            }
            5 -> {
                val drawScope = p1 as DrawScope
                val color = ColorValue.White

                // The line sits at half of size in pixels, for example size 4 at density 2 gives x
                // = 4. It runs from y 0 to the draw height, which is read from the low 32 bits of
                // size().
                val centerX = drawScope.toPx(s)
                val half = 2f
                val startXBits = (centerX / half).toRawBits().toLong()
                val startPos = ((0.0f).toRawBits().toLong() and 0xffffffffL) or (startXBits shl 32)

                val offsetCompanion = PointOffset.Companion

                val endX = drawScope.toPx(s) / half
                // Lower 32 bits of the packed size hold the height
                val height = Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
                val endXBits = endX.toRawBits().toLong()
                val endPos = (height.toRawBits().toLong() and 0xffffffffL) or (endXBits shl 32)

                val strokeWidth = drawScope.toPx(s)

                val strokeCap = LineCap.Round
                val pathEffects = LinePathEffect
                val modeCompanion = ModeValue.Companion

                LineDrawing.drawLine(
                    drawScope,
                    color,
                    startPos,
                    endPos,
                    strokeWidth,
                    strokeCap,
                    pathEffects.dashPathEffect(floatArrayOf(drawScope.toPx(3f), drawScope.toPx(4f))),
                    0.0f,
                    448
                )

                Unit
            }
            else -> {
                // The low half holds (1.35 × s − s) truncated, so s = 20 gives 7, and the high
                // half is zero.
                PackedIntOffset((0L shl 32) or ((1.35f * s - s).toInt().toLong() and 0xffffffffL))
            }
        }
    }
}
