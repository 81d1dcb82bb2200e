/*
 * Handles a pointer event by running VisitorUpdateAction with the composer's position, but only
 * while the composer is enabled and has a position.
 */
package unnamed

internal class VisitorUpdateLambda(
    private val composerView: ComposerView
) {
    suspend operator fun invoke(event: PointerEvent, offset: Long) {
        if (composerView.enabled) {
            composerView.position?.let { position ->
                CoroutineScopeUtils.runInCoroutineScope(
                    VisitorUpdateAction(event, offset, position, composerView)
                )
            }
        }
    }
}
