package unnamed

import androidx.compose.runtime.Composable

object EmptyComposable : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        // False only when the low two bits equal 2; for example, changed = 6 gives false.
        val changedArgs = (changed and 3) != 2
        val forced = changed and 1
        val composerImpl = composer as UiComposerImpl
        // The body is empty; the group is only skipped when it need not run.
        if (composerImpl.shouldExecute(forced, changedArgs)) {
            return
        }
        composerImpl.skipToGroupEnd()
    }
}

// Was EmptyComposable.2.kt's EmptyComposable (another declaration of the same name).
/**
 * Composable content that emits nothing.
 */
internal val EmptyComposableValue: @Composable () -> Unit = {}
