/*
 * A receiver block that leaves its ScopeReceiver2 untouched.
 */
package unnamed

object EmptyReceiverLambda : (ScopeReceiver2) -> Unit {
    override fun invoke(scopeReceiver2: ScopeReceiver2) {
        // No-op configuration block
    }
}
