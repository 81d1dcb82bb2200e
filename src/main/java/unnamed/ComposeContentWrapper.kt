/*
 * Wraps a snackbar host call and its arguments as a (Composer, Int) lambda, so the host can be
 * invoked again later.
 */
package unnamed

import androidx.compose.runtime.Composer

class ComposeContentWrapper(
    private val current: SnackbarData,
    private val modifier: Modifier2,
    private val content: (SnackbarData, Composer, Int) -> Unit,
    private val changed: Int,
    private val default: Int,
) : (Composer, Int) -> Unit {
    // Re-runs the host with its original arguments when its scope recomposes.
    override fun invoke(composer: Composer, force: Int) {
        Utf8Processor.snackbarHost(
            current = current,
            modifier = modifier,
            content = content,
            composer = composer,
            changed = ChangedFlags.update(changed or 1),
            default = default
        )
    }
}
