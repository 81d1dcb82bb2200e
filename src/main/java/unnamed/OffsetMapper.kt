package unnamed

/**
 * Converts a two-component vector into a size, packing the first component into the
 * high 32 bits and the second into the low 32 bits.
 */
internal val vectorToSize: (TwoFloatVector) -> PackedSize = { vector ->
    val width = vector.v1
    val height = vector.v2
    PackedSize((width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL))
}
