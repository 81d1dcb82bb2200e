/*
 * A singleton function that returns 20 converted through DimensionUtils.dp on each call.
 */
package unnamed

object DefaultTwentyProvider : () -> Int {
    override fun invoke(): Int = DimensionUtils.dp(20)
}
