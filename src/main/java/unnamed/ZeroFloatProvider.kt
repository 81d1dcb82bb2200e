/*
 * Function object that returns a new Dp of zero on every call.
 */
package unnamed

internal object ZeroFloatProvider : () -> Dp {

    override fun invoke(): Dp = getZero()
    private fun getZero(): Dp {
        return Dp(0f)
    }
}
