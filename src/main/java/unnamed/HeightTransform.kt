package unnamed

/** Function1<PackedSize, PackedSize> — keeps the width of a packed size and maps its height through [initialHeight]. */
class HeightTransform(private val initialHeight: (Int) -> Int) : Function1<PackedSize, PackedSize> {
    override fun invoke(s: PackedSize): PackedSize {
        val packed = s.packedValue
        val width = (packed shr 32).toInt()
        val height = initialHeight((packed and 0xFFFFFFFFL).toInt())
        // Height is masked to 32 bits so a negative height cannot overwrite the width, e.g. width
        // 5 with height -1 gives 0x00000005FFFFFFFF.
        return PackedSize((width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL))
    }
}
