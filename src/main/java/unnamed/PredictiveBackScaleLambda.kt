package unnamed

/**
 * Graphics-layer block that scales the sheet by the predictive back progress
 * and moves its transform origin, once the sheet's offset and height are known.
 */
class PredictiveBackScaleLambda(
    private val sheetState: SheetState,
    private val predictiveBackProgress: Animatable<Float, AnimationVector1D>
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(scope: GraphicsLayerScope) {
        val offset = sheetState.draggableState.offsetState.floatValue
        val height = scope.size.height
        // Skips the update until offset and height are known; a zero height would divide by zero
        // below.
        if (!offset.isNaN() && !height.isNaN() && height != 0f) {
            scope.apply {
                val scale = predictiveBackProgress.value
                this.scaleX = DrawDefaults.scaleXFor(this, scale)
                this.scaleY = DrawDefaults.scaleYFor(this, scale)
                // Pivot y sits offset/height past the bottom, e.g. offset 200, height 800 gives
                // 1.25.
                this.transformOrigin = TransformOrigin(0.5f, (offset + height) / height)
            }
        }
    }
}
