package unnamed

import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Hashtable

/**
 * A coroutine function for executing the trigger.
 * While chats are open the trigger is ignored, unless it has a custom chat ID. For triggers that carry
 * encrypted visitor info, the encrypted object is fetched and stored in the trigger information
 * before the trigger is handed on with its acknowledgement key.
 *
 * @param type The type of the trigger.
 * @param hasCustomChatId A boolean indicating whether the trigger has a custom chat ID.
 * @param triggerInfo The trigger information.
 */
internal suspend fun ConversationUtsHandler.executeTrigger(
    triggerInfo: Hashtable<String?, Any?>?,
    type: Int,
    hasCustomChatId: Boolean,
) {
    // Only types other than 10 are dropped while chats are open; type 10 always goes on to be
    // handled.
    val chatId = AppFlags.isEnabled
    val openChatIds = LiveChatUtil.getAllOpenChatIds()
    val actionType = ActionType.from(triggerInfo?.get("action_type")?.toString())

    if (type != 10) {
        if (openChatIds.isNotEmpty() && !hasCustomChatId) {
            // Even when the trigger is ignored, a LandedOnApp trigger still stores its raw
            // encrypted visitor info.
            if (actionType == ActionType.LandedOnApp && triggerInfo != null && triggerInfo.containsKey("encrypted_visitor_info")) {
                triggerRepository().updateEncryptedInfo(actionType, triggerInfo["encrypted_visitor_info"]?.toString())
            }
            LiveChatUtil.log("ConversationUtsEventsHandler, executeTrigger: $type ignored.")
            return
        }
    }

    if (triggerInfo != null && triggerInfo.containsKey("encrypted_visitor_info")) {
        val botId =
            (triggerInfo["attender"] as? String).takeIf { triggerInfo["is_bot"] == true }
        val triggerId = triggerInfo["triggerid"] as? String
        val encryptedVisitorInfo = triggerInfo["encrypted_visitor_info"] as? String

        val result = triggerRepository().fetchEncryptedObject(
            botKey = botId,
            triggerId = triggerId,
            encryptedVisitorInfo = encryptedVisitorInfo,
        )

        // If the fetch fails or returns an invalid string, the trigger is dropped and the
        // acknowledgement key is left as it was.
        if (result.isSuccess() && StringUtils.isValid(result.getData() as String?)) {
            if (actionType == ActionType.Clicked ||
                actionType == ActionType.AccessedAnyPageOnApp ||
                actionType == ActionType.LandedOnApp ||
                (actionType == ActionType.PerformedCustomAction && !hasCustomChatId)
            ) {
                triggerRepository().updateEncryptedInfo(actionType, encryptedVisitorInfo = result.getData() as String?)
            }

            // The fetched object travels to handleTrigger inside triggerInfo.
            triggerInfo["encrypted_object"] = result.getData()
        } else {
            return
        }
    }

    // The trigger's own key wins; the shared ApiConfig key is only a fallback.
    val acknowledgementKey =
        triggerInfo?.get("acknowledgement_key")?.toString() ?: ApiConfig.acknowledgementKey

    handleTrigger(
        type,
        acknowledgementKey,
        hasCustomChatId,
        triggerInfo,
    )

    // Cleared only after a handled trigger, so the next trigger cannot reuse it; the early returns
    // keep it.
    ApiConfig.acknowledgementKey = null
}
