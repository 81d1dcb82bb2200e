/*
 * Holds three body text style sizes; toString labels them Body.
 */
package unnamed

data class BodySizes(
    val large: TextStyleSpec,
    val medium: TextStyleSpec,
    val small: TextStyleSpec,
) {
    override fun toString(): String = "Body(large=$large, medium=$medium, small=$small)"
}
