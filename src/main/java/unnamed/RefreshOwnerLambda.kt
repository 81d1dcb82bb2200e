/*
 * Callback object that refreshes the owning conversation controller when invoked.
 */
package unnamed

internal class RefreshOwnerLambda(private val owner: ConversationController) : () -> Unit {

    override fun invoke() {
        owner.refresh()
    }
}
