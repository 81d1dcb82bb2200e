/*
 * Syncs conversations for the current portal by status. It first reads the closed chats'
 * last-modified time and fetches closed chats with it, then launches separate background fetches
 * for reopened, missed, monitored and queued chats. The closed fetch runs inside the suspending
 * call, while the other four are launched on appScope with Dispatchers.IO and are not awaited.
 * Each fetch logs its outcome and then sets its matching AppState flag to true, whether the fetch
 * succeeded or failed.
 */
package unnamed

import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ConversationStatusUpdater(private val helper: ConversationsJavaHelper) {
    suspend fun run() {
        val fetchedLastModifiedTimeResult = helper.getClosedChatsLastModifiedTime.fetchConversations(AppUtils.getCurrentPortal())

        // If reading the last-modified time fails, the closed fetch is skipped and
        // closedChatsSynced is left untouched, but the four launches below still run.
        if(fetchedLastModifiedTimeResult.isSuccess) {
            // Example: a time of 1500 passes null, then 1500. A time of 0 or null passes 0, then
            // null.
            val fetchedLastModifiedTime = fetchedLastModifiedTimeResult.getOrNull()

            // A missing or zero time means no time filter and a start from the first item
            val closedChatsResult = helper.syncConversations.fetchConversations(AppUtils.getCurrentPortal(),
                99,
                if(fetchedLastModifiedTime != null && fetchedLastModifiedTime != 0L) null else 0,
                if(fetchedLastModifiedTime != 0L) fetchedLastModifiedTime else null,
                status = ConversationsFragment.ChatStatus.CLOSED);

            when {
                closedChatsResult.isSuccess -> AppLogger3.logWithLevel(4, "ConversationsJavaHelper", "CLOSED")
                closedChatsResult.isFailure -> AppLogger.e("ConversationsJavaHelper", "CLOSED", closedChatsResult.errorOrNull()!!)
            }

            AppState.getInstance().closedChatsSynced.update(true)
        }

        // These jobs start only after the closed fetch above has finished. run returns as soon as
        // all four are launched, without waiting for them.
        helper.appScope.launch(Dispatchers.IO) {
            val openChatsResult = helper.syncConversations.fetchConversations(AppUtils.getCurrentPortal(),
                30,
                0,
                status = ConversationsFragment.ChatStatus.REOPENED);

            when {
                openChatsResult.isSuccess -> AppLogger3.logWithLevel(4, "ConversationsJavaHelper", "REOPENED")
                openChatsResult.isFailure -> AppLogger.e("ConversationsJavaHelper", "REOPENED", openChatsResult.errorOrNull()!!)
            }

            // The flag is set even when the fetch failed, so it marks a finished attempt rather
            // than a successful sync.
            AppState.getInstance().reopenedChatsSynced.update(true)
        }

        helper.appScope.launch(Dispatchers.IO) {
            val missedChatsResult = helper.syncConversations.fetchConversations(AppUtils.getCurrentPortal(),
                30,
                0,
                status = ConversationsFragment.ChatStatus.MISSED);
            when {
                missedChatsResult.isSuccess -> AppLogger3.logWithLevel(4, "ConversationsJavaHelper", "MISSED")
                missedChatsResult.isFailure -> AppLogger.e("ConversationsJavaHelper", "MISSED", missedChatsResult.errorOrNull()!!)
            }

            AppState.getInstance().missedChatsSynced.update(true)
        }

        // Unlike the other fetches, this one also passes the logged-in user's id.
        helper.appScope.launch(Dispatchers.IO) {
            val monitoredChatsResult = helper.syncConversations.fetchConversations(AppUtils.getCurrentPortal(),
                30,
                0,
                status = ConversationsFragment.ChatStatus.MONITORED,
                userId = AppUtils.getLoggedInUserId());
            when {
                monitoredChatsResult.isSuccess -> AppLogger3.logWithLevel(4, "ConversationsJavaHelper", "MONITORED")
                monitoredChatsResult.isFailure -> AppLogger.e("ConversationsJavaHelper", "MONITORED", monitoredChatsResult.errorOrNull()!!)
            }

            AppState.getInstance().monitoredChatsSynced.update(true)
        }

        helper.appScope.launch(Dispatchers.IO) {
            val chatQueueChatResult = helper.syncConversations.fetchConversations(AppUtils.getCurrentPortal(),
                30,
                0,
                status = ConversationsFragment.ChatStatus.CHAT_QUEUE);

            when {
                chatQueueChatResult.isSuccess -> AppLogger3.logWithLevel(4, "ConversationsJavaHelper", "CHAT_QUEUE")
                chatQueueChatResult.isFailure -> AppLogger.e("ConversationsJavaHelper", "CHAT_QUEUE", chatQueueChatResult.errorOrNull()!!)
            }

            AppState.getInstance().chatQueueSynced.update(true)
        }
    }
}
