/*
 * Fetches updated active conversations for the current portal and user and logs success or
 * failure. Whether or not the fetch succeeded, it then marks the articles cache as empty and
 * starts restoring running transfer timers. The restore is launched on Dispatchers.IO in the
 * manager's own scope, so invoke returns without waiting for it.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SyncConversationsCoroutine(
    private val conversations: ConversationsJavaHelper
) {
    suspend operator fun invoke() {
        val result = conversations.syncActiveConversations.fetchUpdatedConversations(AppUtils.getCurrentPortal(), 99, AppUtils.getPortalWmsId(), AppUtils.getLoggedInUserId())
        if (result.isSuccess) {
            val c = result.getOrNull()
            AppLogger.logSuccess("ConversationsJavaHelper", "ACTIVE")
        }
        if (result.isFailure) {
            // The !! throws if a failed result holds no error.
            val siqError = result.errorOrNull()!!
            AppLogger.e("ConversationsJavaHelper", "ACTIVE", siqError)
        }
        ArticlesAndFaqsCache.getInstance().articlesEmpty.update(true)
        try {
            if (FeatureFlags2.isConversationLogsEnabled2()) {
                AppLogger3.logError("ConversationsJavaHelper",
                    "syncConversations: active-chat sync complete — triggering transfer timer restore")
            }
        } catch (ignored: Throwable) {}
        val transferTimeoutManager = conversations.transferTimeoutManager
        transferTimeoutManager.scope.launch(Dispatchers.IO) {
            transferTimeoutManager.restoreRunningTransferTimers()
        }
    }
}
