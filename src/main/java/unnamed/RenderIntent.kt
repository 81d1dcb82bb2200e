/*
 * Exposes four render-intent IDs: Perceptual is the literal 0, and the others come from
 * ColorSpaceIds.
 */
package unnamed

import androidx.compose.runtime.Stable

object RenderIntent {
    @Stable
    val Perceptual get() = 0

    @Stable
    val Relative get() = ColorSpaceIds.relative

    @Stable
    val Saturation get() = ColorSpaceIds.saturation

    @Stable
    val Absolute get() = ColorSpaceIds.absolute
}
