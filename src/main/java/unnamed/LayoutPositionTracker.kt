/*
 * Writes an offset into shared state from a packed 64-bit value, choosing by mode. Mode 0 stores
 * the upper 32 bits converted through density, and mode 1 adds that converted amount to the stored
 * one. Any other mode stores the lower 32 bits plus 8 converted units.
 */
package unnamed

class LayoutPositionTracker(private val density: uo4, private val offsetState: ika<Any>, private val mode: Int) : (qa8) -> Unit
{
    override fun invoke(position: qa8)
    {
        when (mode) {
            0 -> {
                // For a packed value of 0x0000006400000032, this upper half is 100 and the lower
                // half is 50.
                val width = position.j() shr 32
                offsetState.value = yz4(density.S(width.toInt()))
            }
            1 -> {
                val widthInPixel = density.S((position.j() shr 32).toInt())
                // Mode 1 needs the state to already hold a yz4; otherwise this cast throws.
                val existingWidth = (offsetState.value as yz4).a
                offsetState.value = yz4(widthInPixel + existingWidth)
            }
            else -> {
                // Offset with x = 0 and y = height plus 8
                val y = position.j() and 0xffffffff
                // Truncating to Int and then masking keeps the sum inside the low 32 bits, so it
                // cannot spill into the upper half.
                offsetState.value = iq7((density.D(8) + y).toInt().toLong() and 0xffffffff)
            }
        }
    }
}
