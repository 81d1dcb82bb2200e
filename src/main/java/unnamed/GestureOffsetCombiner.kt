package unnamed

import androidx.compose.runtime.MutableState as MutableValueState
import android.graphics.Bitmap
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment

/**
 * Shared two-argument callback. Kind 0 moves a point over a bitmap by a drag amount
 * (clamped to the bitmap bounds) and stores the pixel colour under it; any other kind
 * forwards two longs to [ReportFragment].
 */
class GestureOffsetCombiner(
    private val first: MutableValueState<Any?>,
    private val second: MutableValueState<Any?>,
    private val third: MutableValueState<Any?>,
    private val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val change = p1 as PointerChange
                val dragAmount = p2 as PointOffset
                change.consume()
                val offsetState = first
                val bitmapState = second
                // Offsets pack x in the high 32 bits and y in the low 32 bits
                val currentX = Float.fromBits(((offsetState.value as PointOffset).packedValue shr 32).toInt())
                // Clamping to width - 1 keeps x a valid pixel column, e.g. width 100 gives x in
                // 0..99; y is clamped the same way by height.
                val newX = (Float.fromBits((dragAmount.packedValue shr 32).toInt()) + currentX)
                    .coerceIn(0.0f, (bitmapState.value as Bitmap).width - 1.0f)
                val currentY = Float.fromBits(((offsetState.value as PointOffset).packedValue and 0xffffffffL).toInt())
                val newY = (Float.fromBits((dragAmount.packedValue and 0xffffffffL).toInt()) + currentY)
                    .coerceIn(0.0f, (bitmapState.value as Bitmap).height - 1.0f)
                // Masking the low half stops sign extension of y's bits from overwriting x in the
                // high half.
                val packed = (newX.toRawBits().toLong() shl 32) or (newY.toRawBits().toLong() and 0xffffffffL)
                offsetState.value = PointOffset(packed)
                val bitmap = bitmapState.value as Bitmap
                // The clamped offset is read back, so the colour always matches the stored point;
                // float coordinates are truncated to pixel indices.
                val color = pixelColorAt(
                    Float.fromBits(((offsetState.value as PointOffset).packedValue shr 32).toInt()).toInt(),
                    Float.fromBits(((offsetState.value as PointOffset).packedValue and 0xffffffffL).toInt()).toInt(),
                    bitmap
                )
                third.value = PixelColor(color)
                return Unit
            }
            else -> {
                // Any other kind requires both arguments to be Long, or these casts throw.
                val start = p1 as Long
                val end = p2 as Long
                return ReportFragment.onRangeSelected(first, second, third, start, end)
            }
        }
    }
}
