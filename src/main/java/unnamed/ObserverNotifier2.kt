/*
 * Converts each ActionEvent, passes the converted event to the observer, and only then recycles
 * the original.
 */
package unnamed

class ObserverNotifier2(
    private val observer: GestureListener
) : (ActionEvent) -> Unit {
    override fun invoke(event: ActionEvent) {
        val androidEvent = AnimatableKt.convert(event, false)
        this.observer.onEvent(androidEvent)
        event.recycle()
    }
}
