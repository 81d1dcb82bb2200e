/*
 * Builds one conversation update from raw chat fields and hands it to the helper's updater in a
 * single call. The conversation id is resolved first, because the stored-participant lookup and
 * the update both use it. Then the numeric status is turned into a domain status and a labelled
 * chat status. The attender, department and previous operator are filled in from app lookups.
 * Finally, participants from several sources are merged into one ordered set.
 */
package unnamed

import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.entities.ConversationStatus
import java.util.Hashtable
import java.util.LinkedHashSet

internal suspend fun ConversationUpdateCoroutine(
  conversationId: Long,
  chatId: String?,
  helper: ConversationsJavaHelper,
  status: Int?,
  attenderId: Long?,
  department: Conversation.Department?,
  departmentId: Long?,
  monitorChat: Boolean?,
  participantsList: List<String>?,
  participantsTable: Hashtable<String, String>?,
  uvid: String?,
  visitorName: String?,
  visitorFirstName: String?,
  visitorLastName: String?,
  visitorSalutation: String?,
  visitorPhone: String?,
  visitorEmail: String?,
  visitorWmsId: String?,
  lastModifiedTime: Long?
) {
  // A zero id with a known chat id is looked up through the resolver. A failed lookup falls back
  // to the original id, so the update can still target zero.
  val resolvedConversationId = if (conversationId != 0L || chatId == null) {
    conversationId
  } else {
    helper.conversationIdResolver(AppUtils.getCurrentPortal(), chatId).getOrNull() ?: conversationId
  }

  val conversationStatus = ConversationStatus.entries.find { it.code == status }
  // Each code gives a label and a number. For example, 2 and 11 both give Waiting with 1, and -1
  // gives Missed with 3. A null or unlisted code gives null.
  val chatStatus = when (status) {
    -2 -> Conversation.ChatStatus("Responded via email", 4)
    0 -> Conversation.ChatStatus("Closed", 4)
    1 -> Conversation.ChatStatus("Attended Online", 4)
    2, 11 -> Conversation.ChatStatus("Waiting", 1)
    3 -> Conversation.ChatStatus("Connected", 2)
    5 -> Conversation.ChatStatus("Ended", 4)
    7 -> Conversation.ChatStatus("Converted As Request", 4)
    8 -> Conversation.ChatStatus("Tracked in CRM", 4)
    9 -> Conversation.ChatStatus("Trigger Replied", 1)
    10 -> Conversation.ChatStatus("Tracked in Salesforce CRM", 4)
    17 -> Conversation.ChatStatus("Waiting Queue", 1)
    -1 -> Conversation.ChatStatus("Missed", 3)
    else -> null
  }
  val participant = if (attenderId != null) {
    Conversation.Participant(
      AppUtils.getUserEmail(attenderId),
      attenderId,
      AppUtils.findImageFileKey(attenderId),
      AppUtils.isBotSender(AppUtils.getUserWmsId(attenderId)),
      AppUtils.getUserDisplayName(attenderId) ?: ""
    )
  } else null
  val resolvedDepartment = department ?: departmentId?.let { Conversation.Department(it, AppUtils.getDepartmentName(it)) }
  // In monitor mode the logged-in user is reported as the previous operator. The update call swaps
  // this for an empty list when that user is also the attender.
  val oldOperator = if (monitorChat == true) listOf(
    Conversation.Participant(
      AppUtils.getLoggedInEmail(),
      AppUtils.getLoggedInUserId(),
      null,
      false,
      AppUtils.getLoggedInDisplayName()
    )
  ) else null
  // Merges the table keys, the list, the stored participants and the attender in that order. The
  // set keeps the first insertion order and drops repeats only as far as Participant equality
  // matches them.
  val oldParticipants = if (participantsList != null || participantsTable != null) {
    LinkedHashSet<Conversation.Participant>().apply {
      participantsTable?.keys?.forEach {
        // A table key that is not a number is skipped. A non-numeric entry in the list below is
        // not caught, so it ends the whole call with an exception.
        runCatching {
          val id = it.toLong()
          add(
            Conversation.Participant(
              AppUtils.getUserEmail(id),
              id,
              null,
              AppUtils.isBotSender(AppUtils.getUserWmsId(id)),
              AppUtils.getUserDisplayName(id) ?: ""
            )
          )
        }
      }
      participantsList?.forEach {
        val id = it.toLong()
        add(
          Conversation.Participant(
            AppUtils.getUserEmail(id),
            id,
            null,
            AppUtils.isBotSender(AppUtils.getUserWmsId(id)),
            AppUtils.getUserDisplayName(id) ?: ""
          )
        )
      }
      // A failed load adds nothing instead of stopping the update.
      addAll(helper.portalConversations.loadConversations(AppUtils.getCurrentPortal(), resolvedConversationId).getOrNull() ?: emptyList())
      if (participant != null) {
        add(participant)
        // When the logged-in user is the attender, they stay in the set.
        if (participant.id != AppUtils.getLoggedInUserId()) {
          // The attender is someone else, so the current user is filtered out of the participants.
          removeAll { it.id == AppUtils.getLoggedInUserId() }
        }
      }
    }
  } else null
  helper.conversationUpdater.update(
    AppUtils.getCurrentPortal(),
    resolvedConversationId,
    conversationStatus,
    chatStatus,
    participant,
    resolvedDepartment,
    if (attenderId != null && attenderId == AppUtils.getLoggedInUserId()) emptyList() else oldOperator,
    oldParticipants?.toList(),
    uvid,
    visitorName,
    visitorFirstName,
    visitorLastName,
    visitorSalutation,
    visitorPhone,
    visitorEmail,
    visitorWmsId,
    lastModifiedTime
  )
}
