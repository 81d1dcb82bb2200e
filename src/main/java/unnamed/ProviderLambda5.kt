/*
 * Returns PreferenceSetStore.getInstance for the owner's context on each call.
 */
package unnamed

class ProviderLambda5(private val owner: PreferenceStoreOwner) : () -> PreferenceSetStore {

    override fun invoke(): PreferenceSetStore {
        return PreferenceSetStore.getInstance(owner.context)
    }
}
