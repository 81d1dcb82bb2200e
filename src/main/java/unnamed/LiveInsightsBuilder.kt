/*
 * Turns a stored reports row, its item rows, the current conversations and a map of operator
 * status codes into a LiveInsights snapshot. The overview JSON on the entity decides which section
 * names go into loadedSections, and it also supplies the overview counters and an optional
 * department filter. Conversations in chat state 2 are split into long-running chats and ongoing
 * calls by whether they carry a mediaId, and their durations are measured against the current
 * clock. Item rows are split by itemType into operator engagement and feedback lists. The resolved
 * engagement statuses are then tallied into the operator availability counts.
 */
package unnamed

import com.zoho.salesiq.data.reports.datasources.local.entities.LiveInsightsItemEntity
import com.zoho.salesiq.data.reports.datasources.local.entities.ReportsEntity
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.reports.entities.FeedBackItem
import com.zoho.salesiq.domain.reports.entities.FeedBackRating
import com.zoho.salesiq.domain.reports.entities.LiveInsights
import com.zoho.salesiq.domain.reports.entities.LiveInsightsOperatorAvailability
import com.zoho.salesiq.domain.reports.entities.LiveInsightsOverview
import com.zoho.salesiq.domain.reports.entities.LongRunningChatItem
import com.zoho.salesiq.domain.reports.entities.LongRunningChats
import com.zoho.salesiq.domain.reports.entities.OngoingCalls
import com.zoho.salesiq.domain.reports.entities.OngoingCallsItem
import com.zoho.salesiq.domain.reports.entities.OperatorEngagement
import com.zoho.salesiq.domain.reports.entities.OperatorEngagementItem
import com.zoho.salesiq.domain.reports.entities.OperatorStatus

import org.json.JSONObject

/**
 * Builds the [LiveInsights] domain model from a [ReportsEntity], its [LiveInsightsItemEntity]
 * rows, the current conversations and the known operator statuses.
 */
internal class LiveInsightsBuilder(
    private val operatorReportsSync: OperatorReportsSync
) {

    /**
     * Builds a [LiveInsights] domain model, or returns null when there is no [ReportsEntity].
     *
     * Operator statuses are looked up in [operatorStatusProvider] by operator id and fall back
     * to the status stored on the item.
     */
    suspend operator fun invoke(
        entity: ReportsEntity?,
        items: List<LiveInsightsItemEntity>,
        conversations: List<Conversation>,
        operatorStatusProvider: Map<String, Int>,
    ): LiveInsights? {
        // Without a reports row nothing is built. Empty items or conversations still yield a
        // LiveInsights, with empty section lists and zero availability counts.
        if (entity == null) return null

        // These section names are returned as loadedSections, and because this is a set each name
        // appears at most once.
        val filterFlags = mutableSetOf<String>()
        // The overview string is parsed once and reused for the flags, the department filter and
        // the counters. A string that is not valid JSON makes JSONObject throw JSONException out
        // of this call.
        val overviewJson = entity.liveOverview?.let { JSONObject(it) }
        if (overviewJson != null) filterFlags.add("live_overview")
        if (entity.liveOperatorAvailability != null) filterFlags.add("live_engagement")
        filterFlags.add("live_op_availability") // always show operator availability
        // The call, long chat and feedback sections are flagged only when the matching synced key
        // is present, whatever its value. When there is no overview, none of the three is added.
        if (overviewJson?.has("mediaSynced") == true) filterFlags.add("live_ongoing_calls")
        if (overviewJson?.has("activeChatsSynced") == true) filterFlags.add("live_long_chats")
        if (overviewJson?.has("feedbackSynced") == true) filterFlags.add("live_feedback")

        // ========= Filter : DEPARTMENT =========
        val filteredDeptIds = overviewJson?.optString("filterDepartmentIds", "")
            ?.takeIf { it.isNotEmpty() }

        // A null filter keeps every conversation. It comes from a missing overview or a missing or
        // empty filterDepartmentIds.
        val filteredConvs = if (filteredDeptIds != null) {
            // The ids are split on commas and trimmed, so "3, 7" becomes {"3", "7"}. Each
            // conversation's department id is then compared as a string against this set.
            val deptIds = filteredDeptIds.split(",").map { it.trim() }.toSet()
            conversations.filter { it.department.id.toString() in deptIds }
        } else conversations

        // ========= LONG RUNNING CHATS =========
        val longRunningChats = filteredConvs
            .filter { it.chatStatus.state == 2 && it.mediaId == null }
            .map { conv ->
                val durationMs = if (conv.startTime > 0) {
                    // The duration is milliseconds from startTime up to the clock read for this
                    // conversation at build time. For example, a startTime 5,000 ms before now
                    // gives 5000. A zero or negative startTime gives 0.
                    System.currentTimeMillis() - conv.startTime
                } else 0L

                // Only state 2 conversations without a mediaId land here; those with a mediaId
                // become ongoing calls, so a conversation is never in both lists. The department
                // image is empty and the reference id is the conversation's.
                LongRunningChatItem(
                    visitorName = conv.visitor.name,
                    timeSpent = durationMs,
                    chatOwnerName = conv.attender?.name ?: "",
                    visitorEmail = conv.visitor.email ?: "",
                    isBot = conv.attender?.isBot ?: false,
                    chatOwnerImgUrl = conv.attender?.imageKey ?: "",
                    departmentName = conv.department.name,
                    chatId = conv.conversationId,
                    departmentImgUrl = "",
                    referenceId = conv.referenceId.toString(),
                )
            }

        // ========= ONGOING CALLS =========
        val ongoingCalls = filteredConvs
            .filter { it.chatStatus.state == 2 && it.mediaId != null }
            .map { conv ->
                val durationMs = if (conv.startTime > 0) {
                    // The same duration rule as for long-running chats applies: the current time
                    // minus startTime, or 0 when startTime is not positive.
                    System.currentTimeMillis() - conv.startTime
                } else 0L

                // A call item keeps only the duration and the visitor's name and email; the
                // attender and department are not carried over.
                OngoingCallsItem(
                    timeSpent = durationMs,
                    visitorName = conv.visitor.name,
                    visitorEmail = conv.visitor.email ?: "",
                )
            }

        // ========= OPERATOR ENGAGEMENT =========
        val operatorEngagements = items
            .filter { it.itemType == "operator_engagement" }
            .map { item ->
                val statusDirect = item.operatorId?.let { operatorStatusProvider[it] }
                // When the item has an operatorId with an entry in operatorStatusProvider, that
                // code is converted by OperatorReportsSync.toOperatorStatus. Otherwise the stored
                // status string must equal an OperatorStatus constant name exactly. A null or
                // unmatched name becomes OFFLINE.
                val status = statusDirect?.let { OperatorReportsSync.toOperatorStatus(it) }
                    ?: OperatorStatus
                        .entries.find { it.name == item.status } ?: OperatorStatus.OFFLINE
                // Missing counts and durations default to 0, and missing text defaults to an empty
                // string.
                OperatorEngagementItem(
                    timeSpent = item.timeSpent ?: 0L,
                    operatorName = item.operatorName ?: "",
                    operatorImgUrl = item.operatorImgUrl ?: "",
                    status = status,
                    totalChats = item.totalChats ?: 0L,
                    closedChats = item.closedChats ?: 0L,
                )
            }

        // These availability counters are derived from the engagement items just built, so they
        // use the same resolved statuses. For example, items resolved to AVAILABLE, AVAILABLE and
        // BREAK give total 3, available 2 and breakStatus 1.
        var breakStatus = 0L
        var onCall = 0L
        var available = 0L
        var idle = 0L
        var busy = 0L
        var offline = 0L
        var total = 0L
        operatorEngagements.forEach {
            total += 1
            // ENGAGED is tallied as onCall and BREAK as breakStatus. A status outside the six
            // listed raises only total.
            when (it.status) {
                OperatorStatus.AVAILABLE -> available++
                OperatorStatus.IDLE -> idle++
                OperatorStatus.BUSY -> busy++
                OperatorStatus.ENGAGED -> onCall++
                OperatorStatus.OFFLINE -> offline++
                OperatorStatus.BREAK -> breakStatus++
            }
        }

        // ========= FEEDBACK =========
        val feedbackItems = items
            .filter { it.itemType == "feedback" }
            .map { item ->
                FeedBackItem(
                    visitorName = item.visitorName ?: "",
                    rating = FeedBackRating
                        .entries.find { it.name == item.rating } ?: FeedBackRating.NEUTRAL,
                    chatId = item.chatId ?: 0,
                    duration = item.duration ?: 0L,
                    visitorImgUrl = item.visitorImgUrl ?: "",
                    visitorEmail = item.visitorEmail ?: "",
                    feedBack = item.feedBack ?: "",
                    chatOwnerName = item.chatOwnerName ?: "",
                    chatOwnerImgUrl = item.chatOwnerImgUrl ?: "",
                )
            }

        // ========= OVERVIEW =========
        val overview = LiveInsightsOverview(
            activeChats = overviewJson?.optLong("activeChats") ?: 0L,
            activeCalls = overviewJson?.optLong("activeCalls") ?: 0L,
            chatsInQueue = overviewJson?.optLong("chatsInQueue") ?: 0L,
            callsInQueue = overviewJson?.optLong("callsInQueue") ?: 0L,
            missedChats = overviewJson?.optLong("missedChats") ?: 0L,
            missedCalls = overviewJson?.optLong("missedCalls") ?: 0L,
            avgCallDuration = overviewJson?.optLong("avgCallDuration") ?: 0L,
            avgChatDuration = overviewJson?.optLong("avgChatDuration") ?: 0L,
        )

        // ========= OPERATOR AVAILABILITY =========

        return LiveInsights(
            liveInsightsOverview = overview,
            liveInsightsOperatorAvailability = LiveInsightsOperatorAvailability(
                total,
                available,
                idle,
                busy,
                onCall,
                offline,
                breakStatus
            ),
            longRunningChats = LongRunningChats(longRunningChats),
            ongoingCalls = OngoingCalls(ongoingCalls),
            operatorEngagement = OperatorEngagement(operatorEngagements),
            feedBack = feedbackItems,
            loadedSections = filterFlags,
        )
    }
}
