/*
 * A coroutine body that turns the message into a Hashtable and looks up the thread id for chatId
 * in the current portal. It then launches MessageTimeWriter on the owner's appScope with the
 * table, the time and that id.
 */
package unnamed

import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MessageTimeSender(
    private val message: String,
    private val owner: ConversationsJavaHelper,
    private val chatId: String,
    private val time: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val hashtable = HttpDataWraper.getObject(message) as? Hashtable<*, *> ?: return
        val result = owner.threadIdLookup.getThreadId(AppUtils.getCurrentPortal(), chatId)
        // If parsing gives no Hashtable, or the lookup fails or yields null, the call returns
        // without launching anything.
        val threadId = result.getOrNull() ?: return
        owner.appScope.launch(
            ai4.b,
            block = MessageTimeWriter(hashtable, time, owner, threadId),
        )
    }
}
