/*
 * Wraps the captured items, title and extras, together with the owner, into a ForwardingAction and
 * sends it through the owner's dispatcher.
 */
package unnamed

class ForwardingSuspendAction(
    private val owner: VisibilityChangeDispatcher2,
    private val items: List<Any?>,
    private val title: String,
    private val extras: List<Any?>,
) {
    suspend operator fun invoke(scope: qv3) {
        owner.dispatcher.dispatch(ForwardingAction(items, owner, title, extras))
    }
}
