/*
 * Invalidates the receiver when it has no owner or its focus state is Inactive.
 */
package unnamed

class OwnerFocusInvalidator(private val receiver: InteropHolder) : () -> Unit {
    override fun invoke() {
        if (
            receiver.owner == null ||
            receiver.focusOwner.getFocusState() == FocusState3.Inactive
        ) {
            receiver.onInvalidate()
        }
    }
}
