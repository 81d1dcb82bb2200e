/*
 * Function object returning the PreferenceSetStore instance for the manager's preference context.
 */
package unnamed

class SdkInstanceProvider(private val manager: CallNotificationManager) : () -> PreferenceSetStore {
    override fun invoke(): PreferenceSetStore {
        return PreferenceSetStore.getInstance(manager.preferenceContext())
    }
}
