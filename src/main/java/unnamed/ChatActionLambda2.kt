/*
 * Captures every argument for one ApiConfig.performAction call as a suspend block with a
 * CoroutineScope receiver, so a caller can launch or await it later and get the action's
 * SalesIQResult. The scope is accepted but not used.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

private class ChatActionLambda(
    private val actionType: ActionType,
    private val customActionName: String,
    private val botId: String,
    private val acknowledgementKey: String,
    private val currentPage: String,
    private val language: String,
    private val hasCustomChatId: Boolean,
    private val triggerCacheOnly: Boolean,
    private val addConversationOnlyIfOneDepartmentPresent: Boolean
) : suspend CoroutineScope.() -> SalesIQResult<JSONObject> {
    override suspend fun invoke(scope: CoroutineScope): SalesIQResult<JSONObject> {
        // Arguments are passed in constructor order, except the ninth, which is always false.
        return ApiConfig.performAction(
            actionType,
            customActionName,
            botId,
            acknowledgementKey,
            currentPage,
            language,
            hasCustomChatId,
            triggerCacheOnly,
            false,
            addConversationOnlyIfOneDepartmentPresent
        )
    }
}
