package unnamed

import androidx.compose.ui.geometry.Offset

class OffsetToPackedLambda : (Vector2D) -> Offset {
    /**
     * Masking y keeps a negative y's sign bits out of x's half.
     */
    override fun invoke(vector: Vector2D): Offset {
        // Raw bits of x go into the high 32 bits, raw bits of y into the low 32 bits
        return Offset((vector.x.toRawBits().toLong() shl 32) or (vector.y.toRawBits().toLong() and 0xffffffffL))
    }
}
