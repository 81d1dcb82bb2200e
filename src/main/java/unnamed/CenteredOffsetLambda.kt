package unnamed

/**
 * Offsets content of the given size around a position.
 * Mode 0: x = position - size / 2, y = -size / 2.
 * Mode 1: x = -size / 2, y = position - size / 2.
 * The result packs x into the high and y into the low 32 bits.
 */
class CenteredOffsetLambda private constructor(
    val mode: Int,
    val size: Float,
    val position: Int,
) : (Density2) -> iq7 {

    /**
     * Argument order picks the mode. (Float, Int) gives mode 1 and (Int, Float) gives mode 0.
     */
    constructor(size: Float, position: Int) : this(1, size, position)

    constructor(position: Int, size: Float) : this(0, size, position)

    /**
     * Example for mode 0 with size 10 and position 30: x = 25, y = -5.
     */
    override fun invoke(density: Density2): iq7 {
        when (mode) {
            0 -> {
                val half = size / 2
                // y is masked to 32 bits so a negative value cannot overwrite x in the high half.
                return iq7(((position - half).toInt().toLong() shl 32) or ((-half.toInt()).toLong() and 0xffffffffL))
            }
            else -> {
                val half = size / 2
                return iq7(((-half.toInt()).toLong() shl 32) or ((position - half).toInt().toLong() and 0xffffffffL))
            }
        }
    }
}
