/*
 * Receives the boolean outcome of one step in opening a waiting chat. It folds that outcome into
 * the shared allSucceeded flag, then adds either trigger extras or existing-chat extras to the
 * intent. Finally it hands everything to finishChatLaunch on the application coroutine scope. The
 * Ref holders let the flag, waiting-chat details and result be read and written outside this
 * object.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class WaitingChatCallback(
    val allSucceeded: Ref.BooleanRef,
    val intent: Intent,
    val waitingChatRef: Ref.ObjectRef<WaitingChatDetails>,
    val chatId: String,
    val fromWaitingChat: Boolean,
    val host: SupportSection,
    val activity: Activity,
    val resultRef: Ref.ObjectRef<Any?>,
    val flag: Boolean,
    val callback: ResultCallback<Void>
) : ResultCallback<Boolean> {
    override fun onResult(result: Result<Boolean?>) {
        // Once false, the flag stays false; a success carrying null or false also clears it.
        allSucceeded.element =
            allSucceeded.element && result.isSuccess && result.data == true

        if (result.isSuccess) {
            if (result.data == true) {
                ChatTriggerHelper.putTriggerExtras(intent, fromWaitingChat, waitingChatRef.element)
            }
        } else if (result.error == ChatErrors.EXISTING_CHAT) {
            // Point the intent at the matching chat window
            val salesIQChat: SalesIQChat? = LiveChatUtil.getChatWithAnyId(chatId)
            intent.putExtra("open_chat_window", true)
            // Falls back to the raw chatId when no stored chat matches, for both extras.
            intent.putExtra("chid", salesIQChat?.chid ?: chatId)
            intent.putExtra("acknowledgement_key", salesIQChat?.convID ?: chatId)
        }

        // Runs after every outcome, including errors other than EXISTING_CHAT.
        CoroutineScopes.appScope.launch {
            finishChatLaunch(host, chatId, intent, activity, resultRef, allSucceeded, flag, callback)
        }
    }

}
