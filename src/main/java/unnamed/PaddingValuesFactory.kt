/*
 * Builds padding from explicit sides, each defaulting to zero, with the flag false.
 */
package unnamed

object PaddingValuesFactory {

    fun Absolute(left: Float = 0.0f, top: Float = 0.0f, right: Float = 0.0f, bottom: Float = 0.0f): PaddingValues2 {
        return PaddingValues2(left, top, right, bottom, false)
    }
}
