/*
 * Function object that always returns a constant scale of 1.0.
 */
package unnamed

internal object UnitScaleProvider : () -> Float {

    override fun invoke(): Float {
        return 1.0f
    }
}
