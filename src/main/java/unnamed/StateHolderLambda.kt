/*
 * Builds a new CallStateHolder on each call from the lazily created service, which must be a
 * CallService2.
 */
package unnamed

class StateHolderLambda(private val owner: CallNotificationManager) : Function0<CallStateHolder> {
    override fun invoke(): CallStateHolder {
        return CallStateHolder(owner.serviceLazy.value as CallService2)
    }
}
