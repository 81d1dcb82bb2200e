/*
 * Supplies the onDispose callback for a Compose DisposableEffect: when the effect leaves
 * composition, it cancels whatever Job the shared reference holds at that moment, if it holds one.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class DisposableTimerEffect(
    private val timerJob: Ref.ObjectRef<Job?>
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return scope.onDispose { timerJob.element?.cancel(null) }
    }
}
