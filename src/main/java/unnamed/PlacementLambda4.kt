/*
 * Places each non-null placeable inside a maxWidth by maxHeight area, at the offset that the
 * owner's alignment computes from the placeable's packed size and the packed bounds; null entries
 * are skipped.
 */
package unnamed

class PlacementLambda4(
    @JvmField val placeables: Array<out lpb?>,
    @JvmField val owner: wx,
    @JvmField val maxWidth: Int,
    @JvmField val maxHeight: Int,
) : (kpb) -> Unit {
    // Aligns each placeable inside the max bounds and places it there.
    override operator fun invoke(receiver: kpb) {
        val placeables = this.placeables
        val owner = this.owner
        val maxWidth = this.maxWidth
        val maxHeight = this.maxHeight
        var i = 0
        val count = placeables.size
        while (i < count) {
            val placeable = placeables[i]
            if (placeable != null) {
                val alignment = owner.a.b
                val layoutDirection = ra8.Ltr
                // Packs a_3 into the high 32 bits and b into the low 32; the mask stops a negative
                // b from filling the high half with sign bits.
                val packedSize = (placeable.a_3.toLong() shl 32) or (placeable.b.toLong() and 4294967295L)
                // The bounds are packed the same way, width high and height low, so 100 by 50
                // gives (100 shl 32) or 50.
                val offset =
                    alignment.a(packedSize, (maxHeight.toLong() and 4294967295L) or (maxWidth.toLong() shl 32), layoutDirection)
                // The returned offset is unpacked with its high half as the first coordinate and
                // its low half as the second.
                kpb.f(receiver, placeable, (offset shr 32).toInt(), (offset and 4294967295L).toInt())
            }
            ++i
        }
    }
}
