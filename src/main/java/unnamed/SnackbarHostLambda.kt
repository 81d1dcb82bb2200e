/*
 * Restartable composable lambda that re-renders the snackbar host with its captured state,
 * modifier, snackbar content and defaults. The incoming flags are ignored. render instead gets the
 * captured changed value with bit 0 set, passed through RecomposeFlags.update, so a changed value
 * of 4 becomes 5 before the update.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class SnackbarHostLambda(
    private val hostState: MutexGuardedRunner,
    private val modifier: Modifier2,
    private val snackbar: Function3<SnackbarInfo, UiComposer, Int, Unit>,
    private val changed: Int,
    private val default: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        invoke(composer as UiComposer, (changedFlags as Number).toInt())
        return Unit
    }

    fun invoke(composer: UiComposer, changedFlags: Int) {
        SnackbarHostUi.render(hostState, modifier, snackbar, composer, RecomposeFlags.update(changed or 1), default)
    }
}
