/*
 * Waits a delay, logs that the bot trigger wait timed out, marks the bot's triggered actions as
 * delayed and restores the chat input. The delay comes from the system property
 * "default_trigger_waiting_duration" and defaults to 10000 ms.
 */
package unnamed

import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.salesiqembed.android.tracking.UTSUtil

suspend fun ChatFragment.BotTriggerTimeoutCoroutine(waitingChatDetails: WaitingChatDetails) {
    val property = System.getProperty("default_trigger_waiting_duration", "10000")
    // A missing or non-numeric property falls back to 10000 ms, because toLongOrNull returns null
    // for text such as "abc".
    val triggerWaitingDuration = property?.toLongOrNull() ?: 10000L
    Delays.delay(triggerWaitingDuration)
    chatViewModel.logDebugInfo(
        MapSnapshot2(
            hashMapOf(
                kotlin.Pair<String, Any?>(first = "type", second = "bot_trigger_waiting_timed_out"),
                kotlin.Pair<String, Any?>(
                    first = "bot_id",
                    second = waitingChatDetails.attenderId
                ),
                kotlin.Pair<String, Any?>(
                    first = "bot_name",
                    second = waitingChatDetails.attenderName
                )
            )
        )
    )

    // When attenderId is null, the action list is left unchanged, but the input below is still
    // restored.
    waitingChatDetails.attenderId?.let { attenderId ->
        UTSUtil.updateBotTriggeredActionsList(
            attenderId,
            UTSUtil.ActionState.Delayed,
            UTSUtil.getCustomActions(attenderId)
        )
    }
    // sendButton may be null, and then only the input layout's alpha is reset to fully opaque.
    chatViewHolder.sendButton?.isEnabled = true
    chatViewHolder.inputLayout.alpha = 1.0f
}
