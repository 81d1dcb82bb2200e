package unnamed

/**
 * copy() is shallow, so copies share the imageTransformedSequence list.
 */
data class ImageUiState(
    val cropRectangle: RectF2,
    val cropSize: z5e,
    val cropOffset: l2b,
    val imageOffset: l2b,
    val imageScaleFactor: Float,
    val centerPosition: l2b,
    val currentImageSize: z5e,
    val aspectRatio: AspectRatio,
    val flip: Float,
    val rotation: Int,
    val imageTransformedSequence: List<String>
)
