/*
 * Maps an IntSize to one whose width comes from targetWidth, keeping the height unchanged.
 */
package unnamed

import androidx.compose.ui.unit.IntSize

class SizeWidthMapper(private val targetWidth: (Int) -> Int) : (IntSize) -> IntSize {
    override fun invoke(size: IntSize): IntSize {
        return IntSize(targetWidth(size.width), size.height)
    }
}
