/*
 * A DisposableEffect body that ignores its scope and returns ob(saveableStateRegistry, 1) as the
 * effect's result.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class SaveableStateDisposableLambda(
    private val saveableStateRegistry: ix4
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        return ob(saveableStateRegistry, 1)
    }
}
