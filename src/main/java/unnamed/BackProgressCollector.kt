/*
 * Suspending callback that passes a captured back gesture's progress through EasingCurves and
 * emits the eased value.
 */
package unnamed

import android.window.BackEvent

class BackProgressCollector(
    private val predictiveBackProgress: Animatable2,
    private val backEvent: BackEvent,
) : suspend (LaunchScope) -> Unit {
    /**
     * The LaunchScope argument is not used.
     */
    override suspend fun invoke(scope: LaunchScope) {
        val transformedProgress = EasingCurves.transform(backEvent.progress)
        predictiveBackProgress.emit(transformedProgress)
    }
}
