/*
 * Appends the owner's pending event to the given list when one is present, and reports whether
 * anything was added.
 */
package unnamed

internal class AttachmentListCollector(private val owner: ConversationController) : (MutableList<Event>) -> Boolean {
    override fun invoke(list: MutableList<Event>): Boolean {
        if (owner.pendingEvent.value != null) {
            list.add(owner.pendingEvent.value!!.event)
            return true
        } else {
            return false
        }
    }
}
