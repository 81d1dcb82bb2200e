package unnamed

import android.app.Application
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.reports.entities.ReportsType
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment
import java.util.Calendar
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject

class OperatorReportsSync(
    @JvmField val localSource: ReportsLocalSource,
    @JvmField val remoteApi: ReportsRepository,
    @JvmField val chatDataSource: ConversationsRepository2,
    @JvmField val application: Application,
    @JvmField val httpClient: OkHttpClient,
) : ReportsRepository2 {

    @JvmField
    var activeOperatorJob: SyncJob? = null

    @JvmField
    var pendingOperatorJob: SyncJob? = null

    companion object {
        /**
         * Counts today's active chats and active calls, optionally limited to the given
         * comma-separated department ids, and stores them in the live insights report.
         * On any failure only the "activeChatsSynced" flag is updated.
         */
        @JvmStatic
        suspend fun syncActiveChats(
            mvc1: OperatorReportsSync,
            portal: Portal,
            deptId: String?,
        ) {

            val localSource = mvc1.localSource
                try {
                    // Midnight in the device's time zone, so chats started before then are left
                    // out.
                    val todayCal = Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }
                    val todayStart = todayCal.timeInMillis

                    val result = ChatStatusHelper.fetchChatsByStatus(
                        mvc1.chatDataSource, portal, ConversationsFragment.ChatStatus.ACTIVE
                    )
                    var activeChats = result.getOrNull()?.let { BundleArgsHelper.collectConversations(it) } ?: emptyList()
                    activeChats = activeChats.filter { it.startTime >= todayStart }

                    if (!deptId.isNullOrEmpty()) {
                        // Ids are trimmed and compared as strings, so "3, 7" matches departments 3
                        // and 7.
                        val deptIds = StringUtils3.split(deptId, ",").map { StringUtils3.trimText(it).toString() }
                            .toSet()
                        activeChats = activeChats.filter { deptIds.contains(it.department.id.toString()) }
                    }

                    // Chats without media are plain chats; a non-zero media id marks a call
                    val activeChatCount = activeChats.filter {
                        it.chatStatus.state == 2 && it.mediaId == null }.size
                    val activeCallCount = activeChats.filter {
                        // A media id of 0 counts as neither a chat nor a call.
                        it.chatStatus.state == 2 && it.mediaId != null && it.mediaId != 0L }.size

                    val existing = localSource.reportsDao.getReport(portal.soid, ReportsType.LiveInsights.value)
                    val overviewJson = existing?.liveOverview
                    // Loading the stored overview first keeps keys that this sync does not set.
                    val overview = if (overviewJson != null) JSONObject(overviewJson) else JSONObject()
                    overview.put("activeChats", activeChatCount.toLong())
                    overview.put("activeCalls", activeCallCount.toLong())
                    overview.put("activeChatsSynced", true)
                    localSource.saveReport(portal.soid, System.currentTimeMillis(), ReportsType.LiveInsights.value, overview.toString())
                } catch (_: Exception) {
                  // The counts keep their previous values and only the flag is set.
                  mvc1.setLiveInsightsFlag(portal, "activeChatsSynced")
                }
    }

    /**
     * Fetches the per-widget daily stats and stores the derived live overview values
     * in the live insights report.
     */
    @JvmStatic
    suspend fun syncLiveOverview(mvc1: OperatorReportsSync, portal: Portal, apiCallCount: Int, deptId: String?) {

        val localSource = mvc1.localSource
        val remoteApi = mvc1.remoteApi
            val widgetResponse = remoteApi.fetchDailyStats(
                portalName = portal.screenName,
                apiCallCount = apiCallCount,
                deptId = deptId
            )
            val widgetData = JSONObject()
            // A failed fetch leaves widgetData empty, so all four overview values below are saved
            // as 0.
            if (widgetResponse.isSuccess) {
                try {
                    // A parse error partway through keeps the widgets read so far. Missing ones
                    // fall back to the defaults below.
                    val stats = JSONArray(widgetResponse.getOrNull().toString())
                    for (i in 0 until stats.length()) {
                        val item = stats.optJSONObject(i) ?: continue
                        val widget = item.optJSONObject("meta")?.optString("widget", "") ?: ""
                        // A missing or null value counts as 0.
                        val value = item.optJSONObject("data")?.optString("value", "0")
                            ?.let { NumberParser.parseLong(it) } ?: 0L
                        widgetData.put(widget, value)
                    }
                } catch (_: Exception) {}
            }

            val existing = localSource.reportsDao.getReport(portal.soid, ReportsType.LiveInsights.value)
            val overviewJson = existing?.liveOverview
            val overview = if (overviewJson != null) JSONObject(overviewJson) else JSONObject()

            // This overwrites the "activeChats" count that syncActiveChats stores in the same
            // report.
            overview.put("activeChats", widgetData.optLong("active", 0L))
            overview.put("chatsInQueue", widgetData.optLong("queued", 0L))
            overview.put("missedChats", widgetData.optLong("missed", 0L))

            // A missing "closed" count defaults to 1 and maxOf keeps a zero count from dividing by
            // zero. For example, total_duration 600 and closed 4 give 150, and closed 0 gives 600.
            val closed = widgetData.optLong("closed", 1L)
            val duration = widgetData.optLong("total_duration", 0L)
            overview.put("avgChatDuration", duration / maxOf(closed, 1L))

            localSource.saveReport(portal.soid, System.currentTimeMillis(), ReportsType.LiveInsights.value, overview.toString())
    }
    }
}
