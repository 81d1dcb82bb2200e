/*
 * Fetches the PreferenceSetStore instance for the application held by MobilistenInitProvider.
 */
package unnamed

import com.zoho.livechat.android.provider.MobilistenInitProvider

class MobilistenInstanceProvider5(
    private val conversationUtsHandler: ConversationUtsHandler
) : Function0<PreferenceSetStore> {
    override fun invoke(): PreferenceSetStore {
        val preferenceStore = PreferenceSetStore.Companion
        val context = MobilistenInitProvider.application()
        // A null application throws NullPointerException here.
        return preferenceStore.getInstance(context!!)
    }
}
