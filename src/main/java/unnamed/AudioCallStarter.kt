/*
 * Validates a request to start an audio call, then either starts the call or reports a failure
 * through completion, which may be null. start runs its checks in a fixed order: a pending
 * processing error, an ongoing call, whether live chat is enabled, and whether a chat already
 * exists for id. With no chat, it picks a chat id, stores and checks the conversation attributes,
 * and asks CallManager for a new audio call. With an existing chat, it checks the chat's status
 * and attender before passing the chat to CallManager.
 */
package unnamed

import android.content.ContextWrapper
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.UUID

/**
 * Starts an audio call for the chat identified by [id] and reports the outcome to [completion].
 */
class AudioCallStarter(
    private val id: String?,
    private val conversationAttributes: ConversationAttributes?,
    private val completion: ResultCallback<ChatData>?,
    private val displayActiveCall: Boolean
) {

    suspend fun start() {
        // Fail right away with an error that is already pending
        val currentError = ProcessingHandler.currentError()
        if (currentError != null) {
            CallManager.reportResult(
                completion,
                OperationResult.failure<ChatData>(currentError)
            )
            return
        }

        // Guard: already in an active call
        if (CallManager.isInCall()) {
            // An ongoing call skips every later check, including the chat lookup, and
            // handleActiveCall reports the result; each branch there reports a failure.
            handleActiveCall()
            return
        }

        // Every path in this branch ends in a failure: NO_CALL_DEPARTMENTS only when calls are
        // enabled for the channel but it lists no call departments, and CALL_NOT_ALLOWED
        // otherwise.
        if (!CallManager.isLiveChatEnabled()) {

            // Check is Call enabled or not
            val channel = ChatDataProvider.getChannel()
            // This is null when there is no channel, which the == true test below treats as
            // disabled. All three conditions must hold, and portalConfig.audioCall is compared
            // with the string "true".
            val isCallEnabledForChat = channel?.let {
                it.callConfigurations != null
                        && it.licenseInfo?.audiocall == true
                        && it.portalConfig?.audioCall == "true"
            }

            if (isCallEnabledForChat == true) {
                val departments = ChatDataProvider.getChannel()?.callDepartments

                // Check is department exist for call
                if (departments.isNullOrEmpty()) {
                    CallManager.reportResult(
                        completion,
                        OperationResult.failure<ChatData>(ChatErrors.NO_CALL_DEPARTMENTS)
                    )
                    return
                }
            }

            CallManager.reportResult(completion, OperationResult.failure<ChatData>(ChatErrors.CALL_NOT_ALLOWED))
            return
        }

        // A null chat leads to setting up a new call; otherwise the existing chat's status decides
        // the outcome.
        val chat = LiveChatUtil.getChatWithAnyId(id)
        if (chat == null) {
            // Check multiple chat is disabled
            if (LiveChatUtil.getAllOpenChatIds().isNotEmpty() && LiveChatUtil.isMultipleChatsDisabled()) {
                // A new chat is refused only when at least one chat is already open and multiple
                // chats are disabled.
                CallManager.reportResult(
                    completion,
                    OperationResult.failure<ChatData>(ChatErrors.MULTIPLE_CHATS_DISABLED)
                )
                return
            }

            val activity = ActivityHolder.currentActivity
            if (activity == null) {
                CallManager.reportResult(
                    completion,
                    OperationResult.failure<ChatData>(ChatErrors.NO_ACTIVITY)
                )
                return
            }

            // A non-empty id is reused as the chat id; a null or empty id gets a random UUID
            // string, and the attributes are stored under that chat id.
            val chatId = if (!id.isNullOrEmpty()) id else UUID.randomUUID().toString()


            // Check Attributes
            conversationAttributes?.let { attributes ->
                val dept = attributes.departments
                // The attributes are stored, then read back under chatId. If the caller listed
                // departments but the stored copy has none, the request fails with
                // MISSING_ATTRIBUTES.
                AcknowledgementSender.storeAttributes(chatId, attributes, CallType.Audio)
                val ack = AcknowledgementSender.getAttributes(chatId)
                if (CollectionUtils.hasItems(dept) && ack?.departments.isNullOrEmpty()) {
                    CallManager.reportResult(
                        completion,
                        OperationResult.failure<ChatData>(ChatErrors.MISSING_ATTRIBUTES)
                    )
                    return
                }

                // Check department valid or not
                val callDepartments = CallManager.getCallDepartments()
                // DEPARTMENT_MISMATCH is reported only when no requested department matches a
                // channel call department by id or by name. A null list skips this check, but an
                // empty list makes any return false and so fails. Example: requested {id 7, name
                // Sales} against channel {id 9, name Sales} matches by name and passes.
                dept?.any { department ->
                    callDepartments.any { channelDept ->
                        channelDept.id == department.id || channelDept.name == department.name
                    }
                }?.takeIf { !it }?.let {
                    CallManager.reportResult(
                        completion,
                        OperationResult.failure<ChatData>(ChatErrors.DEPARTMENT_MISMATCH)
                    )
                    return
                }
            }

            // A success with null data still fails as NO_CHAT_RETURNED; otherwise the returned
            // chat is converted to ChatData for the callback.
            val result = CallManager.startAudioCall(null, activity, chatId, null)
            if (result.isSuccess) {
                val startedChat = result.data
                if (startedChat != null) {
                    CallManager.reportResult(
                        completion,
                        OperationResult.success<ChatData>(AcknowledgementSender.toChatData(startedChat))
                    )
                } else {
                    CallManager.reportResult(
                        completion,
                        OperationResult.failure<ChatData>(ChatErrors.NO_CHAT_RETURNED)
                    )
                }
            } else {
                // A missing error or error code becomes code -1, and the message may be null.
                val err = result.error
                val code = err?.errorCode
                val msg = err?.errorMessage
                CallManager.reportResult(
                    completion,
                    OperationResult.failure<ChatData>(CallError(code ?: -1, msg))
                )
            }

        } else {

            val convId = chat.getConvID()

            // Status 2 goes on to the attender checks, 3 and 4 report CHAT_CLOSED, and any other
            // value reports INVALID_CHAT_STATUS.
            when (chat.getStatus()) {
                2 -> {
                    // Bot attenders are refused, and so is any attender id that contains a
                    // lowercase b; the match is case-sensitive, so an uppercase B does not trigger
                    // it.
                    if (chat.isBotAttender() || chat.getAttenderid()
                            ?.contains("b", ignoreCase = false) == true
                    ) {
                        CallManager.reportResult(
                            completion,
                            OperationResult.failure<ChatData>(
                                ChatErrors.ATTENDER_UNAVAILABLE
                            )
                        )
                        return
                    }

                    if (!chat.isCallEnabledForAttender()) {
                        CallManager.reportResult(
                            completion,
                            OperationResult.failure<ChatData>(
                                ChatErrors.Companion.CALL_DISABLED_FOR_ATTENDER
                            )
                        )
                        return
                    }

                    // For an existing chat the attributes are stored under its conversation id,
                    // not under id. startCallForChat receives completion, so this method reports
                    // nothing more on this path.
                    conversationAttributes?.let { attribute ->
                        AcknowledgementSender.storeAttributes(
                            convId,
                            attribute,
                            CallType.Audio
                        )
                    }
                    CallManager.startCallForChat(chat, completion)
                }

                4, 3 -> {
                    CallManager.reportResult(
                        completion,
                        OperationResult.failure<ChatData>(ChatErrors.CHAT_CLOSED)
                    )
                }

                else -> {
                    CallManager.reportResult(
                        completion,
                        OperationResult.failure<ChatData>(ChatErrors.INVALID_CHAT_STATUS)
                    )
                }
            }
        }
    }

    // ── Active call handling ─────────────────────────────────────────────

    private suspend fun handleActiveCall() {
        CoroutineRunner.execute {

            // Display the current active call screen if requested
            if (displayActiveCall == true) {
                // The current activity is used first and the application is the fallback; the
                // request fails with NO_APPLICATION_CONTEXT only when both are null.
                val contextWrapper: ContextWrapper? =
                    ActivityHolder.currentActivity ?: MobilistenInitProvider.application()
                if (contextWrapper != null) {
                    CallManager.showActiveCallScreen(contextWrapper)
                    // The screen is shown, but a failure is still reported:
                    // ACTIVE_CALL_UNAVAILABLE when id is non-empty, and MISSING_CALL_ID when it is
                    // null or empty.
                    if (!id.isNullOrEmpty()) {
                        CallManager.reportResult(
                            completion,
                            OperationResult.failure<ChatData>(ChatErrors.ACTIVE_CALL_UNAVAILABLE)
                        )
                    } else {
                        CallManager.reportResult(
                            completion,
                            OperationResult.failure<ChatData>(ChatErrors.MISSING_CALL_ID)
                        )
                    }
                } else {
                    CallManager.reportResult(
                        completion,
                        OperationResult.failure<ChatData>(ChatErrors.NO_APPLICATION_CONTEXT)
                    )
                }
            } else {
                CallManager.reportResult(
                    completion,
                    OperationResult.failure<ChatData>(ChatErrors.ACTIVE_CALL_UNAVAILABLE)
                )
            }
        }
    }
}
