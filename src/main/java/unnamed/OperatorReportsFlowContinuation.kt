/*
 * Turns a cached report row and its item rows into one OperatorReport, or into null when there is
 * no report row. Each summary section is a JSON string column on ReportsEntity, parsed with
 * org.json. The list sections come from the item rows, split by itemType. Missing sections and
 * fields come out as zero, an empty string or an empty list. The set of section keys marked as
 * present is attached to the result as loadedSections.
 */
package unnamed

import com.zoho.salesiq.data.reports.datasources.local.entities.OperatorReportItemEntity
import com.zoho.salesiq.data.reports.datasources.local.entities.ReportsEntity
import com.zoho.salesiq.domain.reports.entities.ChatAbandonment
import com.zoho.salesiq.domain.reports.entities.ChatActions
import com.zoho.salesiq.domain.reports.entities.ChatLoadDistribution
import com.zoho.salesiq.domain.reports.entities.ChatLoadItem
import com.zoho.salesiq.domain.reports.entities.ChatTopicItem
import com.zoho.salesiq.domain.reports.entities.ChatTopicsAndPerformance
import com.zoho.salesiq.domain.reports.entities.ChatWaitingTime
import com.zoho.salesiq.domain.reports.entities.FeedBackRatings
import com.zoho.salesiq.domain.reports.entities.OperatorAvailability
import com.zoho.salesiq.domain.reports.entities.OperatorAvailabilityItem
import com.zoho.salesiq.domain.reports.entities.OperatorCalls
import com.zoho.salesiq.domain.reports.entities.OperatorChat
import com.zoho.salesiq.domain.reports.entities.OperatorOverview
import com.zoho.salesiq.domain.reports.entities.OperatorReport
import com.zoho.salesiq.domain.reports.entities.OperatorType
import com.zoho.salesiq.domain.reports.entities.TimeReport
import org.json.JSONObject

/**
 * Holds no fields, so one instance can be reused for any number of calls.
 */
class OperatorReportsFlowContinuation {

    /**
     * Builds the report in one pass with no suspension point inside. An empty itemEntities list
     * gives empty availability, chat load, topic and abandonment point lists.
     */
    suspend operator fun invoke(
        overviewEntity: ReportsEntity?,
        itemEntities: List<OperatorReportItemEntity>,
    ): OperatorReport? {
        // A null row returns null before any parsing, so the caller gets no report rather than an
        // all-zero one.
        val entity = overviewEntity ?: return null
        // linkedSetOf keeps insertion order, so loadedSections lists the keys in the order they
        // are added below.
        val operators = linkedSetOf<String>()
        operators.apply {
            // Keys whose JSON column is null are left out. For example, a row with only
            // operatorOverview and timeReport set yields op_overview, op_calls, op_time,
            // op_availability, op_chat_load and op_topics.
            if (entity.operatorOverview != null) add("op_overview")
            if (entity.operatorChat != null) add("op_chats")
            // op_calls is added whether or not operatorCalls is set, so that section counts as
            // loaded even when every call figure defaults to zero.
            add("op_calls")
            if (entity.timeReport != null) add("op_time")
            if (entity.feedBackRatings != null) add("op_ratings")
            if (entity.chatActions != null) add("op_actions")
            if (entity.chatWaitingTime != null) add("op_waiting")
            if (entity.chatAbandonment != null) add("op_abandonment")
            // The three list sections are always marked loaded, even when no item row of their
            // type exists.
            add("op_availability")
            add("op_chat_load")
            add("op_topics")
        }
        // JSONObject(String) throws JSONException when the text is not a JSON object, and that
        // exception propagates out of invoke. A null column stays null here and turns into zeros
        // when the report is built.
        val overview = entity.operatorOverview?.let { JSONObject(it) }
        val chat = entity.operatorChat?.let { JSONObject(it) }
        val calls = entity.operatorCalls?.let { JSONObject(it) }
        val time = entity.timeReport?.let { JSONObject(it) }
        val ratings = entity.feedBackRatings?.let { JSONObject(it) }
        val actions = entity.chatActions?.let { JSONObject(it) }
        val waiting = entity.chatWaitingTime?.let { JSONObject(it) }
        val abandonment = entity.chatAbandonment?.let { JSONObject(it) }
        // Item rows are split by an exact itemType match, so rows with any other itemType, or with
        // a null one, are dropped. Rows of type abandonment_point supply the abandonment points.
        val availabilityItems = itemEntities.filter { it.itemType == "availability" }
        val chatLoadItemsEntities = itemEntities.filter { it.itemType == "chat_load" }
        val chatTopicsItemsEntities = itemEntities.filter { it.itemType == "chat_topic" }
        val abandonmentDepartmentItemsEntities = itemEntities.filter { it.itemType == "abandonment_point" }

        // optLong returns 0 for an absent key, and the elvis turns a null section object into 0,
        // so both cases read the same. Availability rows look their type up among the OperatorType
        // entries and fall back to OPERATOR. Chat load rows become BOT for any type other than
        // OPERATOR's value. So a null type gives OPERATOR in one list and BOT in the other.
        // Abandonment points pair hour (null read as 0) with value and are sorted by hour, so
        // (3,5), (null,2), (1,4) become (0,2), (1,4), (3,5).
        return OperatorReport(
            operatorOverview = OperatorOverview(
                pickedChats = overview?.optLong("pickedChats") ?: 0L,
                missedChats = overview?.optLong("missedChats") ?: 0L,
                closedChats = overview?.optLong("closedChats") ?: 0L,
                activeOperators = overview?.optLong("activeOperators") ?: 0L,
                chatHours = overview?.optLong("chatHours") ?: 0L,
            ),
            operatorChat = OperatorChat(
                totalChats = chat?.optLong("totalChats") ?: 0L,
                transferAccepted = chat?.optLong("transferAccepted") ?: 0L,
                attendedChats = chat?.optLong("attendedChats") ?: 0L,
                closedChats = chat?.optLong("closedChats") ?: 0L,
                missedChats = chat?.optLong("missedChats") ?: 0L,
                transferChats = chat?.optLong("transferChats") ?: 0L
            ),
            operatorCalls = OperatorCalls(
                totalCalls = calls?.optLong("totalCalls") ?: 0L,
                closedCalls = calls?.optLong("closedCalls") ?: 0L,
                missedCalls = calls?.optLong("missedCalls") ?: 0L,
                incomingCalls = calls?.optLong("incomingCalls") ?: 0L,
                outgoingCalls = calls?.optLong("outgoingCalls") ?: 0L
            ),
            timeReport = TimeReport(
                totalTime = time?.optLong("totalTime") ?: 0L,
                availableTime = time?.optLong("availableTime") ?: 0L,
                idleTime = time?.optLong("idleTime") ?: 0L,
                busyTime = time?.optLong("busyTime") ?: 0L,
                engagedTime = time?.optLong("engagedTime") ?: 0L,
                breakTime = time?.optLong("breakTime") ?: 0L
            ),
            feedBackRatings = FeedBackRatings(
                total = ratings?.optLong("total") ?: 0L,
                goodRating = ratings?.optLong("goodRating") ?: 0L,
                okRating = ratings?.optLong("okRating") ?: 0L,
                badRating = ratings?.optLong("badRating") ?: 0L,
                noRating = ratings?.optLong("noRating") ?: 0L
            ),
            operatorAvailability = OperatorAvailability(
                data = availabilityItems.map { e ->
                    OperatorAvailabilityItem(
                        name = e.name ?: "",
                        type = OperatorType.entries.find { it.value == e.type } ?: OperatorType.OPERATOR,
                        imageUrl = e.imageUrl ?: "",
                        total = e.total ?: 0L,
                        available = e.available ?: 0L,
                        idle = e.idle ?: 0L,
                        busy = e.busy ?: 0L,
                        engaged = e.engaged ?: 0L,
                        breakTime = e.breakTime ?: 0L
                    )
                }
            ),
            chatLoadDistribution = ChatLoadDistribution(
                data = chatLoadItemsEntities.map { e ->
                    ChatLoadItem(
                        name = e.name ?: "",
                        type = if (e.type == OperatorType.OPERATOR.value) OperatorType.OPERATOR else OperatorType.BOT,
                        imageUrl = e.imageUrl ?: "",
                        acceptance = e.acceptance ?: 0L,
                        totalAcceptance = e.totalAcceptance ?: 0L,
                        totalCloser = e.totalCloser ?: 0L,
                        closer = e.closer ?: 0L,
                        totalHours = e.totalHours ?: 0L,
                        hours = e.hours ?: 0L
                    )
                }
            ),
            chatActions = ChatActions(
                emailSent = actions?.optLong("emailSent") ?: 0L,
                ticketsCreated = actions?.optLong("ticketsCreated") ?: 0L,
                movedToCRM = actions?.optLong("movedToCRM") ?: 0L,
                calls = actions?.optLong("calls") ?: 0L,
                screenShare = actions?.optLong("screenShare") ?: 0L
            ),
            chatWaitingTime = ChatWaitingTime(
                avgWaitingTime = waiting?.optLong("avgWaitingTime") ?: 0L,
                under30s = waiting?.optLong("under30s") ?: 0L,
                _30to45s = waiting?.optLong("_30to45s") ?: 0L,
                _45to60s = waiting?.optLong("_45to60s") ?: 0L,
                _60to90s = waiting?.optLong("_60to90s") ?: 0L,
                _90to120s = waiting?.optLong("_90to120s") ?: 0L,
                over120s = waiting?.optLong("over120s") ?: 0L,
            ),
            chatTopicsAndPerformance = ChatTopicsAndPerformance(
                data = chatTopicsItemsEntities.map { e ->
                    ChatTopicItem(
                        tagName = e.name ?: "",
                        chats = e.chats ?: 0L,
                        averageRating = e.averageRating ?: 0.0
                    )
                }
            ),
            chatAbandonment = ChatAbandonment(
                totalChats = abandonment?.optLong("totalChats") ?: 0L,
                botChats = abandonment?.optLong("botChats") ?: 0L,
                directChats = abandonment?.optLong("directChats") ?: 0L,
                abandonedChats = abandonment?.optLong("abandonedChats") ?: 0L,
                abandonedBotChats = abandonment?.optLong("abandonedBotChats") ?: 0L,
                abandonedDirectChats = abandonment?.optLong("abandonedDirectChats") ?: 0L,
                points = abandonmentDepartmentItemsEntities.map { e -> (e.hour ?: 0) to (e.value ?: 0L) }
                    .sortedBy { it.first }
            )
        ).copy(loadedSections = operators)
    }
}
