/*
 * Builds a Conversation from the chat fields captured at construction and adds it to the current
 * portal through the helper's addConversation use case. The category is always OtherChats, and
 * fields with no captured source (title, rating, notes, preChat and others) are null. closeTime is
 * empty, and isPrivate and isPortal are false. When invoked, only the portal lookup, the media id
 * parse and the execute call do work; every other value was fixed when the coroutine was created.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.entities.ConversationCategory
import com.zoho.salesiq.domain.conversations.entities.ConversationStatus

class StartConversationCoroutine(
  private val `$receiver`: ConversationsJavaHelper,
  private val `$routedUsers`: List<Long>?,
  private val `$participants`: Set<Conversation.Participant>,
  private val `$mediaId`: String?,
  private val `$referenceId`: Long,
  private val `$conversationId`: Long,
  private val `$chatId`: String,
  private val `$appId`: Long,
  private val `$uvid`: String,
  private val `$attender`: Conversation.Participant?,
  private val `$chatStatus`: Conversation.ChatStatus?,
  private val `$conversationStatus`: ConversationStatus?,
  private val `$queueType`: String?,
  private val `$department`: Conversation.Department?,
  private val `$lastModifiedTime`: Long,
  private val `$waitingTime`: Long,
  private val `$questions`: String?,
  private val `$startTime`: Long,
  private val `$isReopen`: Boolean,
  private val `$visitor`: Conversation.Visitor?,
  private val `$transferDetails`: Conversation.TransferDetails?,
  private val `$unreadStatus`: Int,
  private val `$unreadCount`: Int,
  private val `$type`: String?,
  private val `$tags`: List<String>?,
) : suspend (qv3) -> Unit {
  override suspend fun invoke(scope: qv3) {
    // The portal is read when the coroutine runs, not when it is built, so it follows whichever
    // portal is current at that moment.
    val portal: Portal = AppUtils.getCurrentPortal()
    // Copied into a local so the null check below can smart-cast before size is read.
    val routedUserIds = `$routedUsers`
    val mediaIdText = `$mediaId`
    var conversation: Conversation = Conversation(
        referenceId = `$referenceId`,
        id = `$conversationId`,
        chid = `$chatId`,
        appId = `$appId`,
        category = ConversationCategory.OtherChats,
        uvid = `$uvid`,
        title = null,
        attender = `$attender`,
        chatStatus = `$chatStatus`,
        conversationStatus = `$conversationStatus`,
        queueType = `$queueType`,
        department = `$department`,
        administration = null,
        distributorId = null,
        lastModifiedTime = `$lastModifiedTime`,
        lastChatTransferredTime = null,
        waitingTime = `$waitingTime`,
        noAttender = routedUserIds != null && routedUserIds.size == 0,
        routedUsers = `$routedUsers`,
        endedBy = null,
        participants = CollectionUtils3.l1(`$participants`),
        questions = `$questions`,
        openTime = `$startTime`,
        closeTime = emptyList(),
        rating = null,
        isReopen = `$isReopen`,
        visitor = `$visitor`,
        transferDetails = `$transferDetails`,
        unseenMessageCount = `$unreadStatus`,
        messageCount = `$unreadCount`,
        preChat = null,
        isPrivate = false,
        notes = null,
        more = null,
        widgetId = null,
        unreadResponseCount = null,
        noteCount = null,
        isPortal = false,
        type = `$type`,
        mediaId = mediaIdText?.toLong(),
        labels = `$tags`
    )
    // The built conversation and the portal are handed to the use case together; invoke makes no
    // other call afterward.
    `$receiver`.addConversation.execute(portal, conversation)
  }
}
