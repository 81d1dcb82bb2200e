/*
 * Runs the follow-up steps after a bot trigger fires: marks the bot's custom actions as triggered,
 * acknowledges the trigger, may send a local broadcast to load the triggered chat, handles any
 * waiting chat and notifies the listener with BOT_TRIGGER. invoke only delegates to execute, so
 * the steps run in that fixed order each time.
 */
package unnamed

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil

internal class TriggeredChatBroadcastAction(
    private val botId: String,
    private val triggerId: String,
    private val waitingChatDetails: WaitingChatDetails?,
    private val conversationUtsHandler: ConversationUtsHandler,
    private val hasNoConversations: Boolean,
    private val customAcknowledgementKey: String?,
    private val acknowledgementKey: String?,
) : () -> Unit {

    override fun invoke() {
        execute()
    }

    internal fun execute() {
        /*
         * Mark the bot's custom actions as triggered
         */
        UTSUtil.updateBotTriggeredActionsList(
            botId,
            UTSUtil.ActionState.Triggered,
            UTSUtil.getCustomActions(botId)
        )

        /*
         * Acknowledge the trigger
         */
        UTSUtil.sendTriggerAcknowledgement(triggerId)

        val intent = Intent("receivelivechat")

        // The broadcast is built only when there are no conversations, preferences are active, and
        // either multiple chats are disabled or conversations are off; otherwise the intent is
        // dropped.
        if (hasNoConversations && ChatPreferences.current().isActive && (LiveChatUtil.isMultipleChatsDisabled() || !LiveChatUtil.isConversationEnabled())) {
            intent.putExtra("message", "triggered_chat")

            // A missing or empty custom key asks the receiver to force-load the chat; otherwise
            // the extra carries acknowledgementKey.
            if (customAcknowledgementKey.isNullOrEmpty()) {
                intent.putExtra("must_force_load_triggered_chat", true)
            } else {
                intent.putExtra("acknowledgement_key", acknowledgementKey)
            }

            val applicationInstance = MobilistenInitProvider.application()
            // Without an application instance no broadcast goes out, and the steps below still
            // run.
            if (applicationInstance != null) {
                LiveChatUtil.log("TriggeredChat BroadCast sent 1")
                val localBroadcastManager =
                    LocalBroadcastManager.getInstance(
                        applicationInstance
                    )
                localBroadcastManager.sendBroadcast(intent)
            }
        }

        waitingChatDetails?.let {
            conversationUtsHandler.handleWaitingChat(it, false)
        }

        LiveChatUtil.triggerSalesIQListener(
            "BOT_TRIGGER", null, null
        )
    }
}
