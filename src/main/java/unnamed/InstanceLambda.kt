/*
 * Returns the PreferenceSetStore that getInstance gives for the repository's context.
 */
package unnamed

class InstanceLambda(private val commonRepository: CommonRepository) : () -> PreferenceSetStore {
    override fun invoke(): PreferenceSetStore {
        return PreferenceSetStore.getInstance(commonRepository.context)
    }
}
