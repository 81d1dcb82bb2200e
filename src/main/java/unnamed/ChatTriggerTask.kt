/*
 * Runs a fixed chain of checks before a chat is opened and reports exactly one outcome through the
 * optional callback. run checks the activity, SDK configuration, chat and offline settings,
 * existing and open chats, and bot availability in that order, stopping at the first failure. It
 * may then fetch the brand before handing off to startChatFlow. startChatFlow may rewrite the
 * conversation's department, asks ProcessingHandler whether a chat can start, and picks a limit,
 * form-in-progress, unavailable, bot-missing or success outcome. Failures reach the callback on
 * the main dispatcher, while success calls onResult on the current context.
 */
package unnamed

import android.app.Activity
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.conversations.data.local.entities.Bot
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks the SDK state and the trigger conditions before a chat is opened
 * and reports the outcome to [callback].
 */
internal class ChatTriggerTask(
    private val currentActivity: Activity?,
    private val includeTriggerValidation: Boolean,
    private val customChatId: String?,
    private val customActionName: String?,
    private val isWidgetInteraction: Boolean,
    private val departmentId: String?,
    private val callback: EventCallback?
) {

    suspend fun run() {
        if (currentActivity == null) {
            invokeErrorCallback(callback, UnitResult.ACTIVITY_NOT_AVAILABLE)
            return
        }

        // A configuration error takes priority; only when there is none are the chat-enabled and
        // offline-mode flags checked, and the result is null only when all three checks pass.
        val startupCheck = ProcessingHandler.getConfigurationError()
            ?: if (!LiveChatUtil.isChatEnabled()) {
                UnitResult.CHAT_DISABLED
            } else if (!LiveChatUtil.enableChatInOfflineMode()) {
                UnitResult.OFFLINE_MODE_DISABLED
            } else {
                null
            }

        if (startupCheck != null) {
            invokeErrorCallback(callback, startupCheck)
            return
        }

        // The lookup runs on the IO dispatcher, and any chat found for customChatId ends the run
        // with CHAT_ALREADY_EXISTS.
        val existingChat = withContext(Dispatchers.IO) {
            LiveChatUtil.getChatWithAnyId(customChatId)
        }
        if (existingChat != null) {
            invokeErrorCallback(callback, UnitResult.CHAT_ALREADY_EXISTS)
            return
        }

        // This check uses the raw open-chat id list, so chats already ended still block here,
        // unlike the filtered openChatIds used later.
        if (includeTriggerValidation && customChatId.isNullOrEmpty()) {
            val openChatIds = LiveChatUtil.getAllOpenChatIds()
            if (openChatIds.isNotEmpty()) {
                invokeErrorCallback(callback, UnitResult.OPEN_CHAT_EXISTS)
                return
            }
        }

        val isMultipleChatsDisabled = LiveChatUtil.isMultipleChatsDisabled()
        // The bot is looked up by the custom action name when one is given, otherwise under the
        // widget interaction key.
        val currentBot = if (BoolUtils.isNotNullOrEmpty(customActionName)) {
            UTSUtil.getBot("custom_actions", customActionName)
        } else {
            UTSUtil.getBot("widget_interaction", null)
        }

        // A missing bot fails early only for widget interactions with tracking on; other cases are
        // rechecked at the end of startChatFlow.
        if (UTSUtil.isTrackingEnabled() && currentBot == null && isWidgetInteraction) {
            invokeErrorCallback(callback, UnitResult.BOT_NOT_AVAILABLE)
            return
        }

        val siqOptions = ProcessingHandler.buildSalesIQOptions(customChatId, departmentId, includeTriggerValidation)

        // The brand is fetched first unless the options are already resolved or a conversation form is in use
        if (ChatDependencies.findExistingResult(siqOptions) == null &&
            !ChatDependencies.isAlreadyHandled(siqOptions) &&
            ChatDependencies.getChannel()?.formType != Form.Type.Conversation
        ) {
            // isFromFrontEndInit is true only when no form context has started yet; a failed fetch
            // ends the run with BRAND_FETCH_FAILED and startChatFlow is skipped.
            val brandResult = ChatRepository4.brandUseCase.value
                .fetchBrand(isFromFrontEndInit = !LiveChatUtil.isFormContextStarted(), dataSync = null, salesIQOptions = siqOptions)

            if (brandResult.isSuccess) {
                startChatFlow(customChatId, departmentId, currentBot, includeTriggerValidation, isWidgetInteraction, isMultipleChatsDisabled, callback)
            } else {
                invokeErrorCallback(callback, UnitResult.BRAND_FETCH_FAILED)
            }
        } else {
            startChatFlow(customChatId, departmentId, currentBot, includeTriggerValidation, isWidgetInteraction, isMultipleChatsDisabled, callback)
        }
    }

    companion object {

        private suspend fun startChatFlow(
            customChatId: String?,
            departmentId: String?,
            providedBot: Bot?,
            includeTriggerValidation: Boolean,
            isWidgetInteraction: Boolean,
            isMultipleChatsDisabled: Boolean,
            callback: EventCallback?
        ) {
            var currentBot = providedBot
            var isOpenChatAvailable = false

            // Only when both a custom chat id and a department are given, the conversation's
            // stored attributes are copied and saved again with the department list replaced by
            // the single requested department.
            if (BoolUtils.isNotNullOrEmpty(customChatId) && BoolUtils.isNotNullOrEmpty(departmentId)) {
                val chat = ChatRepository4.findConversation(customChatId!!)
                val attributes = if (chat != null) {
                    SelectDialogBinding(
                        name = chat.name,
                        email = chat.email,
                        additionalInfo = chat.additionalInfo,
                        departments = chat.departments?.map { DepartmentMapper.toConversationDepartment(it) },
                        customSecretFields = chat.customSecretFields
                    )
                } else {
                    // With no stored conversation, an empty binding is used, so only the
                    // department carries a real value.
                    SelectDialogBinding()
                }
                // The department is built from departmentId alone, with the remaining fields left
                // null, false or zero and the mode set to chat.
                val departments = listOf(
                    ConversationDepartment(departmentId, null, null, null, false, 0L, 0L, CommunicationMode.CHAT)
                )
                attributes.departments = departments
                ChatRepository4.updateAttributes(
                    customChatId,
                    ConversationAttributes(
                        attributes.name,
                        attributes.email,
                        attributes.additionalInfo,
                        departments,
                        attributes.customSecretFields
                    ),
                    CallType.Chat
                )
            }

            // The chat type counts as accepted only when a bot is known and trigger validation was
            // requested.
            val isChatTypeAccepted = currentBot != null && includeTriggerValidation
            // getOrNull turns a failed validation into null, which sends control to the else
            // branch below rather than to an error.
            val startChat = ProcessingHandler.validateChatStart(CallType.Chat, customChatId, isChatTypeAccepted, null).getOrNull()

            // When the second value of the pair is true outside a widget interaction, every branch
            // ends in an error callback.
            if (!isWidgetInteraction && startChat != null && startChat.second) {
                val openChatIds = loadOpenChatIds()
                // With multiple chats disabled, any unended open chat gives CHAT_LIMIT_REACHED
                // before the form state is considered.
                if (isMultipleChatsDisabled) {
                    if (openChatIds.isNotEmpty()) {
                        invokeErrorCallback(callback, UnitResult.CHAT_LIMIT_REACHED)
                        return
                    }
                    if (ChatDependencies.getChannel()?.formType == Form.Type.Conversation &&
                        LiveChatUtil.isFormContextStarted()
                    ) {
                        invokeErrorCallback(callback, UnitResult.CONVERSATION_FORM_IN_PROGRESS)
                    } else {
                        invokeErrorCallback(callback, UnitResult.CHAT_UNAVAILABLE)
                    }
                } else if (openChatIds.isNotEmpty() &&
                    LiveChatUtil.isFormContextStarted() &&
                    ChatDependencies.getChannel()?.formType == Form.Type.Conversation
                ) {
                    invokeErrorCallback(callback, UnitResult.CONVERSATION_FORM_IN_PROGRESS)
                } else {
                    invokeErrorCallback(callback, UnitResult.CHAT_UNAVAILABLE)
                }
            } else {
                // Pending chat ids are checked before active ones; finding either marks an open
                // chat, and a widget interaction stops with CHAT_LIMIT_REACHED at once.
                if (isMultipleChatsDisabled || isWidgetInteraction) {
                    val keys = withContext(Dispatchers.IO) { ChatDependencies.getPendingChatIds() }
                    val activeChatIds = withContext(Dispatchers.IO) { openChatIds() }

                    if (keys.isNotEmpty()) {
                        isOpenChatAvailable = true
                        if (isWidgetInteraction) {
                            invokeErrorCallback(callback, UnitResult.CHAT_LIMIT_REACHED)
                            return
                        }
                    } else if (activeChatIds.isNotEmpty()) {
                        isOpenChatAvailable = true
                        if (isWidgetInteraction) {
                            invokeErrorCallback(callback, UnitResult.CHAT_LIMIT_REACHED)
                            return
                        }
                    }
                }

                if (isOpenChatAvailable) {
                    invokeErrorCallback(callback, UnitResult.CHAT_LIMIT_REACHED)
                } else if (!includeTriggerValidation && !isWidgetInteraction) {
                    callback?.onResult(OperationResult.success(true))
                } else if (currentBot != null || !UTSUtil.isTrackingEnabled()) {
                    callback?.onResult(OperationResult.success(true))
                } else {
                    invokeErrorCallback(callback, UnitResult.BOT_NOT_AVAILABLE)
                }
            }
        }

        private suspend fun loadOpenChatIds(): List<String> =
            withContext(Dispatchers.IO) { openChatIds() }

        /**
         * A chat that cannot be found yields null, which is not equal to false, so its id is
         * dropped just like an ended chat's id.
         */
        private suspend fun openChatIds(): List<String> =
            LiveChatUtil.getAllOpenChatIds().filter { LiveChatUtil.getChat(it)?.isEnded == false }

        /**
         * Error results are switched to the main dispatcher so the callback runs there.
         */
        private suspend fun invokeErrorCallback(callback: EventCallback?, error: UnitResult) {
            withContext(Dispatchers.Main) {
                notifyCallback(callback, error)
            }
        }

        private suspend fun notifyCallback(callback: EventCallback?, error: UnitResult) {
            callback?.onResult(OperationResult.failure(error))
        }
    }
}
