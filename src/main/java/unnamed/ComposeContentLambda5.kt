/*
 * Composable that passes its `MutexGuardedRunner` state to `Utf8Processor.snackbarWithState`.
 */
package unnamed

import androidx.compose.runtime.Composable

internal val ComposeContentLambda5: @Composable (MutexGuardedRunner) -> Unit = { state ->
    Utf8Processor.snackbarWithState(state)
}
