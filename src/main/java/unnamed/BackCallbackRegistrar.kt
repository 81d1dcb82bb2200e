/*
 * Body of a Compose DisposableEffect: when run it attaches the back callback to the dispatcher
 * under the lifecycle owner and returns a disposal result wrapping that same callback.
 */
package unnamed

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner

/**
 * Registers [backCallback] with [backDispatcher] for [lifecycleOwner] and returns the matching
 * disposal result.
 */
class BackCallbackRegistrar(
    private val backDispatcher: OnBackPressedDispatcher,
    private val lifecycleOwner: LifecycleOwner,
    private val backCallback: BackPressCallback,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Lifecycle-aware registration: the dispatcher keeps the callback active only while the
        // owner is at least started.
        backDispatcher.addCallback(lifecycleOwner, backCallback)
        return LauncherWrapper(backCallback, 4)
    }
}
