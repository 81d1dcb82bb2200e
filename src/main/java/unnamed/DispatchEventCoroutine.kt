/*
 * Emits one handler wrapping the payload, and does nothing when the owner has no emitter.
 */
package unnamed

class DispatchEventCoroutine(
    private val owner: EventOwner,
    private val payload: EventPayload
) {
    suspend fun dispatch() {
        owner.emitter?.emitItem(DelegatingHandler(payload))
    }
}
