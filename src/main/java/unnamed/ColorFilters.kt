/*
 * Factory that wraps tint, color matrix and lighting parameters in ColorFilterWrapper
 * implementations.
 */
package unnamed

import android.graphics.ColorMatrixColorFilter

object ColorFilters {
    fun tint(color: Long, blendMode: BlendStyle = BlendStyle.SrcIn): ColorFilterWrapper =
        TintFilter(color, blendMode)

    fun colorMatrix(matrix: FloatArray): ColorFilterWrapper {
        val filter = ColorMatrixFilterImpl(ColorMatrixColorFilter(matrix))
        // The raw matrix is kept on the wrapper alongside the platform filter built from it.
        filter.colorMatrix = matrix
        return filter
    }

    fun lighting(multiply: Long, add: Long): ColorFilterWrapper =
        LightingFilter(multiply, add)
}
