package unnamed

import android.app.Application
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.reports.entities.OperatorStatus
import com.zoho.salesiq.domain.reports.entities.ReportsType
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import org.json.JSONObject

class OperatorReportsSync(
	val reportsLocalDataSource: ReportsLocalSource,
	val reportsRemoteDataSource: ReportsRepository,
	val conversationsRepository: ConversationsRepository2,
	val daggerApplication: Application,
	val fileDownloadOkHttpClient: OkHttpClient
) : ReportsRepository2 {

	var firstSessionState: ChatSessionState? = null
	var secondSessionState: ChatSessionState? = null
	var thirdSessionState: ChatSessionState? = null
	val applicationScope: CoroutineScope = SalesIQApplication.applicationScope

	companion object {
		/**
		 * Codes not listed here, including 2 and 5, map to OFFLINE.
		 */
		fun toOperatorStatus(i: Int): OperatorStatus =
			when (i) {
				1 -> OperatorStatus.AVAILABLE
				3 -> OperatorStatus.BUSY
				4 -> OperatorStatus.IDLE
				6 -> OperatorStatus.ENGAGED
				7 -> OperatorStatus.BREAK
				else -> OperatorStatus.OFFLINE
			}

		suspend fun syncBrandCalls(
			reportsSync: OperatorReportsSync,
			portal: Portal,
			start: Long,
			end: Long,
			portalId: Int,
			scope: String
		) {
			val result = reportsSync.reportsRemoteDataSource.fetchWaitTimes(portal.screenName, start, end, portalId, scope)
			// A failed fetch still writes "{}" with a fresh timestamp, so the stored calls report
			// is cleared rather than kept.
			val json = if (result.isSuccess) buildCallsJson(result.getOrNull()) else "{}"
			reportsSync.reportsLocalDataSource.reportsDao.updateBrandCalls(portal.soid, ReportsType.BrandReports.value, json, System.currentTimeMillis())
		}

		suspend fun syncBrandChats(
			reportsSync: OperatorReportsSync,
			portal: Portal,
			start: Long,
			end: Long,
			portalId: Int,
			scope: String
		) {
			val result = reportsSync.reportsRemoteDataSource.fetchRatings(portal.screenName, start, end, portalId, scope)
			val json = if (result.isSuccess) buildChatsJson(result.getOrNull()) else "{}"
			reportsSync.reportsLocalDataSource.reportsDao.updateBrandChats(portal.soid, ReportsType.BrandReports.value, json, System.currentTimeMillis())
		}

		suspend fun syncBrandOverview(
			reportsSync: OperatorReportsSync,
			portal: Portal,
			start: Long,
			end: Long,
			portalId: Int,
			scope: String
		) {
			val result = reportsSync.reportsRemoteDataSource.fetchSessions(portal.screenName, start, end, portalId, scope)
			// A failed fetch passes null, so both the overview and the visitors rows get "{}" with
			// the same timestamp.
			val raw = if (result.isSuccess) result.getOrNull() else null
			val overviewJson = buildOverviewJson(raw)
			val visitorsJson = buildVisitorsJson(raw)
			val dao = reportsSync.reportsLocalDataSource.reportsDao
			val reportType = ReportsType.BrandReports.value
			val timestamp = System.currentTimeMillis()
			dao.updateBrandOverview(portal.soid, reportType, overviewJson, timestamp)
			dao.updateVisitors(portal.soid, reportType, visitorsJson, timestamp)
		}

		// Sums the call counters of every department object in the response.
		private fun buildCallsJson(raw: Any?): String =
			try {
				// A null raw becomes the text "null", which is not a JSON object, so parsing fails
				// and "{}" is returned.
				val json = JSONObject(raw.toString())
				val fields = listOf(
					"outgoing_calls", "incoming_calls", "total_calls",
					"missed_calls", "attended_calls"
				)
				val sums = LinkedHashMap<String, Long>()
				val keys = json.keys()
				while (keys.hasNext()) {
					// Top-level values that are not objects are skipped, and a missing counter
					// adds 0. For example, departments with total_calls 3 and 5 give totalCalls 8.
					val dept = json.optJSONObject(keys.next()) ?: continue
					for (field in fields) {
						sums[field] = (sums[field] ?: 0L) + dept.optLong(field, 0L)
					}
				}
				JSONObject().apply {
					put("totalCalls", sums["total_calls"] ?: 0L)
					put("attended", sums["attended_calls"] ?: 0L)
					put("missed", sums["missed_calls"] ?: 0L)
					put("incoming", sums["incoming_calls"] ?: 0L)
					put("outgoing", sums["outgoing_calls"] ?: 0L)
				}.toString()
			} catch (e: Exception) {
				"{}"
			}

		private fun buildChatsJson(raw: Any?): String =
			try {
				val json = JSONObject(raw.toString())
				JSONObject().apply {
					put("totalChats", json.optJSONObject("total")?.optLong("count") ?: 0L)
					put("attended", json.optJSONObject("attended")?.optLong("count") ?: 0L)
					put("missed", json.optJSONObject("missed")?.optLong("count") ?: 0L)
					// The chats response is not read for these three fields, so they are always
					// stored as 0.
					put("incoming", 0L)
					put("outgoing", 0L)
					put("closed", 0L)
				}.toString()
			} catch (e: Exception) {
				"{}"
			}

		// Reduces each metric object of the response to its "total" value.
		private fun sessionTotals(raw: Any?): JSONObject? =
			try {
				val json = JSONObject(raw.toString())
				val totals = JSONObject()
				val keys = json.keys()
				while (keys.hasNext()) {
					val metric = keys.next()
					// A metric that is not an object, or has no "total", is stored as 0 instead of
					// being dropped.
					val sum = json.optJSONObject(metric)?.optLong("total", 0L) ?: 0L
					totals.put(metric, sum)
				}
				totals
			} catch (e: Exception) {
				// Returning null makes both callers store "{}".
				null
			}

		private fun buildOverviewJson(raw: Any?): String {
			val totals = sessionTotals(raw) ?: return "{}"
			return try {
				JSONObject().apply {
					put("totalVisits", totals.optLong("total_visitors"))
					put("avgTotalVisits", totals.optLong("average_time_spent"))
					put("totalPageViews", totals.optLong("total_page_views"))
					put("avgPageViews", totals.optLong("average_pages_per_session"))
					// optLong truncates fractional values, so a bounce_rate of 42.7 is stored as
					// 42.
					put("bounceRate", totals.optLong("bounce_rate"))
					put("avgTimeOnPage", totals.optLong("average_time_spent_on_page"))
				}.toString()
			} catch (e: Exception) {
				"{}"
			}
		}

		private fun buildVisitorsJson(raw: Any?): String {
			val totals = sessionTotals(raw) ?: return "{}"
			return try {
				JSONObject().apply {
					put("totalVisits", totals.optLong("total_visitors"))
					put("newVisitors", totals.optLong("new_visitors"))
					put("returningVisitors", totals.optLong("returning_visitors"))
				}.toString()
			} catch (e: Exception) {
				"{}"
			}
		}
	}
}
