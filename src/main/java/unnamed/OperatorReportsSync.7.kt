package unnamed

import android.app.Application
import com.zoho.salesiq.data.reports.datasources.local.entities.OperatorReportItemEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.reports.entities.ReportsType
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject

// Suspend syncs that fetch operator feedback ratings, chat waiting times, chat topics and
// time reports, parse the responses and store them through the local source.
class OperatorReportsSync(
    private val localSource: ReportsLocalSource,
    private val remoteApi: ReportsRepository,
    private val application: Application,
    private val httpClient: OkHttpClient,
) : AbstractReportsSync {

    suspend fun syncFeedbackRatings(
        portal: Portal,
        startTime: Long,
        endTime: Long,
        deptId: Int,
        tz: String,
        sql: String,
    ) {
        val result = remoteApi.fetchQueueStats(portal.screenName, startTime, endTime, deptId, tz, sql)

        // A failed fetch or any parse error stores "{}", and it is still written with the current
        // timestamp.
        val resultJson = if (result.isSuccess) {
            try {
                // A null body becomes the string "null", which JSONObject rejects. That exception
                // is caught below and yields "{}".
                val response = JSONObject(result.getOrNull().toString())
                // A missing field defaults to "0", and an unparseable value falls back to 0L, so
                // every key is always present in a successful result.
                val ratedChats = NumberParser.parseLong(response.optString("rated_chats", "0")) ?: 0L
                val goodRating = NumberParser.parseLong(response.optString("good_rated_chats", "0")) ?: 0L
                val averageRating = NumberParser.parseLong(response.optString("average_rated_chats", "0")) ?: 0L
                // Clamped so that a response whose good and average counts exceed the rated count
                // stores 0, not a negative value. For example, 10 rated, 6 good and 3 average
                // gives 1 bad, while 10 rated, 8 good and 4 average gives 0.
                val badRating = (ratedChats - goodRating - averageRating).coerceAtLeast(0L)

                JSONObject().apply {
                    put("total", ratedChats)
                    put("goodRating", goodRating)
                    put("okRating", averageRating)
                    put("badRating", badRating)
                    put("noRating", NumberParser.parseLong(response.optString("unrated_chats", "0")) ?: 0L)
                }.toString()
            } catch (e: Exception) {
                "{}"
            }
        } else {
            "{}"
        }

        localSource.dao.updateFeedBackRatings(portal.soid, ReportsType.OperatorReports.value, resultJson, System.currentTimeMillis())
    }

    suspend fun syncChatWaitingTime(
        portal: Portal,
        startTime: Long,
        endTime: Long,
        deptId: Int,
        tz: String,
        sql: String,
    ) {
        val result = remoteApi.fetchVisitorStats(portal.screenName, startTime, endTime, deptId, tz, sql)

        val resultJson = if (result.isSuccess) {
            try {
                val response = JSONObject(result.getOrNull().toString())
                JSONObject().apply {
                    put("avgWaitingTime", NumberParser.parseLong(response.optString("chat_average", "0")) ?: 0L)
                    put("under30s", NumberParser.parseLong(response.optString("less_than_30", "0")) ?: 0L)
                    put("_30to45s", NumberParser.parseLong(response.optString("between_30_and_45", "0")) ?: 0L)
                    put("_45to60s", NumberParser.parseLong(response.optString("between_45_and_60", "0")) ?: 0L)
                    put("_60to90s", NumberParser.parseLong(response.optString("between_60_and_90", "0")) ?: 0L)
                    put("_90to120s", NumberParser.parseLong(response.optString("between_90_and_120", "0")) ?: 0L)
                    put("over120s", NumberParser.parseLong(response.optString("greater_than_120", "0")) ?: 0L)
                }.toString()
            } catch (e: Exception) {
                "{}"
            }
        } else {
            "{}"
        }

        localSource.dao.updateChatWaitingTime(portal.soid, ReportsType.OperatorReports.value, resultJson, System.currentTimeMillis())
    }

    suspend fun syncChatTopics(
        portal: Portal,
        groupId: Int,
        startTime: Long,
        endTime: Long,
        deptId: Int,
        tz: String,
        sql: String,
    ) {
        val result = remoteApi.fetchChatStats(portal.screenName, startTime, endTime, deptId, tz, sql)

        // On failure, an empty list is still handed to saveEntities. On a parse error midway, only
        // the entries read so far are saved.
        val items = mutableListOf<OperatorReportItemEntity>()
        if (result.isSuccess) {
            try {
                val response = JSONArray(result.getOrNull().toString())
                for (i in 0 until response.length()) {
                    // Array entries that are not objects, or that lack a "tag" object, are skipped
                    // instead of failing the whole list.
                    val obj = response.optJSONObject(i) ?: continue
                    val tagObj = obj.optJSONObject("tag") ?: continue
                    items.add(OperatorReportItemEntity(
                        departmentId = groupId,
                        portalId = portal.soid,
                        reportType = "chat_topic",
                        name = tagObj.optString("name", ""),
                        chatCount = NumberParser.parseLong(obj.optString("chats", "0")) ?: 0L,
                        rating = NumberParser.parseDouble(obj.optString("average_rating", "0")) ?: 0.0,
                    ))
                }
            } catch (e: Exception) {
                // Keep the items parsed before the failure
            }
        }

        // Entities are keyed by groupId. deptId only goes into the request.
        localSource.saveEntities(groupId, "chat_topic", items)
        // This is called after saving, whether or not any items were parsed.
        syncReportType(portal.soid, ReportsType.OperatorReports)
    }

    suspend fun syncTimeReport(
        portal: Portal,
        startTime: Long,
        endTime: Long,
        deptId: Int,
        tz: String,
        sql: String,
    ) {
        val result = remoteApi.fetchSummary(portal.screenName, startTime, endTime, deptId, tz, sql)

        val resultJson = if (result.isSuccess) {
            try {
                val response = JSONObject(result.getOrNull().toString())
                JSONObject().apply {
                    // Each value is parsed as a double and then truncated toward zero, so "12.9"
                    // is stored as 12.
                    put("totalTime", NumberParser.parseDouble(response.optString("total_working_hour", "0"))?.toLong() ?: 0L)
                    put("availableTime", NumberParser.parseDouble(response.optString("available", "0"))?.toLong() ?: 0L)
                    put("idleTime", NumberParser.parseDouble(response.optString("idle", "0"))?.toLong() ?: 0L)
                    put("busyTime", NumberParser.parseDouble(response.optString("busy", "0"))?.toLong() ?: 0L)
                    put("engagedTime", NumberParser.parseDouble(response.optString("engaged", "0"))?.toLong() ?: 0L)
                    put("breakTime", NumberParser.parseDouble(response.optString("away", "0"))?.toLong() ?: 0L)
                }.toString()
            } catch (e: Exception) {
                "{}"
            }
        } else {
            "{}"
        }

        localSource.dao.updateTimeReport(portal.soid, ReportsType.OperatorReports.value, resultJson, System.currentTimeMillis())
    }
}
