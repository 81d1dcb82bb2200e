/*
 * Reacts to one broadcast intent by updating a chat fragment, choosing the work from the "message"
 * extra. handle() suspends: chat lookups run on Dispatchers.IO, and their results are written back
 * into the fragment's mutable chat and chatId fields, which later steps of the same call then
 * read. The first when covers actions that run whatever the current chat's status is. After it,
 * any other action is dropped while the fragment's chat has status 4. Then come closeui and
 * setTitle, and a second when handles timers, typing and connection changes.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.ResourceUtil
import android.content.Intent
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiConfig
import unnamed.ConnectionStatus
import unnamed.ConversationUnavailableClickListener
import unnamed.ConversationUnavailableDismissListener
import unnamed.DialogUtils
import unnamed.LocalBroadcast
import unnamed.PolicyLinkClickSpan
import unnamed.StringUtils
import unnamed.ThemeUtils
import unnamed.ToolbarUtils
import unnamed.TranscriptSyncReason
import unnamed.TranslationConsentAcceptListener
import unnamed.TranslationConsentDeclineListener

/**
 * Holds only the intent and the fragment it acts on. All chat state is read from and written to
 * the fragment, so each step sees what the steps before it assigned.
 */
internal class ChatFragmentIntentHandler(private val intent: Intent, private val fragment: ChatFragment) {
    /**
     * Most branches return once they have matched. An action that matches no branch does nothing.
     * A null action also does nothing, because equals on a null receiver against a non-null
     * literal is false.
     */
    suspend fun handle() {
        val action = intent.getStringExtra("message")
        when {
            action?.equals("refreshchat", ignoreCase = true) == true -> {
                val chid = intent.getStringExtra("chid")
                val conversationId = intent.getStringExtra("conversation_id")
                val chatStatus = fragment.chat?.status

                // With neither id present, no chat can be matched, so nothing is refreshed.
                if (chid == null && conversationId == null) {
                    return
                }
                // Adopts the intent's chat in two cases: it is the selected chat, or the fragment
                // has no chatId yet while it shows the "temp_chid" placeholder or a triggered chat
                // and no form context has started. For example, chatId null, chat.chid "temp_chid"
                // and intent chid "abc" load "abc", and chatId becomes "abc". A "sentmail" intent
                // never takes this path.
                val isSelectedChat = fragment.chatId != null && fragment.chatId == chid
                if ((isSelectedChat ||
                        ((fragment.chatId != null).not() &&
                            (fragment.chat?.chid?.equals("temp_chid", ignoreCase = true) == true || fragment.chat?.isTriggeredChat() == true) &&
                            !LiveChatUtil.isFormContextStarted())) &&
                    !intent.hasExtra("sentmail")
                ) {
                    val chat = withContext(Dispatchers.IO) { LiveChatUtil.getChat(chid) }
                    // A failed lookup keeps the chat the fragment already had.
                    chat?.let {
                        fragment.chat = it
                    }
                    LiveChatUtil.setCurrentChatID(chid)
                    // chatId is only ever overwritten with a non-null chid.
                    if (fragment.chat?.chid != null) {
                        fragment.chatId = fragment.chat?.chid
                    }
                } else {
                    // When the chat is not adopted, only the options menu is rebuilt.
                    fragment.activity?.invalidateOptionsMenu()
                }
                // Second match, by conversation id: either the fragment's conversationId or the
                // current chat's convID (ignoring case) must equal a non-empty conversation_id
                // extra.
                if (conversationId.isNullOrEmpty().not() &&
                    ((fragment.conversationId != null && fragment.conversationId == conversationId) ||
                        (fragment.chat != null && fragment.chat?.convID.equals(conversationId, ignoreCase = true)))
                ) {
                    val chat = withContext(Dispatchers.IO) { LiveChatUtil.getChatFromConvID(conversationId) }
                    chat?.let {
                        fragment.chat = it
                    }
                    if (fragment.chat?.chid != null) {
                        fragment.chatId = fragment.chat?.chid
                    }
                } else {
                    fragment.activity?.invalidateOptionsMenu()
                }
                // Third reload, for when the chat, possibly just swapped in above, carries the
                // intent's chid. This one also refreshes the toolbar subtitle.
                if (fragment.chat != null && chid.equals(fragment.chat?.chid, ignoreCase = true)) {
                    val chat = withContext(Dispatchers.IO) { LiveChatUtil.getChat(chid) }
                    chat?.let {
                        fragment.chat = it
                    }
                    fragment.updateSubtitle()
                }

                if (fragment.chat != null) {
                    fragment.chatViewModel.setAndRefreshCurrentConversationData(fragment.chat!!.convID, fragment.chat!!.chid)
                    fragment.messagesAdapter?.chat = fragment.chat
                    if (chatStatus != fragment.chat?.status) {
                        fragment.messagesAdapter?.notifyDataSetChanged()
                    }
                }
                // Sub-actions apply only to the chat the intent names. This block always returns,
                // so "offlinecase" below runs only when the chid does not match.
                if (fragment.chat != null && chid.equals(fragment.chat?.chid, ignoreCase = true)) {
                    // Ending a chat hides input, cancels all three timers and the callbacks, and
                    // hides the keyboard before redrawing. It then dismisses any open translation
                    // consent dialog.
                    if (intent.hasExtra("endchat")) {
                        fragment.chatViewModel.resetMessageActionState()
                        fragment.chatViewHolder.chatInputLayout.visibility = View.GONE
                        fragment.handleChatEnded()
                        fragment.resetInputViews()
                        fragment.resetHeaderViews()
                        fragment.waitingCountDownTimer?.cancel()
                        fragment.chatCallbacks?.cancel()
                        fragment.queueCountDownTimer?.cancel()
                        LiveChatUtil.hideKeyboard(fragment.chatViewHolder.messageInput)
                        fragment.updateChatViews()
                        fragment.messagesAdapter?.notifyDataSetChanged()
                        fragment.updateFooterViews()
                        fragment.translationConsentDialog?.let {
                            if (it.isShowing) {
                                it.dismiss()
                            }
                        }
                    } else if (intent.hasExtra("sentmail")) {
                        // The boolean value of "sentmail" picks the success or failure toast. The
                        // key merely being present selects this branch.
                        if (intent.getBooleanExtra("sentmail", false)) {
                            Toast.makeText(fragment.context, R.string.livechat_messages_email_success, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(fragment.context, R.string.livechat_messages_email_failure, Toast.LENGTH_SHORT).show()
                        }
                        fragment.updateQueueBanner()
                    } else if (intent.hasExtra("StartWaitingTimer")) {
                        // The waiting timer starts only when both the chat's start time and the
                        // configured waiting time are positive. For example, a start of 1000 with
                        // a waiting time of 0 starts no timer. The queue layout is hidden only
                        // when the chat cannot show a queue.
                        fragment.chat?.let { chat ->
                            if (chat.waitingTimerStartTime > 0L && LiveChatUtil.getChatWaitingTime() > 0L) {
                                fragment.startWaitingTimer(chat.waitingTimerStartTime, LiveChatUtil.getChatWaitingTime())
                            } else if (!chat.canShowQueue()) {
                                fragment.chatViewHolder.queueLayout.visibility = View.GONE
                                fragment.queueCountDownTimer?.cancel()
                            }
                        }
                        fragment.updateChatViews()
                    } else if (!intent.hasExtra("EndWaitingTimer") && !intent.hasExtra("show_connected_to_banner")) {
                        fragment.updateChatViews()
                    } else {
                        // Reached when at least one of those two extras is present, so each is
                        // checked again here.
                        if (intent.hasExtra("EndWaitingTimer")) {
                            fragment.waitingCountDownTimer?.cancel()
                        }
                        fragment.updateChatViews()
                        if (intent.hasExtra("show_connected_to_banner") && intent.getStringExtra("attender_name") != null) {
                            val attenderName = intent.getStringExtra("attender_name")
                            // Launched in the fragment's lifecycle scope, so handle() does not
                            // wait for the banner.
                            fragment.lifecycleScope.launch {
                                fragment.showConnectedToBanner(true, attenderName)
                            }
                        }
                    }
                    // Runs after whichever sub-action above matched, so a translated refresh can
                    // also carry an end, timer or banner update.
                    if (intent.getBooleanExtra("istranslated", false)) {
                        val language = intent.getStringExtra("lang")
                        // A config value of 2 turns the dialog into accept plus decline. Any other
                        // value shows a single okay button and no negative button.
                        val isConsentRequired = LiveChatUtil.getGoogleTranslateConsentConfig() == 2
                        val consentText = SpannableString(fragment.getString(R.string.livechat_gdpr_googletranslate_concent))
                        val learnMoreText = fragment.getString(R.string.livechat_gdpr_learnmore)
                        val policyUrl = LiveChatUtil.getGoogleTranslateConsentPolicyUrl()
                        val consentMessage: SpannableString
                        // The "learn more" text is appended after one space, and both spans start
                        // at consentText.length + 1 so they cover only that text. For example, 40
                        // consent characters plus "Learn more" give 51 characters, and the spans
                        // cover positions 41 to 51.
                        if (!TextUtils.isEmpty(policyUrl)) {
                            consentMessage = SpannableString("$consentText $learnMoreText")
                            consentMessage.setSpan(
                                PolicyLinkClickSpan(0, policyUrl, fragment),
                                consentText.length + 1, consentMessage.length, 33
                            )
                            consentMessage.setSpan(
                                ForegroundColorSpan(ThemeUtils.getAccentColor(fragment.activity)),
                                consentText.length + 1, consentMessage.length, 18
                            )
                        } else {
                            // Without a policy URL, the plain consent text is shown with no link.
                            consentMessage = consentText
                        }
                        val activity = fragment.activity
                        val title = fragment.getString(R.string.livechat_gdpr_googletranslate_concent_title)
                        val positiveText = if (isConsentRequired) {
                            fragment.getString(R.string.livechat_gdpr_chatconsent_accept)
                        } else {
                            fragment.getString(R.string.livechat_gdpr_chatconsent_okay)
                        }
                        val acceptListener = TranslationConsentAcceptListener(isConsentRequired, fragment, language)
                        val declineText = fragment.getString(R.string.livechat_gdpr_chatconsent_decline)
                        val negativeText = if (isConsentRequired) declineText else null
                        val negativeColor = ResourceUtil.getColorAttribute(fragment.activity, com.zoho.salesiq.R.attr.siq_chillie_red)
                        val declineListener = TranslationConsentDeclineListener(fragment, language, 7)
                        // Kept on the fragment so the end-chat path can dismiss it. Because it is
                        // not cancelable, it closes only through a button.
                        fragment.translationConsentDialog = DialogUtils.showAlertDialog(
                            context = activity,
                            title = title,
                            msg = consentMessage,
                            positiveButton = positiveText,
                            positiveButtonListener = acceptListener,
                            negativeButton = negativeText,
                            negativeButtonListener = if (isConsentRequired) declineListener else null,
                            negativeButtonColor = negativeColor,
                            isCancelable = false,
                        )
                    }
                    return
                }
                // Reached only when the fragment's chat is null or has a different chid. The chat
                // is replaced with whatever the lookup returns, even null.
                if (intent.hasExtra("offlinecase")) {
                    fragment.chat = LiveChatUtil.getChat(chid)
                    fragment.updateChatViews()
                }
                return
            }
            // A chat-list refresh only re-evaluates the queue banner and the input state.
            action?.equals("refreshchatlist", ignoreCase = true) == true -> {
                fragment.updateQueueBanner()
                fragment.updateInputState()
                return
            }
            action.equals("appstatus", ignoreCase = true) -> {
                fragment.showOfflineMessage()
                return
            }
            // Triggered-chat flow. A failed acknowledgement for this conversation cancels the
            // adapter's pending work. "has_to_wait" stores the attender as the waiting chat and
            // loads the session. Otherwise the conversation is loaded, either by the
            // acknowledgement key or, when the key is empty and loading is not forced, only for
            // the awaited attender.
            action?.let { it == "triggered_chat" } == true -> {
                val attenderId = intent.getStringExtra("bot_id")
                val attenderName = intent.getStringExtra("bot_name")
                val isIntelligentTrigger = intent.getBooleanExtra("is_intelligent_trigger", false)
                // Logs the incoming attender, the stored waiting chat and all extras.
                LiveChatUtil.log("AnnonId 1 ChatFragment received $attenderId ${ApiConfig.getWaitingChat(fragment.conversationId)} ${intent.extras?.toString()}")
                if (intent.getBooleanExtra("update_as_failed", false) &&
                    intent.getStringExtra("acknowledgement_key") == fragment.conversationId
                ) {
                    fragment.messageListAdapter?.cancel()
                    return
                }
                if (intent.getBooleanExtra("has_to_wait", false)) {
                    // Stored under the fragment's conversationId so a later triggered_chat intent
                    // without an acknowledgement key can be matched against it.
                    ApiConfig.setWaitingChat(WaitingChatDetails(attenderId, attenderName, isIntelligentTrigger), fragment.conversationId)
                    fragment.loadChatSession()
                    return
                }
                if (intent.getBooleanExtra("must_force_load_triggered_chat", false).not()) {
                    if (intent.getStringExtra("acknowledgement_key").isNullOrEmpty()) {
                        val waitingChatDetails: WaitingChatDetails? = ApiConfig.getWaitingChat(fragment.conversationId)
                        // With no stored waiting chat, the left side is null, so it matches only
                        // when "bot_id" is also missing. An intelligent trigger matches
                        // regardless.
                        if (waitingChatDetails?.attenderId == attenderId || isIntelligentTrigger) {
                            ApiConfig.removeWaitingChat(fragment.conversationId)
                            fragment.loadChatConversation(fragment.conversationId)
                            fragment.messageListAdapter?.cancel()
                            // Re-enables message input and restores the send button to full
                            // opacity after the waiting chat is cleared.
                            fragment.chatViewHolder.messageInput?.isEnabled = true
                            fragment.chatViewHolder.sendButton.alpha = 1.0f
                            return
                        }
                        // A non-matching attender is ignored, and nothing is loaded.
                        return
                    }
                }
                // Reached when loading is forced or an acknowledgement key is present. In both
                // cases the conversation is loaded by that key.
                fragment.loadChatConversation(intent.getStringExtra("acknowledgement_key"))
                return
            }
            // Lookup by conversationId first, then by chatId. The "unavailable" dialog appears
            // only when neither finds a chat. The launch lets handle() return at once.
            action.equals("validate_conversation_for_deletion", ignoreCase = true) -> {
                fragment.lifecycleScope.launch {
                    val chat = withContext(Dispatchers.IO) {
                        LiveChatUtil.getChatFromConvID(fragment.conversationId) ?: LiveChatUtil.getChat(fragment.chatId)
                    }

                    if (chat == null) {
                        val message = fragment.getString(R.string.mobilisten_conversation_unavailable)
                        val okay = fragment.getString(R.string.mobilisten_common_okay)
                        // The keyboard is hidden only if the fragment still has a view.
                        if (fragment.view != null) {
                            LiveChatUtil.hideKeyboard(fragment.view)
                        }
                        DialogUtils.showAlertDialog(
                            context = fragment.context,
                            msg = message,
                            positiveButton = okay,
                            positiveButtonListener = ConversationUnavailableClickListener(5, fragment),
                            dismissListener = ConversationUnavailableDismissListener(3, fragment),
                        )
                    }
                }
                return
            }
            action.equals("show_keyboard_in_chat_window", ignoreCase = true) -> {
                fragment.refreshInput()
                return
            }
        }

        // Every action below is ignored for a chat with status 4. A null chat passes.
        if (fragment.chat != null) {
            if (fragment.chat?.status == 4) {
                return
            }
        }
        if (action.equals("closeui", ignoreCase = true)) {
            // A failure to finish the activity is logged instead of thrown.
            runCatching {
                fragment.activity?.finish()
            }.getOrElse {
                LiveChatUtil.log(it)
            }
            return
        }
        if (action.equals("setTitle", ignoreCase = true)) {
            fragment.updateSubtitle()
            return
        }
        when {
            action.equals("chattimerstart", ignoreCase = true) -> {
                // Both values arrive as strings and are parsed before the countdown starts.
                val timerStartTime = StringUtils.toLong(intent.getStringExtra("endtimerstart"))
                val timerEndTime = StringUtils.toInt(intent.getStringExtra("endtimertime"))
                val chatId = intent.getStringExtra("chid")
                fragment.startCountdown(timerStartTime, timerEndTime)
                // Re-broadcasts a refreshchat message for the same chid. No broadcast is sent if
                // the application manager or its application is null.
                val refreshIntent = Intent("receivelivechat")
                refreshIntent.putExtra("message", "refreshchat")
                refreshIntent.putExtra("chid", chatId)
                ZohoLiveChat.getApplicationManager()?.application?.let {
                    LocalBroadcast.getInstance(it).sendBroadcast(refreshIntent)
                }
                return
            }
            action.equals("endchattimer", ignoreCase = true) -> {
                val currentChatId = fragment.chatId
                // Proceeds if either the chat id matches "chat_id" or the conversation id matches
                // "acknowledgement_key". For example, chatId "c1", chat_id "c2", conversationId
                // "v1" and key "v1" proceed, and the chat is then loaded by conversation id.
                if ((currentChatId == null || currentChatId != intent.getStringExtra("chat_id")) &&
                    (fragment.conversationId == null || fragment.conversationId != intent.getStringExtra("acknowledgement_key"))
                ) {
                    return
                }
                fragment.chatViewHolder.chatInputLayout.visibility = View.GONE
                fragment.chatCallbacks?.cancel()
                // Loads by chat id when that id matched. Otherwise it loads by the acknowledgement
                // key.
                fragment.chat = if (fragment.chatId != null && !fragment.chatId.isNullOrEmpty() && fragment.chatId == intent.getStringExtra("chat_id")) {
                    withContext(Dispatchers.IO) { LiveChatUtil.getChat(fragment.chatId) }
                } else {
                    LiveChatUtil.getChatFromConvID(intent.getStringExtra("acknowledgement_key"))
                }
                // Missing timer values become 0 before the countdown restarts.
                val startTime = StringUtils.toLongOrZero(fragment.chat?.timerStartTime)
                val endTime = StringUtils.toIntOrZero(fragment.chat?.timerEndTime)
                fragment.startCountdown(startTime, endTime)
                fragment.updateQueueBanner()
                return
            }
            action.equals("ontyping", ignoreCase = true) -> {
                val responseId = intent.getStringExtra("chid")
                val typing = intent.getBooleanExtra("typing", false)
                // The typing subtitle is shown only when the operator is typing in this chat's
                // rchatid (ignoring case) and the status is neither 4 nor 3. Every other case
                // clears the subtitle.
                if (fragment.chat != null && responseId != null &&
                    responseId.equals(fragment.chat?.rchatid, ignoreCase = true) && typing
                ) {
                    if (fragment.chat?.status != 4 && fragment.chat?.status != 3) {
                        fragment.toolbar?.let {
                            it.setSubtitle(R.string.livechat_messages_operator_typing)
                            ToolbarUtils.refreshSubtitle(it)
                        }
                        return
                    }
                }
                fragment.toolbar?.subtitle = null
                return
            }
            // After reconnecting, input buttons and banners are refreshed. While connected, the
            // transcript is resynced for chats that have a visitor id or status 7, without
            // scrolling.
            action.equals("wmsconnect", ignoreCase = true) -> {
                fragment.updateInputButtons(false)
                fragment.updateAttachmentButton()
                fragment.actionBar?.setSubtitleText(null)
                fragment.updateQueueBanner()
                fragment.chatViewHolder.bind()
                if (ConnectionStatus.isConnected()) {
                    if (fragment.chat?.visitorid != null || fragment.chat?.status == 7) {
                        fragment.chatViewModel.syncMessagesTranscript(
                            fragment.chat!!.convID, fragment.chat!!.visitorid, fragment.chat!!.chid, fragment.chat!!.rchatid,
                            status = fragment.chat?.status == 7,
                            scrollToBottom = false,
                            syncReason = TranscriptSyncReason.Reconnection
                        )
                    }
                    // Reapplies the hand-off appearance from the latest messages state, if one
                    // exists.
                    fragment.chatViewModel.messagesStateFlow.value?.let {
                        fragment.handleHandOffAppearance(it)
                    }
                }
                return
            }
            // Same resync as wmsconnect, except it scrolls to the bottom only while the initial
            // transcript call has not completed.
            action.equals("networkstatus", ignoreCase = true) -> {
                fragment.updateInputState()
                fragment.chatViewHolder.bind()
                if (ConnectionStatus.isConnected()) {
                    if (fragment.chat?.visitorid != null || fragment.chat?.status == 7) {
                        fragment.chatViewModel.syncMessagesTranscript(
                            fragment.chat?.convID, fragment.chat?.visitorid,
                            fragment.chat!!.chid, fragment.chat?.rchatid,
                            status = fragment.chat?.status == 7,
                            scrollToBottom = !fragment.chatViewModel.isInitialTranscriptCallCompleted(),
                            syncReason = TranscriptSyncReason.Reconnection
                        )
                    }
                    fragment.chatViewModel.messagesStateFlow.value?.let {
                        fragment.handleHandOffAppearance(it)
                    }
                }
                return
            }
            // Only rebinds the view holder to reflect the new connection status.
            action?.equals("wms_status_change", ignoreCase = true) == true -> {
                fragment.chatViewHolder.bind()
            }
        }
    }
}
