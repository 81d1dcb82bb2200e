package unnamed

/** Computed chart geometry. */
private data class CanvasMetrics(
    val chartLeft: Float,
    val chartRight: Float,
    val chartBottom: Float,
    val chartW: Float,
    val chartH: Float,
    val yMax: Float,
    val firstHour: Int,
    val hourRange: Int,
    val valueAt: (Float) -> Float,
)
