/*
 * Returns the PreferenceSetStore instance for the repository's context.
 */
package unnamed

class PreferenceSetStoreLambda(private val repository: ChatRepository) : () -> PreferenceSetStore? {

    override fun invoke(): PreferenceSetStore? {
        return PreferenceSetStore.getInstance(repository.context)
    }
}
