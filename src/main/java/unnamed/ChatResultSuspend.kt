/*
 * Suspending task that reports the chat, mapped by AcknowledgementSender.mapChat, to the callback
 * as a success; a null chat yields a null success.
 */
package unnamed

import com.zoho.livechat.android.models.SalesIQChat

class ChatResultSuspend(
    private val callback: ResultCallback4,
    private val chat: SalesIQChat?
) : suspend () -> Unit {

    override suspend fun invoke() {
        callback.onResult(Result2.ResultFactory.success(chat?.let { AcknowledgementSender.mapChat(it) }))
    }
}
