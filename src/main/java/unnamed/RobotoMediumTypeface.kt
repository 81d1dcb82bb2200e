/*
 * Holds a font path and rejects an empty one when constructed.
 */
package unnamed

data class RobotoMediumTypeface(val path: String) {
    init {
        if (path.isEmpty()) throw IllegalArgumentException("Font path cannot be empty for RobotoMedium.")
    }

    override fun toString(): String = "RobotMedium(type=$path)"
}
