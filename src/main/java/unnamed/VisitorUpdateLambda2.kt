/*
 * Takes a visitor's contact fields from a JSON object and pushes them out in three steps. First
 * they are sent as a message for the conversation, then applied to the conversation through the
 * helper. If a chat id is present and the conversation lookup succeeds, a transcript is sent under
 * the stored visitor's user id with a formatted full name. Last, a visitor update is launched in
 * the helper's app scope.
 */
package unnamed

import com.google.gson.JsonObject
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VisitorUpdateLambda2(
    private val visitorJson: JsonObject,
    private val helper: ConversationsHelper,
    private val conversationId: Long,
    private val chatId: String?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A key missing from the JSON gives null here; values that are present are trimmed.
        val phone = visitorJson["phone"]?.asString?.trim()
        val name = visitorJson["name"]?.asString?.trim()
        val firstName = visitorJson["first_name"]?.asString?.trim()
        val lastName = visitorJson["last_name"]?.asString?.trim()
        val salutation = visitorJson["salutation"]?.asString?.trim()
        val email = visitorJson["email"]?.asString?.trim()
        val userId = visitorJson["user_id"]?.asString?.trim()

        // A missing phone is sent as an empty string, while the other fields stay nullable.
        helper.conversationMessageSender.sendMessage(
            portal = AppUtils.getCurrentPortal(),
            conversationId = conversationId,
            name = name,
            firstName = firstName,
            lastName = lastName,
            salutation = salutation,
            phone = phone ?: "",
            email = email,
        )

        helper.applyConversationUpdate(
            conversationId = conversationId,
            visitorName = name,
            phone = phone,
            email = email,
            firstName = firstName,
            lastName = lastName,
            salutation = salutation,
        )

        // With no chat id, or with a failed lookup below, neither the transcript nor the visitor
        // update at the end runs.
        if (chatId.isNullOrEmpty()) return
        val result = helper.conversationUseCase.execute(AppUtils.getCurrentPortal(), helper.getConversationId(chatId))
        if (!result.isSuccess) return

        val conversation: Conversation? = result.getOrNull()
        val visitor = conversation?.visitor
        val visitorUserId = visitor?.userId
        if (conversation != null && visitor != null && visitorUserId != null) {
            val portal = AppUtils.getCurrentPortal()
            // Fields absent from the JSON fall back to the stored visitor's values. For example,
            // with only last_name given, the stored first name and salutation are used.
            val sFirstName = firstName ?: visitor.firstName
            val sLastName = lastName ?: visitor.lastName
            val fullName = CommonUtils.formatFullName(
                salutation ?: visitor.salutation,
                sFirstName,
                sLastName,
            )
            val sender = TranscriptMessage.Message.Sender(visitorUserId, fullName)
            helper.chatAssignment.sendTranscript(portal, sender, visitorUserId)
        }

        // If the conversation or visitor is null, the null id turns into the text "null".
        val visitorIdText = conversation?.visitor?.id.toString()
        val firstTrimmed = firstName?.trim()
        val lastTrimmed = lastName?.trim()
        val salutationTrimmed = salutation?.trim()
        val emailTrimmed = email?.trim()
        val phoneTrimmed = phone?.trim()
        // Launched in the helper's app scope instead of the scope argument, so this call returns
        // without waiting for the update.
        helper.appScope.launch {
            UpdateVisitorCoroutine(
                helper = helper,
                visitorId = visitorIdText,
                firstName = firstTrimmed,
                lastName = lastTrimmed,
                salutation = salutationTrimmed,
                phone = phoneTrimmed,
                email = emailTrimmed,
            ).invoke(this)
        }
    }
}
