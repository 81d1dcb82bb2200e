/*
 * Supplies the PreferenceSetStore for the application returned by ChatController's static
 * getApplication, calling getInstance on every invoke.
 */
package unnamed

class InstanceLookup(private val chatController: ChatController) : () -> PreferenceSetStore {
    override fun invoke(): PreferenceSetStore {
        val companion = PreferenceSetStore.Companion
        val application = ChatController.getApplication()
        return companion.getInstance(application)
    }
}
