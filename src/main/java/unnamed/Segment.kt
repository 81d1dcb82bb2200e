package unnamed

/**
 * As a data class, its equality, hashing and copy cover all four properties, including the
 * nullable change.
 */
data class Segment(
    val title: Int,
    val data: Long,
    val color: ColorValue2,
    val change: Long?
)
