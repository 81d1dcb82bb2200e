/*
 * Holds large, medium and small label text styles; toString prints them as Label.
 */
package unnamed

data class TextLabels(
    val large: TextStyleSpec,
    val medium: TextStyleSpec,
    val small: TextStyleSpec,
) {
    override fun toString(): String {
        return "Label(large=$large, medium=$medium, small=$small)"
    }
}
