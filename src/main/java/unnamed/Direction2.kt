package unnamed

/**
 * Each getter returns the matching Direction value, except getLeft, which returns 0.
 */
class Direction2 {
    fun getDown() = Direction.down

    fun getEnd() = Direction.end

    // Left is the zero direction value
    fun getLeft() = 0

    fun getRight() = Direction.right

    fun getStart() = Direction.start

    fun getUp() = Direction.up
}
