/*
 * Shows the dialog when the disposable effect starts and returns a SwitchDisposable of the dialog
 * and 2, which Compose disposes later.
 */
package unnamed

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class DialogShowLambda(
    private val dialog: ComposeDialog,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(effect: DisposableEffectScope): DisposableEffectResult {
        dialog.show()
        return SwitchDisposable(dialog, 2)
    }
}
