package unnamed

import android.app.Application
import com.zoho.salesiq.data.reports.datasources.local.entities.OperatorReportItemEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.reports.entities.ReportsType
import okhttp3.OkHttpClient
import org.json.JSONObject

// Sync functions that fetch operator chat actions, chat load and overview figures
// and store them locally.
class OperatorReportsSync(
    private val application: Application,
    private val localSource: ReportsLocalSource,
    private val remoteApi: ReportsRepository,
    private val httpClient: OkHttpClient
) : ReportsRepository2 {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var liveInsightsSyncJob: ChatSessionState

    /**
     * Renames the period counters to the stored keys; any missing counter is written as 0.
     */
    suspend fun syncChatActions(
        portal: Portal,
        fromTime: Long,
        toTime: Long,
        replyTimeZone: Int,
        ticketTab: String?,
        overviewTab: String?
    ) {
        // ===== Network call: fetchPeriodStats =====
        val result = remoteApi.fetchPeriodStats(
            screenName = portal.screenName,
            fromTime = fromTime,
            toTime = toTime,
            replyTimeZone = replyTimeZone,
            ticketTab = ticketTab,
            overviewTab = overviewTab
        )
        // On a failed call or unparsable body, "{}" is stored with a fresh timestamp, so earlier
        // figures are replaced rather than kept.
        val actionsJson = if (result.isSuccess) {
            try {
                // A null payload becomes the text "null", which JSONObject rejects, so it ends in
                // the "{}" fallback.
                val json = JSONObject(result.getOrNull().toString())
                val obj = JSONObject()
                obj.put("emailSent", json.optLong("emails_sent", 0))
                obj.put("ticketsCreated", json.optLong("tickets_created", 0))
                obj.put("movedToCRM", json.optLong("moved_to_crm", 0))
                obj.put("calls", json.optLong("audio_call", 0))
                obj.put("screenShare", json.optLong("screen_share", 0))
                obj.toString()
            } catch (_: Exception) { "{}" }
        } else "{}"

        // ===== Update DB. =====
        localSource.reportsDao.updateChatActions(
            portal.soid,
            ReportsType.OperatorReports.value,
            actionsJson,
            System.currentTimeMillis()
        )
    }

    /**
     * Sums the per-day counters under "activity" across every day key in the range.
     */
    suspend fun syncOperatorChat(
        portal: Portal,
        fromTime: Long,
        toTime: Long,
        replyTimeZone: Int,
        ticketTab: String?,
        overviewTab: String?
    ) {
        // ===== Network call: fetchDayStats =====
        val result = remoteApi.fetchDayStats(
            screenName = portal.screenName,
            fromTime = fromTime,
            toTime = toTime,
            replyTimeZone = replyTimeZone,
            ticketTab = ticketTab,
            overviewTab = overviewTab
        )
        val statsJson = if (result.isSuccess) {
            try {
                val json = JSONObject(result.getOrNull().toString())
                val activity = json.optJSONObject("activity")
                var totalAttended = 0L
                var totalMissed = 0L
                var totalTransferred = 0L
                var totalTransferAccepted = 0L
                var totalClosed = 0L
                // A body without an "activity" object still stores all six fields as 0, not "{}".
                activity?.let {
                    val keys = it.keys()
                    while (keys.hasNext()) {
                        // Day entries that are not JSON objects are skipped instead of failing the
                        // whole sum.
                        val day = it.optJSONObject(keys.next()) ?: continue
                        totalAttended += day.optLong("attended", 0)
                        totalTransferred += day.optLong("transferred", 0)
                        totalMissed += day.optLong("missed", 0)
                        totalTransferAccepted += day.optLong("transfer_accepted", 0)
                        totalClosed += day.optLong("closed", 0)
                    }
                }
                val obj = JSONObject()
                // Transferred chats are not added to the total: attended 10 and missed 3 give 13,
                // whatever the transfer count.
                obj.put("totalChats", totalAttended + totalMissed)
                obj.put("transferAccepted", totalTransferAccepted)
                obj.put("attendedChats", totalAttended)
                obj.put("closedChats", totalClosed)
                obj.put("missedChats", totalMissed)
                obj.put("transferChats", totalTransferred)
                obj.toString()
            } catch (_: Exception) { "{}" }
        } else "{}"

        // ===== Update DB. =====
        localSource.reportsDao.updateOperatorChat(
            portal.soid,
            ReportsType.OperatorReports.value,
            statsJson,
            System.currentTimeMillis()
        )
    }

    /**
     * Rows are saved under the given operatorId and the "chat_load" tab key, not under the portal
     * alone.
     */
    suspend fun syncChatLoad(
        portal: Portal,
        operatorId: Int,
        fromTime: Long,
        toTime: Long,
        replyTimeZone: Int,
        ticketTab: String?,
        overviewTab: String?
    ) {
        // ===== Network call: fetchOverview =====
        val result = remoteApi.fetchOverview(
            screenName = portal.screenName,
            fromTime = fromTime,
            toTime = toTime,
            replyTimeZone = replyTimeZone,
            ticketTab = ticketTab,
            overviewTab = overviewTab
        )
        // Left empty on a failed call, and the save below still runs with it.
        val items = mutableListOf<OperatorReportItemEntity>()
        if (result.isSuccess) {
            try {
                val json = JSONObject(result.getOrNull().toString())
                val keys = json.keys()
                while (keys.hasNext()) {
                    // An exception part way through keeps the items already added, so a partial
                    // list can be saved.
                    val entity = json.optJSONObject(keys.next()) ?: continue
                    // Entries lacking a nested "entity" object are skipped; only that object
                    // supplies name, type and image.
                    val entityObj = entity.optJSONObject("entity") ?: continue
                    items.add(OperatorReportItemEntity(
                        operatorId = operatorId,
                        portalSoid = portal.soid,
                        tabKey = "chat_load",
                        displayName = entityObj.optString("display_name", ""),
                        entityType = entityObj.optString("type", ""),
                        imageUrl = entityObj.optString("image_url", ""),
                        acceptance = entity.optLong("acceptance", 0),
                        totalAcceptance = entity.optLong("total_acceptance", 0),
                        totalCloser = entity.optLong("total_closer", 0),
                        closer = entity.optLong("closer", 0),
                        totalHours = entity.optLong("total_hours", 0),
                        hours = entity.optLong("hours", 0)
                    ))
                }
            } catch (_: Exception) {}
        }

        // ===== Update DB. =====
        localSource.saveReportItems(operatorId, "chat_load", items)
        // Runs after the save and also when the fetch failed.
        refreshReports(portal.soid, ReportsType.OperatorReports)
    }

    /**
     * Every figure comes from the "total" field of its own block in the response.
     */
    suspend fun syncOperatorOverview(
        portal: Portal,
        fromTime: Long,
        toTime: Long,
        replyTimeZone: Int,
        ticketTab: String?,
        overviewTab: String?
    ) {
        // ===== Network call: fetchChannelStats =====
        val result = remoteApi.fetchChannelStats(
            screenName = portal.screenName,
            fromTime = fromTime,
            toTime = toTime,
            replyTimeZone = replyTimeZone,
            ticketTab = ticketTab,
            overviewTab = overviewTab
        )
        val statsJson = if (result.isSuccess) {
            try {
                val json = JSONObject(result.getOrNull().toString())
                val obj = JSONObject()
                // Each total arrives as text and is cut toward zero, so "12.7" stores 12; a
                // missing block or a null parse stores 0.
                obj.put("pickedChats", json.optJSONObject("picked_up_chats")?.optString("total", "0")?.parseDoubleOrNull()?.toLong() ?: 0)
                obj.put("missedChats", json.optJSONObject("missed_chats")?.optString("total", "0")?.parseDoubleOrNull()?.toLong() ?: 0)
                obj.put("closedChats", json.optJSONObject("closed_chats")?.optString("total", "0")?.parseDoubleOrNull()?.toLong() ?: 0)
                obj.put("activeOperators", json.optJSONObject("active_operators")?.optString("total", "0")?.parseDoubleOrNull()?.toLong() ?: 0)
                obj.put("chatHours", json.optJSONObject("chat_hours")?.optString("total", "0")?.parseDoubleOrNull()?.toLong() ?: 0)
                obj.toString()
            } catch (_: Exception) { "{}" }
        } else "{}"

        // ===== Update DB. =====
        localSource.reportsDao.updateOperatorOverview(
            portal.soid,
            ReportsType.OperatorReports.value,
            statsJson,
            System.currentTimeMillis()
        )
    }

}
