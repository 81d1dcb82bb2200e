package unnamed

import android.app.Application
import com.zoho.salesiq.data.reports.datasources.local.entities.LiveInsightsItemEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.reports.entities.FeedBackRating
import com.zoho.salesiq.domain.reports.entities.ReportsType
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject

class OperatorReportsSync(
    val localSource: ReportsLocalSource,
    val remoteApi: ReportsRepository,
    val httpClient: OkHttpClient,
    val application: Application,
    val applicationScope: qv3,
) : ReportsRepository2 {

    var liveInsightsSyncJob: cie? = null

    suspend fun syncFeedback(portal: Portal, orgId: Int, reportId: Int, orgIdStr: String) {
        val dao = localSource.reportsDao
        val remoteResult = remoteApi.fetchThreadStats(portal.screenName, reportId, orgIdStr)
        val feedbackItems = ArrayList<LiveInsightsItemEntity>()
        // On a failed fetch the list stays empty, so the merge below keeps the local items and the
        // flag is still set.
        if (remoteResult.isSuccess) {
            val jsonStr = remoteResult.getOrNull()
            try {
                val array = JSONArray(jsonStr.toString())
                val count = array.length()
                for (i in 0 until count) {
                    val obj = array.optJSONObject(i) ?: continue
                    val referenceId = obj.optString("id", "")
                    val rating = obj.optJSONObject("rating")
                    val visitor = obj.optJSONObject("visitor")
                    val attender = obj.optJSONObject("attender")
                    val conversation = obj.optJSONObject("conversation")
                    val ratingValue = rating?.optString("value", "neutral") ?: "neutral"
                    // The match ignores case. "sad" maps to BAD, and any other value, including a
                    // missing rating, maps to NEUTRAL.
                    val feedBackRating = when (ratingValue.lowercase()) {
                        "happy" -> FeedBackRating.HAPPY
                        "sad" -> FeedBackRating.BAD
                        else -> FeedBackRating.NEUTRAL
                    }
                    // Missing or non-numeric times become 0. The duration is 0 unless end is after
                    // start, so start 1000 and end 4000 give 3000.
                    val startTime = conversation?.optString("start_time", "0")?.toLongOrNull() ?: 0L
                    val endTime = conversation?.optString("end_time", "0")?.toLongOrNull() ?: 0L
                    val chatId = conversation?.optString("id", "0")?.toLongOrNull() ?: 0L
                    val siqId = portal.soid
                    feedbackItems.add(
                        LiveInsightsItemEntity(
                            orgId = orgId,
                            type = "feedback",
                            siqId = siqId,
                            userId = visitor?.optString("name", "") ?: "",
                            userEmail = visitor?.optString("email", "") ?: "",
                            agentName = attender?.optString("display_name", "") ?: "",
                            agentImageUrl = attender?.optString("image_url", "") ?: "",
                            chatId = chatId,
                            referenceId = referenceId,
                            rating = feedBackRating.name,
                            chatDuration = if (endTime > startTime) endTime - startTime else 0L,
                            feedback = obj.optString("feedback", "")
                        )
                    )
                }
            } catch (e: Exception) {
                // Keep the items parsed so far.
            }
        }
        // Items with the same reference id collapse to the last one parsed. Every item without an
        // "id" shares the key "", so only the last of those survives.
        val remoteById = feedbackItems.associateBy { it.referenceId }
        val remoteEntities = remoteById.values.toList()
        val localFeedbacks = dao.getLiveInsightsItems(orgId, "feedback")
        val localByReferenceId = localFeedbacks
            .filter { !it.referenceId.isNullOrEmpty() }
            .associateBy { it.referenceId }
        val merged = ArrayList<LiveInsightsItemEntity>()
        val seenRefIds = HashSet<String?>()
        for (remote in remoteEntities) {
            val existing = localByReferenceId[remote.referenceId]
            if (existing != null) {
                // This reuses the local row id so the replace keeps that row's identity.
                merged.add(remote.copy(id = existing.id))
            } else {
                merged.add(remote)
            }
            seenRefIds.add(remote.referenceId)
        }
        // Local items without a reference id are kept only if no merged item has the same chat.
        for (local in localFeedbacks) {
            if (!local.referenceId.isNullOrEmpty() && seenRefIds.contains(local.referenceId)) continue
            if (local.referenceId.isNullOrEmpty() && local.chatId != null) {
                val alreadyOnChat = merged.any { it.chatId == local.chatId }
                if (alreadyOnChat) continue
                merged.add(local)
                continue
            }
            // Local items whose reference id the server did not return are kept. Items with
            // neither a reference id nor a chat id are dropped.
            if (!local.referenceId.isNullOrEmpty()) {
                merged.add(local)
            }
        }
        dao.replaceLiveInsightsItems(orgId, "feedback", merged)
        setLiveInsightsFlag(portal, "feedbackSynced")
    }

    suspend fun syncOngoingCalls(portal: Portal, orgId: Int, reportId: Int, orgIdStr: String) {
        val dao = localSource.reportsDao
        val remoteResult = remoteApi.fetchActiveStats(portal.screenName, reportId, orgIdStr)
        // On a failed fetch or parse, the flag is set and the stored overview and ongoing_call
        // rows are left untouched.
        if (!remoteResult.isSuccess) {
            setLiveInsightsFlag(portal, "mediaSynced")
            return
        }
        val jsonStr = remoteResult.getOrNull()
        val dashboard = try {
            JSONArray(jsonStr.toString())
        } catch (e: Exception) {
            setLiveInsightsFlag(portal, "mediaSynced")
            return
        }
        val remoteCounts = JSONObject()
        for (i in 0 until dashboard.length()) {
            val item = dashboard.optJSONObject(i) ?: continue
            val metaObj = item.optJSONObject("meta")
            val widget = metaObj?.optString("widget", "") ?: ""
            val dataObj = item.optJSONObject("data")
            // The value may arrive as a number or a numeric string. Anything else counts as 0.
            val remoteCount = when (val countAny = dataObj?.opt("value")) {
                is Number -> countAny.toLong()
                is String -> countAny.toLongOrNull() ?: 0L
                else -> 0L
            }
            // A later widget with the same name overwrites an earlier one. An item without a
            // widget name is stored under "".
            remoteCounts.put(widget, remoteCount)
        }
        dao.deleteLiveInsightsItems(orgId, "ongoing_call")
        val siqId = portal.soid
        val existing = dao.getReport(siqId, ReportsType.LiveInsights.value)
        // Keys already in the stored overview other than the ones written below are preserved.
        val existingOverview = existing?.liveOverview?.let { JSONObject(it) } ?: JSONObject()
        existingOverview.put("callsInQueue", remoteCounts.optLong("queued", 0))
        existingOverview.put("missedCalls", remoteCounts.optLong("missed", 0))
        existingOverview.put("activeCalls", remoteCounts.optLong("active", 0))
        // A missing "closed" count defaults to 1 and zero is raised to 1, so the division never
        // divides by zero. For example, total_duration 600 with closed 3 gives 200, and with
        // closed 0 it gives 600.
        val remoteClosed = remoteCounts.optLong("closed", 1).coerceAtLeast(1)
        existingOverview.put(
            "avgCallDuration",
            remoteCounts.optLong("total_duration", 0) / remoteClosed
        )
        existingOverview.put("mediaSynced", true)
        localSource.updateReport(
            siqId,
            System.currentTimeMillis(),
            ReportsType.LiveInsights.value,
            existingOverview.toString()
        )
    }

}
