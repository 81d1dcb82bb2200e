/*
 * Reads the holder's coordinates on each call and returns their center as a PackedOffset2, or
 * Unspecified while none are set.
 */
package unnamed

class DurationProvider(private val outer: DurationHolder) : Function0<PackedOffset2?> {
    override fun invoke(): PackedOffset2? {
        val coordinates = outer.coordinatesState.value as NodeCoordinates?

        val offset = if (coordinates != null) {
            coordinates.getCenterOffset()
        } else {
            PackedOffset2.OffsetCompanion.Unspecified
        }

        return PackedOffset2(offset)
    }
}
