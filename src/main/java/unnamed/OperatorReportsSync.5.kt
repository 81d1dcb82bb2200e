package unnamed

import android.app.Application
import com.zoho.salesiq.data.reports.datasources.local.entities.LiveInsightsItemEntity
import com.zoho.salesiq.data.reports.datasources.local.entities.OperatorReportItemEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.reports.entities.ReportsType
import com.zoho.salesiq.provider.CursorUtility
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject

internal class ReportsRepository2(
    private val application: Application,
    private val localSource: ReportsLocalSource,
    private val remoteApi: ReportsRemoteSource,
    private val httpClient: OkHttpClient
) : ReportsRepository {
    private var activeChatsCache = ChatSessionState()
    private var operatorSyncJob = ChatSessionState()

    // --- Live operators ---

    private suspend fun refreshLiveOperators(
        portal: Portal,
        portalId: Int,
        dept: String? = null
    ) {
        val result = remoteApi.fetchLiveOperators(portal.screenName, dept)

        val operatorEntities = mutableListOf<LiveInsightsItemEntity>()
        // On a failed fetch, or a body that is not a JSON array, the list stays empty. The steps
        // below still run, so stored operator rows are cleared and totalOperators becomes 0.
        if (result.isSuccess) {
            try {
                val agents = JSONArray(result.getOrNull().toString())
                for (index in 0 until agents.length()) {
                    // Entries that are not JSON objects are skipped, not stored as blank
                    // operators.
                    val agent = agents.optJSONObject(index) ?: continue
                    val activeChats = agent.optLong("active_chat", 0L)
                    // The default of -1 marks a missing limit, which is then stored as 0 along
                    // with any negative value.
                    val maxConcurrentChats = agent.optLong("maximum_concurrent_chat", -1L)
                    operatorEntities.add(
                        LiveInsightsItemEntity(
                            portalId = portalId,
                            soid = portal.soid,
                            name = "operator_engagement",
                            activeChats = activeChats,
                            operatorId = agent.optString("id", ""),
                            operatorName = agent.optString("name", ""),
                            imageFkey = agent.optString("image_fkey", ""),
                            availabilityStatus = null,
                            // A negative limit counts as no limit set
                            maximumChatLimit = if (maxConcurrentChats < 0L) 0L else maxConcurrentChats,
                            currentlyAssignedChat = activeChats
                        )
                    )
                }
            } catch (e: Exception) {
            }
        }

        // Keep only the operators of the selected departments
        val soid = portal.soid
        // When dept is null, empty or only commas such as " , ", the result is null and every
        // operator is kept. A department list that matches no stored operators gives an empty set,
        // so every operator is dropped.
        val deptOperatorIds: Set<String>? = if (!dept.isNullOrEmpty()) {
            // For example, "3, ,5" becomes ["3", "5"]; blank entries are discarded.
            val deptIds = dept.split(",").map { it.trim() }.filter { it.isNotEmpty() }
            if (deptIds.isNotEmpty()) {
                // A LinkedHashSet keeps one copy of an operator who belongs to several of the
                // chosen departments.
                val operatorIds = LinkedHashSet<String>()
                for (deptId in deptIds) {
                    // Only the first row for each department is read. A department with no row
                    // adds no operators.
                    CursorUtility.executeRawQuery(
                        "SELECT OPERATORS FROM SIQ_DEPTS WHERE SOID = '$soid' AND DEPTARTMENTID = ?",
                        arrayOf(deptId)
                    )?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val columnIndex = cursor.getColumnIndex("OPERATORS")
                            // If the OPERATORS column is absent, the index is -1, and that
                            // department is skipped instead of throwing.
                            if (columnIndex != -1) {
                                val operators = cursor.getString(columnIndex) ?: ""
                                operators.split(",").map { it.trim() }.filter { it.isNotEmpty() }
                                    .forEach { operatorIds.add(it) }
                            }
                        }
                    }
                }
                operatorIds
            } else {
                null
            }
        } else {
            null
        }
        val agentsList = if (deptOperatorIds != null) {
            operatorEntities.filter { it.operatorId in deptOperatorIds }
        } else {
            operatorEntities
        }

        // 1. Store the operator rows
        localSource.dao.replaceLiveInsightsItems(portalId, "operator_engagement", agentsList)

        // 2. Store the summary
        val summaryJson = JSONObject().apply {
            // The count is taken after the department filter, so it matches the stored rows.
            put("totalOperators", agentsList.size.toLong())
        }.toString()

        val reportType = ReportsType.LiveInsights.value
        val now = System.currentTimeMillis()
        localSource.dao.updateLiveOperatorAvailability(
            portal.soid,
            reportType,
            summaryJson,
            now
        )

    }

    // --- Operator Reports: Chat Abandonment ---

    private suspend fun syncChatAbandonment(
        portal: Portal,
        portalId: Int,
        fromDate: Long,
        toDate: Long,
        groupId: Int,
        operatorId: String?,
        type: String? = null
    ) {
        val result = remoteApi.fetchHourlyStats(
            portal.screenName,
            fromDate,
            toDate,
            groupId,
            operatorId,
            type
        )

        val chartEntities = mutableListOf<OperatorReportItemEntity>()
        // This stays "{}" when the fetch fails or the body does not parse, and it is still written
        // below.
        var aggregationJson = "{}"

        if (result.isSuccess) {
            try {
                val json = JSONObject(result.getOrNull().toString())
                // Parse aggregation from the same response
                val aggJson = JSONObject().apply {
                    put("totalChats", json.optLong("total_chats", 0))
                    put("botChats", json.optLong("bot_chats", 0))
                    put("directChats", json.optLong("direct_chats", 0))
                    put("abandonedChats", json.optLong("abandoned_chats", 0))
                    put("abandonedBotChats", json.optLong("abandoned_bot_chats", 0))
                    put("abandonedDirectChats", json.optLong("abandoned_direct_chats", 0))
                }
                aggregationJson = aggJson.toString()

                // Parse abandonment chart from the same response
                try {
                    val abandonment = json.optJSONObject("abandonment")
                    if (abandonment != null) {
                        val keys = abandonment.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            chartEntities.add(
                                OperatorReportItemEntity(
                                    portalId = portalId,
                                    soid = portal.soid,
                                    name = "abandonment_point",
                                    xLabel = key.toIntOrNull() ?: 0,
                                    xValue = abandonment.optLong(key, 0)
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
        }

        // Runs even when nothing was parsed, so a failed sync replaces the stored chart with an
        // empty one.
        localSource.replaceOperatorReportItems(
            portalId,
            "abandonment_point",
            chartEntities
        )
        localSource.dao.updateChatAbandonment(
            portal.soid,
            ReportsType.OperatorReports.value,
            aggregationJson,
            System.currentTimeMillis()
        )
    }

    // --- Operator Reports: Operator Availability ---

    private suspend fun syncOperatorAvailability(
        portal: Portal,
        portalId: Int,
        fromDate: Long,
        toDate: Long,
        groupId: Int,
        operatorId: String?,
        type: String? = null
    ) {
        val result = remoteApi.fetchOperatorStats(
            portal.screenName,
            fromDate,
            toDate,
            groupId,
            operatorId,
            type
        )

        val detailEntities = mutableListOf<OperatorReportItemEntity>()

        if (result.isSuccess) {
            try {
                val json = JSONObject(result.getOrNull().toString())
                // Each top-level key is an operator id. The key itself is not stored; only fields
                // from its object are kept.
                json.keys().forEach { operId ->
                    val operData = json.optJSONObject(operId) ?: return@forEach
                    // Operators without an "entity" object are skipped, because the display name,
                    // type and image come from it.
                    val entity = operData.optJSONObject("entity") ?: return@forEach

                    detailEntities.add(
                        OperatorReportItemEntity(
                            portalId = portalId,
                            soid = portal.soid,
                            name = "availability",
                            displayName = entity.optString("display_name", ""),
                            operatorType = entity.optString("type", ""),
                            imageUrl = entity.optString("image_url", ""),
                            totalTime = operData.optLong("total", 0),
                            availableTime = operData.optLong("available", 0),
                            idleTime = operData.optLong("idle", 0),
                            busyTime = operData.optLong("busy", 0),
                            engagedTime = operData.optLong("engaged", 0),
                            awayTime = operData.optLong("away", 0)
                        )
                    )
                }
            } catch (e: Exception) {
            }
        }

        // An empty list still replaces the stored availability rows when the fetch or parse fails.
        localSource.replaceOperatorReportItems(
            portalId,
            "availability",
            detailEntities
        )

        markReportsUpdated(portal.soid, ReportsType.OperatorReports)
    }

}
