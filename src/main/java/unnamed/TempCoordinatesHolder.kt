/*
 * Read-only property forwarding to TempCoordinateConstants.tempCoordinates on every access.
 */
package unnamed

object TempCoordinatesHolder {
    val tempCoordinates: IntArray
        get() {
            return TempCoordinateConstants.tempCoordinates
        }
}
