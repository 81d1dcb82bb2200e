/*
 * Starts a trigger request for the fragment's conversation with options read from its arguments
 * and handles the outcome. Success only drops the start-chat flag. Failure resets the fragment to
 * a blank temporary chat and may show an error. A custom action is then passed to UTSUtil when the
 * arguments ask for it.
 */
package unnamed

import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.modules.messages.ui.fragments.ChatFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil

class CustomActionLambda(private val fragment: ChatFragment) {
    suspend operator fun invoke() {
        val actionName = fragment.arguments?.getString("custom_action_name", null)

        // The action type defaults to "clicked" and falls back to Clicked when from returns null.
        // conversationId must be set, or !! throws.
        val result = fragment.chatViewModel.initiateTriggerApi(
            ActionType.from(fragment.arguments?.getString(KEY_ACTION_TYPE, null) ?: "clicked") ?: ActionType.Clicked,
            fragment.conversationId!!,
            fragment.arguments?.getString("bot_id", null),
            LiveChatUtil.getLanguage(),
            actionName,
            fragment.arguments?.getBoolean("has_custom_chat_id") == true,
            fragment.arguments?.getBoolean("should_use_trigger_cache") == true,
            fragment.arguments?.getBoolean("ignore_delay") == true,
            StringUtils.isTrue(fragment.arguments?.getBoolean("is_widget_interaction", false))
        )
        if (result.isSuccess) {
            fragment.arguments?.remove("is_from_start_chat")
        }

        with(ErrorScope.Trigger) {
            if (result.isSuccess.not()) {
                val errors = result.failure?.let { ErrorData.getErrorData(it, this) }
                    ?: GeneralError.GENERAL_ERROR
                // chatRunning is true for every error category except NONE.
                val chatRunning = errors != ErrorCategory.NONE
                // The failure is expected to be a SalesIQError here; a null or different failure
                // makes this cast throw.
                val errorMap = result.failure as SalesIQError
                val message = errorMap.message
                val waitingChat: WaitingChatDetails? = ContextProvider2.getWaitingChatDetails(fragment.conversationId)
                // Errors are only shown once an attender has been assigned
                if (waitingChat?.attenderId != null && chatRunning) {
                    // Text carried by the error is preferred over the generic failure string.
                    if (StringUtils.hasText(message)) ToastUtil.showText(0, message!!) else
                        ToastUtil.showError(R.string.mobilisten_general_failure_error)
                }
                fragment.arguments?.remove("is_from_start_chat")
                // Clearing the conversation, switching to the temporary chat id, re-enabling the
                // container and emptying the list leave the screen ready for a fresh start.
                fragment.conversationId = null
                fragment.chatId = "temp_chid"
                fragment.chatViewHolder.containerView?.isEnabled = true
                fragment.chatViewHolder.contentView.alpha = 1f
                fragment.messageListAdapter?.cancel(null)
                fragment.updateMessages(emptyList())
            }
        }
        if (fragment.arguments?.getBoolean("should_update_to_vts_socket") == true && StringUtils.hasText(actionName)) {
            UTSUtil.performCustomAction(actionName)
        }
    }

    companion object {

        const val KEY_ACTION_TYPE = "action_type"
    }
}
