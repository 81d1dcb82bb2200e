/*
 * Stores the upper 32 bits of an event's packed size, the width, into an integer state.
 */
package unnamed

class TextBoxWidthUpdater(private val textBoxWidth: SelectionState) : Function1<Event, Unit> {
    override fun invoke(event: Event) {
        val size = event.size
        (textBoxWidth as IntValueState).setIntValue((size shr 32).toInt())
    }
}
