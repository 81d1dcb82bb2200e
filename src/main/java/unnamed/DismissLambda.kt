/*
 * Handles a pointer event by calling owner's onDismiss only while dismissEnabled is set, and it
 * ignores the offset.
 */
package unnamed

class DismissLambda(private val owner: ComposerView) : Function1<PointerOffset, Unit> {
    override fun invoke(offset: PointerOffset) {
        val eventOwner: EventOwner = owner
        if (eventOwner.dismissEnabled) {
            eventOwner.onDismiss.invoke()
        }
    }
}
