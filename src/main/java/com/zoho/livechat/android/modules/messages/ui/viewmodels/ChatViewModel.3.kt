package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import unnamed.AppStatus
import unnamed.CloseableViewModel
import unnamed.DepartmentUtils
import unnamed.ErrorBase
import unnamed.ErrorCodeMatcher
import unnamed.ErrorScope
import unnamed.GeneralError
import unnamed.PageTitleUtil
import unnamed.PreferenceKey
import unnamed.PreferencesStore
import unnamed.StringUtils
import unnamed.TimeUtil
import com.zoho.livechat.android.modules.common.result.SalesIQResult as ValueOrFailure
import unnamed.awaitMessages

@Keep
class ChatViewModel : CloseableViewModel() {

    private var chatId: String? = null
    private var acknowledgementKey: String? = null

    private suspend fun handleFormAndDepartmentStatusDiffersFallback(
        chat: SalesIQChat?,
        appStatus: AppStatus?,
    ) {
        val userQuestion = getMessagesUseCase
            .execute(acknowledgementKey, chatId, Message.Type.Question)
            .getValue()
            ?.awaitMessages()
            ?.firstOrNull()
        // Without a passed chat, one is looked up by the acknowledgement key.
        val resultChat = chat
            ?: LiveChatUtil.getChatWithAnyId(acknowledgementKey)
        val dept =
            DepartmentUtils
                .findDepartmentById(resultChat?.deptid)
        val departmentId = dept?.id
        val formMessage = getCurrentFormMessageUseCase.execute().getValue()
        // Both lookups above still run before this check. Without a question and a chat, nothing
        // is sent or marked.
        if (userQuestion == null || resultChat == null) return
        // If the stored set is missing or not a HashSet, this is null. Every form field then
        // counts as new below.
        val requestedContextMessages =
            PreferencesStore
                .getCommonPreferencesRepository()
                .getLocalDataSource()
                .getSet(PreferenceKey.OngoingConversationContextRequestedMessages)
                .getValue() as? HashSet<String>

        var hasNewFields = false
        val formValue =
            if (appStatus != null) {
                getFormUseCase
                    .execute(appStatus)
                    .getValue()
            } else {
                null
            }
        // A field still has to be asked unless it was already requested and is skippable or already known.
        formValue?.messages?.forEach { message ->
            val value = message.getFieldValue(resultChat, this)
            if (requestedContextMessages != null) {
                val inputCardValue =
                    message.meta
                        ?.inputCard
                        ?.type
                        ?.let { Form.Message.Meta.InputCard.InputCardField.getValue(it) }
                if (requestedContextMessages.contains(inputCardValue) &&
                    (message.meta?.isSkippable == true || StringUtils.isNotEmpty(value))
                ) {
                    return@forEach
                }
            }
            hasNewFields = true
        }

        // A form exists but no form message is current yet, so the inline form is added first and
        // this pass stops.
        if (formMessage == null && formValue != null) {
            addInlineFormMessageAsync(resultChat)
            return
        }

        // With no unanswered fields or no current form message, the conversation proceeds. It
        // starts when the department is online and is left as missed otherwise. If the department
        // or its id is absent, nothing is marked completed.
        if (!hasNewFields || formMessage == null) {
            if (dept != null && departmentId != null) {
                LiveChatUtil.setFormContextCompleted()
                if (dept.isOnline == true) {
                    startNewConversation(
                        resultChat.convID,
                        departmentId,
                        resultChat.status,
                        resultChat.attenderEmail,
                        resultChat.attenderid,
                        resultChat.isBotAttender,
                    )
                } else {
                    userQuestion.content?.let {
                        leaveAsMissedConversation(
                            resultChat.chid,
                            resultChat.convID,
                            departmentId,
                            it,
                            PageTitleUtil.getPageTitle(),
                        )
                    } ?: LiveChatUtil.log("Question content is null")
                }
            }
            return
        }

        LiveChatUtil.setFormContextStarted()

        // The auto-reply flag is saved before the pre-chat question goes out.
        PreferencesStore
            .put(PreferenceKey.IsOngoingConversationContextAutoReplyOn, true)
            .save(false)

        sendPreChatFormQuestion(
            resultChat,
            userQuestion,
            appStatus,
            false,
        )

        suspend fun sendFormMessageInternal(inCard: Form.Message.Meta.InputCard?, text: String?) {
            val cardType = inCard?.type
            var messageText: String? = text
            var messageType = Message.Type.Text

            // An empty answer on a skippable field is sent as "-" with type Skip, so it still
            // passes the non-empty check below.
            if (messageText.isNullOrEmpty() && formMessage.meta?.isSkippable == true) {
                messageText = "-"
                messageType = Message.Type.Skip
            }

            val fieldValue = cardType?.let { Form.Message.Meta.InputCard.InputCardField.getValue(it) }
            val isRequested = requestedContextMessages?.contains(fieldValue) == true
            // A field already recorded as requested, or the department field, is sent as a context
            // message when it has text. Anything else is posted as a form message and recorded as
            // requested.
            if ((isRequested || formMessage.meta?.fieldName == "department") &&
                StringUtils.isNotEmpty(messageText)
            ) {
                // Nothing is sent when the chat has no chid.
                resultChat.chid?.let { chid ->
                    sendContextMessage.messagesRepository.sendContextMessage(
                        resultChat.convID,
                        chid,
                        messageText,
                        TimeUtil.now().toString(),
                        messageType,
                        isPreChatMessage = true,
                        isOngoingConversationContextMessage = true,
                        isDelayedFlush = true,
                    ).let {
                        handleSendResult(it, resultChat, dept, departmentId, userQuestion)
                    }
                }
            } else {
                addMessageUseCase.messagesRepository
                    .addMessage(resultChat, formMessage, false)
                    .let {
                        if (it.isSuccess()) {
                            // The first recorded field creates a new set. Later ones add to the
                            // loaded set, which is then stored back.
                            val visitorDetailsSet = requestedContextMessages ?: hashSetOf()
                            fieldValue?.let { value -> visitorDetailsSet.add(value) }
                            val editor = PreferencesStore.newEditor()
                            editor.pendingChanges[PreferenceKey.OngoingConversationContextRequestedMessages] =
                                visitorDetailsSet
                            editor.save(true)
                        }
                    }
                // The draft is reloaded after the form message is posted, whether or not posting
                // succeeded.
                this.chatId?.let { loadDraftIntoConversation(it) }
            }
        }

        // Without meta there is no input card to answer, so nothing is sent.
        val meta = formMessage.meta ?: return
        sendFormMessageInternal(meta.inputCard, formMessage.getFieldValue(resultChat, this))
    }

    private fun handleSendResult(
        it: ValueOrFailure<*>,
        resultChat: SalesIQChat,
        dept: Channel.Department?,
        departmentId: String?,
        userQuestion: Message,
    ) {
        if (it.isSuccess()) {
            // A refresh broadcast is sent only when the send succeeded.
            sendRefreshBroadCast(resultChat.chid, resultChat.convID)
        }
        val resolvedError =
            it.getFailure()?.let { salesIQError ->
                ErrorBase.errorHelper.getErrorData(
                    salesIQError,
                    ErrorScope.Messages,
                )
            } ?: GeneralError.GENERAL_ERROR

        // The fallback runs only for a failure whose error resolves to ErrorCodeMatcher.DEFAULT. A
        // failure with no error object resolves to GENERAL_ERROR instead, and success skips it.
        if (!it.isSuccess() && resolvedError == ErrorCodeMatcher.DEFAULT) {
            if (dept != null) {
                if (departmentId != null) {
                    if (dept.isOnline == true) {
                        startNewConversation(
                            resultChat.convID,
                            departmentId,
                            resultChat.status,
                            resultChat.attenderEmail,
                            resultChat.attenderid,
                            resultChat.isBotAttender,
                        )
                    } else {
                        userQuestion.content?.let { content ->
                            leaveAsMissedConversation(
                                resultChat.chid,
                                resultChat.convID,
                                departmentId,
                                content,
                                PageTitleUtil.getPageTitle(),
                            )
                        } ?: LiveChatUtil.log("Question content is null")
                    }
                }
            }
        }
    }

    companion object {

        private fun Form.Message.getFieldValue(
            chat: SalesIQChat,
            model: ChatViewModel,
        ): String? {
            val resultChat = chat
            val inputCard = meta?.inputCard?.type

            return when (inputCard) {
                Form.Message.Meta.InputCard.InputCardField.VisitorName -> {
                    val name =
                        PreferencesStore.getStringOrDefault(PreferenceKey.VisitorName, null)
                    // An anonymous visitor name counts as unknown, so the name field is still
                    // asked.
                    if (!LiveChatUtil.isAnnonVisitorbyName(name)) {
                        name
                    } else {
                        null
                    }
                }

                Form.Message.Meta.InputCard.InputCardField.VisitorEmail -> {
                    PreferencesStore.getStringOrDefault(PreferenceKey.VisitorEmail, null)
                }

                Form.Message.Meta.InputCard.InputCardField.VisitorPhone -> {
                    PreferencesStore.getStringOrDefault(PreferenceKey.VisitorPhone, null)
                }

                else -> {
                    // The department field is matched by field name rather than by input card
                    // type. It only counts as known when the chat has a non-empty department name.
                    if (meta?.fieldName == "department") {
                        val departmentName = resultChat.departmentName
                        if (StringUtils.isNotEmpty(departmentName)) {
                            departmentName
                        } else {
                            null
                        }
                    } else if (
                        inputCard == Form.Message.Meta.InputCard.InputCardField.Campaign &&
                        PreferencesStore.getBoolean(
                            PreferenceKey.IsCampaignSuggestionsSubscribed,
                        )
                    ) {
                        model.application.getString(
                            if (PreferencesStore.getBooleanOrDefault(
                                    PreferenceKey.IsCampaignSuggestionsSubscribed,
                                    false,
                                )
                            ) {
                                R.string.livechat_messages_prechatform_conversation_campaign_yes
                            } else {
                                R.string.livechat_messages_prechatform_conversation_campaign_no
                            },
                        )
                    } else {
                        null
                    }
                }
            }
        }
    }
}
