/*
 * Stable Dp constants: Hairline is zero dp; the other two return Dp's Infinity and Unspecified.
 */
package unnamed

import androidx.compose.runtime.Stable

object DpDefaults {
    @Stable
    val Hairline: Dp
        get() = Dp(0.0f)

    @Stable
    val Infinity: Dp
        get() = Dp.Infinity

    @Stable
    val Unspecified: Dp
        get() = Dp.Unspecified

}
