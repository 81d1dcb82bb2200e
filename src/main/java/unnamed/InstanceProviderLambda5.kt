/*
 * A no-argument function that looks up the PreferenceSetStore for the sender's application each
 * time it is invoked.
 */
package unnamed

class InstanceProviderLambda5(private val messageSender: MessageSender3) : () -> PreferenceSetStore {
    override fun invoke(): PreferenceSetStore {
        return PreferenceSetStore.Companion.getInstance(messageSender.application)
    }
}
