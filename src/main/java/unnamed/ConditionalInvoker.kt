/*
 * Ignores the offset and runs the owner's callback only while the owner's enabled flag is true.
 */
package unnamed

internal class ConditionalInvoker(
    private val owner: EventOwner
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) = with(owner) {
        if (enabled) callback()
    }
}
