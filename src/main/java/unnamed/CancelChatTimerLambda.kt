/*
 * Cancels and removes the timer stored under the chat's chid; a null chat or an unregistered chid
 * does nothing.
 */
package unnamed

import com.zoho.livechat.android.models.SalesIQChat

suspend fun cancelChatTimer(chat: SalesIQChat?) {
    if (chat != null && ChatTimerRegistry.timers().containsKey(chat.chid)) {
        val timer = ChatTimerRegistry.timers()[chat.chid]
        timer?.cancel()
        ChatTimerRegistry.timers().remove(chat.chid)
    }
}
