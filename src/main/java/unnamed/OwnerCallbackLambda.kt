/*
 * Callback with no arguments that asks the wrapped owner host to refresh its owner.
 */
package unnamed

private class OwnerCallbackLambda(
    private val owner: OwnerHost
) : () -> Unit {
    override fun invoke() {
        owner.refreshOwner()
    }
}
