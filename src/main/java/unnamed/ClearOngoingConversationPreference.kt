/*
 * Flushes the chat repository's message queue, then clears the saved ongoing-conversation request
 * messages unless a form context has started.
 */
package unnamed

import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope

object ClearOngoingConversationPreference {

    suspend fun clear(scope: CoroutineScope) {
        ChatMessageUtils.instance.value.repository.getMessageQueue().flushQueue()

        // Drop the stored ongoing-conversation request unless a form context has started
        if (!LiveChatUtil.isFormContextStarted()) {
            val preferenceKey = PreferenceKey.OngoingConversationContextRequestedMessages
            val editor = PreferenceHelper.edit()
            // The null value is only queued here; commit writes it.
            editor.pendingChanges.put(preferenceKey, null)
            editor.commit(true)
        }
    }
}
