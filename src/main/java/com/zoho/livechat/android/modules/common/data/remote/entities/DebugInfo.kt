/*
 * Defines a closed set of diagnostic records, each with a fixed type tag, an optional message and
 * an optional stack trace. Each subclass fixes its own tag. The two application-context cases also
 * fix the message and take the stack trace from the caller. The other cases take a caller-supplied
 * message, except LauncherException, which takes nothing. Being sealed, every variant is listed
 * here, so a when over DebugInfo can be exhaustive.
 */
package com.zoho.livechat.android.modules.common.data.remote.entities

/**
 * type defaults to "exception", but every subclass replaces it with its own tag. The open message
 * and stackTrace let subclasses supply values through overriding properties.
 */
internal sealed class DebugInfo(
    val type: String = "exception",
    open val message: String? = null,
    open val stackTrace: String? = null
) {
    /**
     * stackTrace is overridden rather than passed to the superclass, so reading it returns this
     * constructor value.
     */
    internal class NullApplicationContext(override val stackTrace: String?) : DebugInfo(
        type = "application_context", message = "Application context from MobilistenInitProvider.kt is null"
    )

    internal class NullApplicationContextFromAttachInfo(override val stackTrace: String?) : DebugInfo(
        type = "application_context_from_attach_info", message = "Application context from MobilistenInitProvider.kt is null", stackTrace = stackTrace
    )

    /**
     * Carries no message or stack trace; both read as null from the base defaults.
     */
    internal class LauncherException: DebugInfo(
        type = "launcher_exception"
    )

    /**
     * The overriding message property returns the caller's text while the type tag stays fixed;
     * the following subclasses use the same pattern with different tags.
     */
    internal class OpenConversationChatIdNull(override val message: String?) : DebugInfo(
        type = "chat_id_is_null_from_open_conversation"
    )

    internal class OpenConversationNullResponse(override val message: String?) : DebugInfo(
        type = "null_response_from_open_conversation"
    )

    internal class OpenConversationException(override val message: String?) : DebugInfo(
        type = "open_conversation_exception"
    )

    internal class InSufficientDataForOpenConversation(override val message: String?) : DebugInfo(
        type = "open_conversation_insufficient_data"
    )

    internal class InSufficientDataForGetMessages(override val message: String?) : DebugInfo(
        type = "get_messages_insufficient_data"
    )

    internal class InSufficientDataForReadMessage(override val message: String?) : DebugInfo(
        type = "read_message_insufficient_data"
    )

    internal class InSufficientDataForJoinConversation(override val message: String?) : DebugInfo(
        type = "join_conversation_insufficient_data"
    )

    internal class BotTriggerReceivedAfterTimedOut(override val message: String?) : DebugInfo(
        type = "bot_trigger_received_after_timed_out"
    )

    internal class BotTriggerWaitingTimedOut(override val message: String?) : DebugInfo(
        type = "bot_trigger_waiting_timed_out"
    )

    internal class GetMessagesZldtIsNull(override val message: String?) : DebugInfo(
        type = "get_messages_zldt_is_null"
    )
}
