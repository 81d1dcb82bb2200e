/*
 * Coroutine body that captures every argument of an action request at creation and, when run,
 * passes them unchanged to ContextProvider2.sendAction.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class SendActionLambda(
    private val actionType: ActionType,
    private val customActionName: String,
    private val botId: String,
    private val acknowledgementKey: String,
    private val currentPage: String,
    private val language: String,
    private val hasCustomChatId: Boolean,
    private val triggerCacheOnly: Boolean,
    private val addConversationOnlyIfOneDepartmentPresent: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Named arguments keep the three Boolean flags from being mixed up if the parameter order
        // of sendAction changes.
        ContextProvider2.sendAction(
            actionType = actionType,
            customActionName = customActionName,
            botId = botId,
            acknowledgementKey = acknowledgementKey,
            currentPage = currentPage,
            language = language,
            hasCustomChatId = hasCustomChatId,
            triggerCacheOnly = triggerCacheOnly,
            addConversationOnlyIfOneDepartmentPresent = addConversationOnlyIfOneDepartmentPresent
        )
    }
}
