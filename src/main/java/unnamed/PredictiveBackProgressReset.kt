package unnamed

/**
 * Возвращает прогресс предиктивного жеста «назад» к нулю.
 */
public suspend fun PredictiveBackProgressReset(
    predictiveBackProgress: cx,
    scope: qv3,
) {
    // Passes 0f, the resting value, whatever progress the gesture reached.
    predictiveBackProgress.c(0f)
}
