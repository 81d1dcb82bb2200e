/*
 * Callback that sets the given MutableState<Boolean> to true when invoked.
 */
package unnamed

class SetTrueAction(private val drawPlaybackSpeedBottomSheet: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        drawPlaybackSpeedBottomSheet.value = true
    }
}
