/*
 * Holds a font path; construction throws IllegalArgumentException when the path is empty.
 */
package unnamed

data class RobotRegularFontType(val fontPath: String) {
    init {
        require(value = fontPath.length > 0) { "Font path cannot be empty for RobotRegular." }
    }

    override fun toString(): String = "RobotRegular(type=$fontPath)"
}
