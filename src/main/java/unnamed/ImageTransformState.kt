package unnamed

/**
 * Immutable snapshot of the crop, ratio, flip, rotation and the list of applied actions.
 */
data class ImageTransformState(
    val cropRectangle: RectF,
    val aspectRatio: AspectRatio,
    val flip: Float,
    val rotation: Int,
    val imageTransformedSequence: List<Action>
) {
    /**
     * Empty companion, kept as a receiver for extension functions.
     */
    companion object
}
