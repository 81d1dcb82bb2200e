/*
 * Function object that returns DimenUtils' _12DpInPixels value as a Float on every call.
 */
package unnamed

class DpInPixelsProvider : () -> Float {
    override fun invoke(): Float {
        return DimenUtils.Companion._12DpInPixels.toFloat()
    }
}
