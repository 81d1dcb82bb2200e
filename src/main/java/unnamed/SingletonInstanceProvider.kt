/*
 * Looks up the TriggersRepository singleton for the application.
 */
package unnamed

import com.zoho.livechat.android.provider.MobilistenInitProvider

class SingletonInstanceProvider(private val conversationUtsHandler: ConversationUtsHandler) : Function0<TriggersRepository?> {
    override fun invoke(): TriggersRepository? {
        // The !! throws NullPointerException if application() returns null.
        return TriggersRepository.Companion.getInstance(MobilistenInitProvider.application()!!)
    }
}
