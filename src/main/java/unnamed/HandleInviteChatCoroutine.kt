/*
 * Suspends the caller until a background conversation sync task reports back, then stores the chat
 * for the response's conversation id into the caller's reference.
 */
package unnamed

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

suspend fun CallNotificationManager.handleInviteChat(chat: Ref.ObjectRef<SalesIQChat?>, response: MediaResponse): Unit = suspendCoroutine { cont ->
  val task = ConversationSyncTask(LiveChatUtil.getAVUID(), LiveChatUtil.getCVUID()) { success ->
    chat.element = chatsRepository.getChatFromConversationId(response.conversationId)
    // Resumes whatever the success flag is, and only after the chat is stored.
    cont.resume(Unit)
  }.apply {
    conversationId = response.conversationId
  }
  // The caller stays suspended until the task's callback runs.
  LiveChatUtil.submitTaskToExecutorServiceSafely(task)
}
