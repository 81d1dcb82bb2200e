package unnamed

/**
 * Zero, infinite and unspecified packed [Offset] values.
 */
object ColorDefaults {

    /**
     * Both coordinates 0f pack to all-zero bits, hence 0L.
     */
    val zero: Long
        get() = 0L

    val infinite: Long
        get() = Offset.INFINITE

    val unspecified: Long
        get() = Offset.UNSPECIFIED
}
