/*
 * Builds two local pre-chat messages for a chat and hands them to the view model to sync: an
 * introduction text, then an inline form message. Both take their ids and times from one clock
 * reading. Sender details come from the chat's attender only when the chat was triggered.
 * Otherwise they come from the active form or from string resources.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.google.gson.JsonObject
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import unnamed.DisplayName
import unnamed.AvatarHelper
import unnamed.MessageExtrasMapper
import unnamed.SdkUtils
import unnamed.TimeUtil

internal class PreChatFormMessagesSync(
    private val chat: SalesIQChat,
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke() {
        val tim = TimeUtil.currentTime()
        // Offsets of 1 and 2 from one time reading give the two messages distinct ids and keep the
        // introduction first. With tim 1000, the ids are 1001 and 1002.
        val introMsgId = tim + 1
        var introMsg: Message = Message.newInstance(
            chatId = chat.convID,
            visitorId = chat.visitorid,
            chid = chat.chid,
            type = Message.Type.Text,
            status = Message.Status.Sent,
            id = introMsgId,
            text = "",
            formattedMessage = null,
            messageTime = introMsgId,
            createdTime = introMsgId,
            null,
            null,
            meta = SdkUtils.fromJsonElementSafe(
                MessageExtrasMapper.gson,
                JsonObject().apply {
                    // The introduction's meta carries hide_input, and the form message inherits it
                    // through copy.
                    addProperty("hide_input", true)
                },
                Message.Meta::class.java),
            null
        )

        val activeForm: Form? = viewModel.getCurrentForm(chat.deptid)

        val attenderName: String?
        val isBot: Boolean
        val attenderId: String?
        if (chat.isTriggeredChat) {
            attenderName = chat.attenderName
            isBot = chat.isBotAttender
            attenderId = chat.attenderid
        } else {
            attenderName = null
            isBot = false
            attenderId = null
        }
        // A null or blank id becomes "form_sender". Blank means only characters up to a space.
        val attenderIdFinal: String = attenderId?.takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() } ?: "form_sender"
        // The name is tried in order: attender name, then the form's display name, then a string
        // resource, and each is skipped when blank.
        val attenderNameFinal: String = attenderName?.takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() }
            ?: activeForm?.displayName?.takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() }
                ?: viewModel.application.getString(R.string.livechat_messages_prechatform_introduction_name)
        val message: CharSequence? = activeForm?.title

        // The greeting resource is chosen only when the form title is null or empty. A title of
        // "Welcome" leaves it null, and "Welcome" itself becomes the text.
        val greetingResource: Int? = R.string.livechat_messages_prechatform_introduction_greeting_message.takeIf {
            message.isNullOrEmpty()
        }
        val formattedMessage: String? = greetingResource?.let {
            viewModel.application.getString(it)
        } ?: activeForm?.title
        val contact = DisplayName(
            attenderNameFinal,
            AvatarHelper.forName(attenderNameFinal))
        introMsg = introMsg.copy(
            status = Message.Status.Sent,
            messageTypeResId = greetingResource,
            formattedMessage = formattedMessage,
            senderId = attenderIdFinal,
            isBot = isBot,
            contact = contact,
        )
        val introMessages = mutableListOf<Message>()
        introMessages.add(introMsg)

        val formMsgId = tim + 2
        // Copying the introduction keeps its sender, contact, bot flag, status and meta. Only the
        // id, type, text and times change.
        val formMessage = introMsg.copy(
            id = formMsgId,
            chatId = chat.convID,
            type = Message.Type.InlineForm,
            messageTypeResId = R.string.livechat_messages_prechatform_inline_message,
            formattedMessage = viewModel.application.getString(R.string.livechat_messages_prechatform_inline_message),
            messageTime = formMsgId,
            createdTime = formMsgId,
        )
        introMessages.add(formMessage)
        viewModel.syncMessagesAsync(introMessages, 1L)
    }
}
