/*
 * A no-argument function that returns DimensionUtils.dp(8) each time it is invoked.
 */
package unnamed

object IntegerDefaultProvider : () -> Int {
    override fun invoke(): Int = DimensionUtils.dp(8)
}
