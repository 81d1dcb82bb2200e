/*
 * When handwriting is enabled, emits a Unit signal on the adapter's event channel, and does
 * nothing if no channel is returned.
 */
package unnamed

class HandwritingFocusLambda(
    private val handwritingEnabled: Boolean,
    private val legacyTextInputServiceAdapter: LegacyTextInputAdapter
) : () -> Unit {
    override fun invoke() {
        if (handwritingEnabled) {
            val eventChannel = (legacyTextInputServiceAdapter as AndroidTextInputAdapter).ensureEventChannel()
            if (eventChannel != null) {
                (eventChannel as EventTrigger).emit(Unit)
            }
        }
    }
}
