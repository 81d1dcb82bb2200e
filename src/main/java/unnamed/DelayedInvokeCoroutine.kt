/*
 * Calls Delays.b(3000), then passes owner.isReady, read afterwards, to owner.onEndCall.
 */
package unnamed

class DelayedInvokeCoroutine(val owner: CallConnectionManager) {
    suspend operator fun invoke(scope: qv3) {
        Delays.b(3000L)
        owner.onEndCall(owner.isReady)
    }
}
