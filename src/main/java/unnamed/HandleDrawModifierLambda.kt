/*
 * Builds the draw cache for a handle. The handle image and a tint filter in handleColor are
 * created once per cache build and captured by HandleDrawLambda. Its per-frame drawing reuses them
 * until Compose rebuilds the cache, for example after a size change.
 */
package unnamed

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap

class HandleDrawModifierLambda(
    private val handleColor: Color,
    private val iconVisible: () -> Boolean,
    private val isLeft: Boolean
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(drawCache: CacheDrawScope): DrawResult {
        // handle image with a radius of half the cache width
        val handleImage: ImageBitmap = drawCache.createHandleImage(drawCache.size.width / 2.0f)
        // build color filter
        val colorFilter: ColorFilter = ColorFilter.tint(handleColor)
        return drawCache.onDrawWithContent(
            HandleDrawLambda(
                iconVisible = iconVisible,
                isLeft = isLeft,
                handleImage = handleImage,
                colorFilter = colorFilter
            )
        )
    }
}
