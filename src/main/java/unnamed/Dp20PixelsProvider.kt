/*
 * Returns the shared 20 dp pixel size as a Float, read again on every call.
 */
package unnamed

object Dp20PixelsProvider: () -> Float {

    override operator fun invoke(): Float {
        return UiDimensions.shared._20DpInPixels.toFloat()
    }
}
