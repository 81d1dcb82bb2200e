/*
 * Fetches report figures from a remote source, reduces each response to a compact JSON summary or
 * to item rows, writes them through the local reports DAO, and exposes the stored rows as flows of
 * domain models. Most sync methods follow one path: make one remote call, parse it only on
 * success, fall back to "{}", "[]" or an empty list on failure or a parse error, and then
 * overwrite the stored section with the current time, so a failed sync clears that section instead
 * of keeping old figures. The live sections share one JSON blob, the live overview of the
 * LiveInsights row, which several methods read, amend and save back whole, so a key written by two
 * of them holds whichever wrote last. The three public sync entry points cancel the earlier job of
 * their kind, make sure the report row exists, and run the section syncs on the application scope
 * while the caller waits. Exported files are also saved to the device's Downloads area.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.reports.datasources.local.entities.LiveInsightsItemEntity
import com.zoho.salesiq.data.reports.datasources.local.entities.OperatorReportItemEntity
import com.zoho.salesiq.data.reports.datasources.local.entities.ReportsEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.reports.entities.BrandReport
import com.zoho.salesiq.domain.reports.entities.ChatLoadItem
import com.zoho.salesiq.domain.reports.entities.FeedBackRating
import com.zoho.salesiq.domain.reports.entities.LiveInsights
import com.zoho.salesiq.domain.reports.entities.LongRunningChats
import com.zoho.salesiq.domain.reports.entities.OngoingCalls
import com.zoho.salesiq.domain.reports.entities.OperatorReport
import com.zoho.salesiq.domain.reports.entities.OperatorAvailabilityItem
import com.zoho.salesiq.domain.reports.entities.OperatorStatus
import com.zoho.salesiq.domain.reports.entities.OperatorType
import com.zoho.salesiq.domain.reports.entities.ReportsType
import com.zoho.salesiq.provider.CursorUtility
import java.io.File
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject



/**
 * Implements ReportsRepository2 from two sources: the remote data source, whose results are read
 * only through isSuccess and getOrNull, and the local one, which supplies reportsDao and
 * saveReport. The application is used only for its context when saving files.
 */
class OperatorReportsSync(
	val reportsLocalDataSource: ReportsLocalSource,
	val reportsRemoteDataSource: ReportsRepository,
	val conversationsRepository: ConversationsRepository2,
	val daggerApplication: Application,
	override val fileDownloadOkHttpClient: OkHttpClient
) : ReportsRepository2 {
	/**
	 * Parsing helpers that use no instance state. Each builder catches every exception and returns
	 * "{}", so callers store an empty object rather than see a parse error.
	 */
	companion object {
		/**
		 * Any code not matched below, such as 0, 2, 5 or a negative number, maps to OFFLINE; for
		 * example 6 gives ENGAGED and 2 gives OFFLINE.
		 */
		fun toOperatorStatus(code: Int): OperatorStatus =
			when (code) {
				1 -> OperatorStatus.AVAILABLE
				3 -> OperatorStatus.BUSY
				4 -> OperatorStatus.IDLE
				6 -> OperatorStatus.ENGAGED
				7 -> OperatorStatus.BREAK
				else -> OperatorStatus.OFFLINE
			}

		// Sums the call counters of every department object in the response.
		private fun buildCallsJson(raw: Any?): String =
			try {
				// A null raw value becomes the string "null", which JSONObject rejects, so a
				// failed fetch passed in here ends in the catch and yields "{}".
				val json = JSONObject(raw.toString())
				// Only these five counters are summed; any other department field is ignored.
				val fields = listOf(
					"outgoing_calls", "incoming_calls", "total_calls",
					"missed_calls", "attended_calls"
				)
				// Counters are added up per field across departments; a field absent from every
				// department stays unset and is written as 0 below.
				val sums = LinkedHashMap<String, Long>()
				val keys = json.keys()
				while (keys.hasNext()) {
					// Top-level values that are not objects, such as a number or a string, are
					// skipped rather than failing the whole parse.
					val dept = json.optJSONObject(keys.next()) ?: continue
					for (field in fields) {
						// A missing counter adds 0. For example, two departments with total_calls
						// 3 and 5 give a total_calls sum of 8.
						sums[field] = (sums[field] ?: 0L) + dept.optLong(field, 0L)
					}
				}
				// The output renames the counters to camelCase and always holds all five keys, so
				// an empty response "{}" yields totalCalls, attended, missed, incoming and
				// outgoing all set to 0.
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

		/**
		 * Reads the count of the total, attended and missed objects; incoming, outgoing and closed
		 * are always written as 0. For example {"total":{"count":12},"missed":{"count":2}} gives
		 * totalChats 12, attended 0 and missed 2.
		 */
		private fun buildChatsJson(raw: Any?): String =
			try {
				val json = JSONObject(raw.toString())
				JSONObject().apply {
					// optLong("count") returns 0 when the key is missing, and the elvis covers a
					// missing "total" object.
					put("totalChats", json.optJSONObject("total")?.optLong("count") ?: 0L)
					put("attended", json.optJSONObject("attended")?.optLong("count") ?: 0L)
					put("missed", json.optJSONObject("missed")?.optLong("count") ?: 0L)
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
				// As in the other builders, a null raw value turns into "null" and fails here, so
				// the method returns null.
				val json = JSONObject(raw.toString())
				// Holds one Long per metric name, taken from that metric's "total" field.
				val totals = JSONObject()
				val keys = json.keys()
				while (keys.hasNext()) {
					val metric = keys.next()
					// A metric whose value is not an object, or that has no "total", gets 0; a
					// fractional total is truncated by optLong, so 2.7 becomes 2. For example
					// {"total_visitors":{"total":40}} gives {"total_visitors":40}.
					val sum = json.optJSONObject(metric)?.optLong("total", 0L) ?: 0L
					totals.put(metric, sum)
				}
				// The returned object has every top-level key of the response, including keys the
				// builders below never read.
				totals
			} catch (e: Exception) {
				// Returning null lets both callers short-circuit to "{}" without building a
				// partial object.
				null
			}

		/**
		 * Picks six totals out of the session response; a metric the response lacks is written as
		 * 0 by optLong, so a parsed response always gives all six keys.
		 */
		private fun buildOverviewJson(raw: Any?): String {
			// Unparseable or missing input gives "{}" right away, before any key is written.
			val totals = sessionTotals(raw) ?: return "{}"
			return try {
				JSONObject().apply {
					put("totalVisits", totals.optLong("total_visitors"))
					put("avgTotalVisits", totals.optLong("average_time_spent"))
					put("totalPageViews", totals.optLong("total_page_views"))
					put("avgPageViews", totals.optLong("average_pages_per_session"))
					put("bounceRate", totals.optLong("bounce_rate"))
					put("avgTimeOnPage", totals.optLong("average_time_spent_on_page"))
				}.toString()
			} catch (e: Exception) {
				"{}"
			}
		}

		/**
		 * Uses the same session totals as the overview but keeps only the three visitor counts.
		 */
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
        /**
         * Public name of the live overview key that holds the department filter ids.
         */
        const val KEY_LIVE_OVERVIEW_FILTERS = "filterDepartmentIds"
	}

	/**
	 * Jobs launched on this application-wide scope are not children of the caller's coroutine;
	 * they stop only when cancelled through the job fields below or when the scope itself ends.
	 */
	val applicationScope: CoroutineScope = SalesIQApplication.applicationScope


	// ---- from part 2 ----
	suspend fun syncBrandCalls(
		portal: Portal,
		fromTime: Long,
		toTime: Long,
		timeZoneOffset: Int,
		brandIds: String
	) {
		// The fetchWaitTimes response is treated as per-department call counters and summed by
		// buildCallsJson.
		val result = reportsRemoteDataSource.fetchWaitTimes(portal.screenName, fromTime, toTime, timeZoneOffset, brandIds)
		// On a failed call "{}" is stored, replacing the previous calls summary; a successful but
		// unparseable response also ends as "{}".
		val json = if (result.isSuccess) buildCallsJson(result.getOrNull()) else "{}"
		// Written to the BrandReports row of this portal's soid, with the current time as the
		// section time.
		reportsLocalDataSource.reportsDao.updateBrandCalls(portal.soid, ReportsType.BrandReports.value, json, System.currentTimeMillis())
	}

	suspend fun syncBrandChats(
		portal: Portal,
		fromTime: Long,
		toTime: Long,
		timeZoneOffset: Int,
		brandIds: String
	) {
		// The fetchRatings response supplies the chat counts read by buildChatsJson.
		val result = reportsRemoteDataSource.fetchRatings(portal.screenName, fromTime, toTime, timeZoneOffset, brandIds)
		// On failure the stored chats section becomes "{}" rather than keeping old values.
		val json = if (result.isSuccess) buildChatsJson(result.getOrNull()) else "{}"
		reportsLocalDataSource.reportsDao.updateBrandChats(portal.soid, ReportsType.BrandReports.value, json, System.currentTimeMillis())
	}

	suspend fun syncBrandOverview(
		portal: Portal,
		fromTime: Long,
		toTime: Long,
		timeZoneOffset: Int,
		brandIds: String
	) {
		// One sessions response feeds both the overview and the visitors sections.
		val result = reportsRemoteDataSource.fetchSessions(portal.screenName, fromTime, toTime, timeZoneOffset, brandIds)
		// A null raw value makes sessionTotals fail, so both builders below give "{}".
		val raw = if (result.isSuccess) result.getOrNull() else null
		// Each builder parses raw on its own, so the response is read twice.
		val overviewJson = buildOverviewJson(raw)
		// The visitor counts come from the same totals, so both sections always reflect the same
		// fetch.
		val visitorsJson = buildVisitorsJson(raw)
		// Kept in a local so both updates below go to the same DAO.
		val dao = reportsLocalDataSource.reportsDao
		// Both sections belong to the BrandReports row.
		val reportType = ReportsType.BrandReports.value
		// One timestamp is shared so both sections carry the same sync time.
		val timestamp = System.currentTimeMillis()
		// The overview is written first and the visitors second, as two separate DAO calls.
		dao.updateBrandOverview(portal.soid, reportType, overviewJson, timestamp)
		// Stores the visitors summary built from the same sessions response.
		dao.updateVisitors(portal.soid, reportType, visitorsJson, timestamp)
	}


        /**
         * Counts today's active chats and active calls, optionally limited to the given
         * comma-separated department ids, and stores them in the live insights report.
         * On any failure only the "activeChatsSynced" flag is updated.
         */
        suspend fun syncActiveChats(
            portal: Portal,
            deptId: String?,
        ) {

                // The try also covers the reads and the save, so an error in any step, not just in
                // counting, leads to the flag-only path.
                try {
                    // Midnight of the current day in the device's default time zone; at 15:30
                    // local time the result is 00:00:00.000 of that same day.
                    val todayCal = Calendar.getInstance().apply {
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }
                    // Epoch milliseconds compared with each chat's startTime below.
                    val todayStart = todayCal.timeInMillis

                    // getOpenConversations yields a result wrapping a flow of lists; first()
                    // suspends until that flow emits its first list, and a failed result gives an
                    // empty list.
                    val result = conversationsRepository.getOpenConversations(portal, AppUtils.getLoggedInUserId(), null)
                    var activeChats = result.getOrNull()?.first() ?: emptyList()
                    // Chats started before midnight are dropped even if they are still open.
                    activeChats = activeChats.filter { it.startTime >= todayStart }

                    // A null or empty deptId skips the department filter, so chats of every
                    // department count.
                    if (!deptId.isNullOrEmpty()) {
                        // Ids are trimmed, so "12, 34" yields the set {"12","34"}.
                        val deptIds = deptId.split(",").map { it.trim() }
                            .toSet()
                        // Matching is by string, so the department id must print exactly as given,
                        // without leading zeros or spaces.
                        activeChats = activeChats.filter { deptIds.contains(it.department.id.toString()) }
                    }

                    // Chats without media are plain chats; a non-zero media id marks a call
                    val activeChatCount = activeChats.filter {
                        // Only chats in state 2 count, and a chat counts as a plain chat only when
                        // its mediaId is null.
                        it.chatStatus.state == 2 && it.mediaId == null }.size
                    val activeCallCount = activeChats.filter {
                        // A chat with mediaId 0 counts as neither chat nor call. For example,
                        // three state-2 chats with mediaId null, 5 and 0 give one chat and one
                        // call.
                        it.chatStatus.state == 2 && it.mediaId != null && it.mediaId != 0L }.size

                    // The existing overview is read so the keys written by other live sections
                    // survive this save.
                    val existing = reportsLocalDataSource.reportsDao.getReport(portal.soid, ReportsType.LiveInsights.value)
                    val overviewJson = existing?.liveOverview
                    // A malformed stored overview makes JSONObject throw, which also ends in the
                    // catch.
                    val overview = if (overviewJson != null) JSONObject(overviewJson) else JSONObject()
                    // Both counts are stored as Long so every writer of these keys uses the same
                    // JSON type.
                    overview.put("activeChats", activeChatCount.toLong())
                    overview.put("activeCalls", activeCallCount.toLong())
                    // The flag is written in the same save as the counts, so the counts and the
                    // flag are stored together.
                    overview.put("activeChatsSynced", true)
                    // saveReport replaces the whole live overview string with the amended copy.
                    reportsLocalDataSource.saveReport(portal.soid, System.currentTimeMillis(), ReportsType.LiveInsights.value, overview.toString())
                } catch (_: Exception) {
                  // On failure the counts keep their previous values and only this flag is set to
                  // true.
                  setLiveInsightsFlag(portal, "activeChatsSynced")
                }
    }

    /**
     * Fetches the per-widget daily stats and stores the derived live overview values
     * in the live insights report.
     */
    suspend fun syncLiveOverview(portal: Portal, timeZoneOffset: Int, deptId: String?) {

            // A null deptId is sent as an empty string; the department filter is passed on to the
            // request as it stands.
            val widgetResponse = reportsRemoteDataSource.fetchDailyStats(portal.screenName, timeZoneOffset, deptId ?: "")
            // Maps each widget name to its numeric value, for example {"active":4,"queued":2}.
            val widgetData = JSONObject()
            if (widgetResponse.isSuccess) {
                try {
                    // The response must be a JSON array; anything else throws and is swallowed
                    // below, leaving widgetData empty.
                    val stats = JSONArray(widgetResponse.getOrNull().toString())
                    // If a later element throws, the widgets read before it are kept.
                    for (i in 0 until stats.length()) {
                        // Elements that are not objects are skipped.
                        val item = stats.optJSONObject(i) ?: continue
                        // A missing meta object or widget name gives the key "", and a later
                        // element with the same widget name replaces an earlier one.
                        val widget = item.optJSONObject("meta")?.optString("widget", "") ?: ""
                        // The value is read as text and parsed as a whole number, so "12" gives 12
                        // while "12.5" or a missing value gives 0.
                        val value = item.optJSONObject("data")?.optString("value", "0")
                            ?.toLongOrNull() ?: 0L
                        // JSONObject.put replaces any value already stored under the same widget
                        // name.
                        widgetData.put(widget, value)
                    }
                } catch (_: Exception) {}
            }

            // The stored overview is read so keys owned by other sections are kept.
            val existing = reportsLocalDataSource.reportsDao.getReport(portal.soid, ReportsType.LiveInsights.value)
            val overviewJson = existing?.liveOverview
            // Outside any try, so a malformed stored overview makes this method throw.
            val overview = if (overviewJson != null) JSONObject(overviewJson) else JSONObject()

            // The same key is also written by syncActiveChats, so the value stored is whichever of
            // the two saved last.
            overview.put("activeChats", widgetData.optLong("active", 0L))
            // Widgets the response lacks are stored as 0, including when the fetch failed.
            overview.put("chatsInQueue", widgetData.optLong("queued", 0L))
            // Missed chats come from the "missed" widget.
            overview.put("missedChats", widgetData.optLong("missed", 0L))

            // Defaults to 1 when the widget is missing, so the average below becomes the raw
            // duration.
            val closed = widgetData.optLong("closed", 1L)
            // The total duration widget, 0 when missing.
            val duration = widgetData.optLong("total_duration", 0L)
            // Integer division guarded against zero: total_duration 900 with closed 3 gives 300,
            // and with closed 0 maxOf turns the divisor into 1, giving 900.
            overview.put("avgChatDuration", duration / maxOf(closed, 1L))

            // Saved even when the fetch failed, so the counts become 0 instead of keeping earlier
            // values.
            reportsLocalDataSource.saveReport(portal.soid, System.currentTimeMillis(), ReportsType.LiveInsights.value, overview.toString())
    }

    /**
     * Fetches and stores rather than returning anything; the device split goes into the
     * BrandReports row.
     */
    suspend fun fetchVisitsByDevices(
        portal: Portal,
        from: Long,
        to: Long,
        interval: Int,
        zuid: String
    ) {
        // Uses the fetchTeamStats call, passing the range, interval and zuid through unchanged.
        val response = reportsRemoteDataSource.fetchTeamStats(
            portal.screenName,
            from,
            to,
            interval,
            zuid
        )
        
        // Only the three device keys are kept; a missing key is stored as 0, and a failed call or
        // parse stores "{}".
        val visitsJson = if (response.isSuccess) {
            try {
                // Fully qualified types are used here; they are the same org.json classes imported
                // above.
                val json = org.json.JSONObject(response.getOrNull().toString())
                val result = org.json.JSONObject()
                result.put("others", json.optLong("others"))
                result.put("mobile", json.optLong("mobile"))
                result.put("desktop", json.optLong("desktop"))
                // Gives, for example, {"others":1,"mobile":7,"desktop":12}.
                result.toString()
            } catch (e: Exception) {
                "{}"
            }
        } else {
            "{}"
        }
        
        // Written to the BrandReports row with the current time.
        reportsLocalDataSource.reportsDao.updateVisitsByDevices(portal.soid,  ReportsType.BrandReports.value, visitsJson, System.currentTimeMillis())
    }

    suspend fun fetchVisitsByRegion(
        portal: Portal,
        from: Long,
        to: Long,
        interval: Int,
        zuid: String
    ) {
        // Uses the fetchWeekStats call for the per-region visits.
        val response = reportsRemoteDataSource.fetchWeekStats(
            portal.screenName,
            from,
            to,
            interval,
            zuid
        )
        
        // This section is stored as an array, so every fallback below is "[]" rather than "{}".
        val visitsJson = if (response.isSuccess) {
            try {
                val json =
                    org.json.JSONObject(response.getOrNull().toString())
                // Turns each top-level key into one {regionName, visits} entry.
                val resultArray = org.json.JSONArray()
                // Entries follow the key order of the parsed JSONObject, which is not guaranteed
                // to match the response order.
                json.keys().forEach { key ->
                    val resultObj = org.json.JSONObject()
                    resultObj.put("regionName", key)
                    // A non-numeric value gives 0. For example {"A":10,"B":4} gives
                    // [{"regionName":"A","visits":10},{"regionName":"B","visits":4}].
                    resultObj.put("visits", json.optLong(key))
                    resultArray.put(resultObj)
                }
                // An empty response object gives "[]".
                resultArray.toString()
            } catch (e: Exception) {
                "[]"
            }
        } else {
            "[]"
        }
        
        // Written to the BrandReports row.
        reportsLocalDataSource.reportsDao.updateVisitsByRegion(portal.soid,  ReportsType.BrandReports.value, visitsJson, System.currentTimeMillis())
    }

    suspend fun fetchVisitsBySource(
        portal: Portal,
        from: Long,
        to: Long,
        interval: Int,
        zuid: String
    ) {
        // Uses the fetchMonthStats call for the per-source visits.
        val response = reportsRemoteDataSource.fetchMonthStats(
            portal.screenName,
            from,
            to,
            interval,
            zuid
        )
        
        // On a failed call or parse error the stored source split becomes "{}".
        val visitsJson = if (response.isSuccess) {
            try {
                val json = org.json.JSONObject(response.getOrNull().toString())
                // Intermediate map from each source key to its count.
                val sourceData = org.json.JSONObject()
                
                // Flatten each source entry to its "count" value
                json.keys().forEach { key ->
                    val sourceObj = json.optJSONObject(key)
                    // A source whose value is not an object, or has no count, gives 0.
                    val count = sourceObj?.optLong("count", 0) ?: 0L
                    // Keeps every source key, including ones the output below does not read.
                    sourceData.put(key, count)
                }
                
                // Only the eight sources below reach the stored JSON; any other source in the
                // response is dropped.
                val resultObj = org.json.JSONObject()
                // Source keys are renamed here, for example "referrals" becomes "referral"; a
                // source the response lacks is stored as 0.
                resultObj.put("referral", sourceData.optLong("referrals"))
                resultObj.put("direct", sourceData.optLong("direct"))
                // The stored key drops the "ad" suffix of the response key.
                resultObj.put("facebook", sourceData.optLong("facebookad"))
                resultObj.put("bing", sourceData.optLong("bingad"))
                resultObj.put("social", sourceData.optLong("social"))
                resultObj.put("adwords", sourceData.optLong("adwords"))
                resultObj.put("campaigns", sourceData.optLong("campaigns"))
                resultObj.put("search", sourceData.optLong("search"))
                
                // The result always holds all eight keys once parsing succeeds.
                resultObj.toString()
            } catch (e: Exception) {
                "{}"
            }
        } else {
            "{}"
        }
        
        // Written to the BrandReports row.
        reportsLocalDataSource.reportsDao.updateVisitsBySource(portal.soid,  ReportsType.BrandReports.value, visitsJson, System.currentTimeMillis())
    }

	// ---- from part 3 ----



	// ---- from part 4 ----

    suspend fun syncFeedback(portal: Portal, reportId: Int, timeZoneOffset: Int, departmentIds: String?) {
        // Feedback rows are item rows under reportId with the item type "feedback", not part of
        // the overview JSON.
        val dao = reportsLocalDataSource.reportsDao
        // A null department filter is sent as an empty string.
        val remoteResult = reportsRemoteDataSource.fetchThreadStats(portal.screenName, timeZoneOffset, departmentIds ?: "")
        // Filled in response order, then merged with the stored rows below.
        val feedbackItems = ArrayList<LiveInsightsItemEntity>()
        // On a failed call the list stays empty, so the merge keeps only local rows.
        if (remoteResult.isSuccess) {
            val jsonStr = remoteResult.getOrNull()
            try {
                // The response must be an array; otherwise the catch below leaves the list empty.
                val array = JSONArray(jsonStr.toString())
                val count = array.length()
                for (i in 0 until count) {
                    // Elements that are not objects are skipped.
                    val obj = array.optJSONObject(i) ?: continue
                    // An element without an id gets the reference id "", which the merge treats as
                    // a key like any other.
                    val referenceId = obj.optString("id", "")
                    val rating = obj.optJSONObject("rating")
                    val visitor = obj.optJSONObject("visitor")
                    val attender = obj.optJSONObject("attender")
                    val conversation = obj.optJSONObject("conversation")
                    // A missing rating object or value counts as "neutral".
                    val ratingValue = rating?.optString("value", "neutral") ?: "neutral"
                    // Matching is case-insensitive, so "Happy" gives HAPPY and "sad" gives BAD;
                    // any other value gives NEUTRAL.
                    val feedBackRating = when (ratingValue.lowercase()) {
                        "happy" -> FeedBackRating.HAPPY
                        "sad" -> FeedBackRating.BAD
                        else -> FeedBackRating.NEUTRAL
                    }
                    // Times are read as text and parsed as whole numbers, so a missing or
                    // fractional value gives 0.
                    val startTime = conversation?.optString("start_time", "0")?.toLongOrNull() ?: 0L
                    val endTime = conversation?.optString("end_time", "0")?.toLongOrNull() ?: 0L
                    // A conversation id that is not a whole number gives chat id 0.
                    val chatId = conversation?.optString("id", "0")?.toLongOrNull() ?: 0L
                    val siqId = portal.soid
                    // Each entity has the portal soid, the report id and the item type "feedback",
                    // as the merge and the replace below expect.
                    feedbackItems.add(
                        LiveInsightsItemEntity(
                            reportId = reportId,
                            soid = siqId,
                            itemType = "feedback",
                            visitorName = visitor?.optString("name", "") ?: "",
                            visitorEmail = visitor?.optString("email", "") ?: "",
                            chatOwnerName = attender?.optString("display_name", "") ?: "",
                            chatOwnerImgUrl = attender?.optString("image_url", "") ?: "",
                            chatId = chatId,
                            referenceId = referenceId,
                            rating = feedBackRating.name,
                            duration = if (endTime > startTime) endTime - startTime else 0L,
                            feedBack = obj.optString("feedback", "")
                        )
                    )
                }
            } catch (e: Exception) {
                // Keep the items parsed so far.
            }
        }
        // associateBy keeps the last item for each reference id, so duplicates in the response
        // collapse to one, and all items without an id share the key "" and only the last of them
        // survives.
        val remoteById = feedbackItems.associateBy { it.referenceId }
        // These are the deduplicated remote items that go first into the merged list.
        val remoteEntities = remoteById.values.toList()
        // Reads the stored feedback rows of this report before they are replaced.
        val localFeedbacks = dao.getLiveInsightsItems(reportId, "feedback")
        // Local rows without a reference id are left out of this lookup and handled in the second
        // loop.
        val localByReferenceId = localFeedbacks
            .filter { !it.referenceId.isNullOrEmpty() }
            .associateBy { it.referenceId }
        val merged = ArrayList<LiveInsightsItemEntity>()
        val seenRefIds = HashSet<String?>()
        for (remote in remoteEntities) {
            // A remote item with reference id "" never finds a local match, since empty ids are
            // not in the lookup.
            val existing = localByReferenceId[remote.referenceId]
            if (existing != null) {
                // The fresh remote data takes the stored row's id, so the replace below keeps that
                // row's identity.
                merged.add(remote.copy(id = existing.id))
            } else {
                // A remote item with no stored match keeps its default id.
                merged.add(remote)
            }
            // Records every remote reference id, including "", so the second loop can skip local
            // rows already covered.
            seenRefIds.add(remote.referenceId)
        }
        // Local items without a reference id are kept only if no merged item has the same chat.
        for (local in localFeedbacks) {
            // A local row whose reference id came back from the server is dropped, since its
            // remote copy is already merged.
            if (!local.referenceId.isNullOrEmpty() && seenRefIds.contains(local.referenceId)) continue
            // A local row with neither a reference id nor a chat id falls through both branches
            // and is dropped.
            if (local.referenceId.isNullOrEmpty() && local.chatId != null) {
                val alreadyOnChat = merged.any { it.chatId == local.chatId }
                // The check runs against the growing merged list, so of two id-less local rows on
                // the same chat only the first is kept.
                if (alreadyOnChat) continue
                merged.add(local)
                continue
            }
            // A stored row with a reference id the server no longer returns is kept, so old
            // feedback stays until the server returns it again.
            if (!local.referenceId.isNullOrEmpty()) {
                merged.add(local)
            }
        }
        // Replaces the stored feedback rows of this report with the merged list.
        dao.replaceLiveInsightsItems(reportId, "feedback", merged)
        // Set after every run, including one where the fetch failed and only local rows were kept.
        setLiveInsightsFlag(portal, "feedbackSynced")
    }

    /**
     * Updates the call counts in the live overview and clears the stored ongoing-call rows of this
     * report.
     */
    suspend fun syncOngoingCalls(portal: Portal, reportId: Int, timeZoneOffset: Int, departmentIds: String?) {
        val dao = reportsLocalDataSource.reportsDao
        // A null department filter is sent as an empty string.
        val remoteResult = reportsRemoteDataSource.fetchActiveStats(portal.screenName, timeZoneOffset, departmentIds ?: "")
        // Unlike syncLiveOverview, a failed call leaves the stored counts untouched and only sets
        // the flag.
        if (!remoteResult.isSuccess) {
            setLiveInsightsFlag(portal, "mediaSynced")
            return
        }
        val jsonStr = remoteResult.getOrNull()
        // A response that is not an array also leaves the counts untouched.
        val dashboard = try {
            JSONArray(jsonStr.toString())
        } catch (e: Exception) {
            setLiveInsightsFlag(portal, "mediaSynced")
            return
        }
        // Maps each widget name to its count; a later element with the same widget replaces an
        // earlier one.
        val remoteCounts = JSONObject()
        for (i in 0 until dashboard.length()) {
            // Elements that are not objects are skipped.
            val item = dashboard.optJSONObject(i) ?: continue
            val metaObj = item.optJSONObject("meta")
            // A missing meta object or widget name gives the key "".
            val widget = metaObj?.optString("widget", "") ?: ""
            val dataObj = item.optJSONObject("data")
            // The value may arrive as a number or as text: 7 or "7" gives 7, 7.5 gives 7 through
            // toLong, and "7.5" or any other type gives 0.
            val remoteCount = when (val countAny = dataObj?.opt("value")) {
                is Number -> countAny.toLong()
                is String -> countAny.toLongOrNull() ?: 0L
                else -> 0L
            }
            // JSONObject.put replaces the count of a widget seen earlier.
            remoteCounts.put(widget, remoteCount)
        }
        // The delete comes before the overview save, so the rows are cleared whenever the response
        // was read.
        dao.deleteLiveInsightsItems(reportId, "ongoing_call")
        val siqId = portal.soid
        // The existing overview is read so keys owned by other sections are kept.
        val existing = dao.getReport(siqId, ReportsType.LiveInsights.value)
        // Outside any try, so a malformed stored overview makes this method throw after the rows
        // were deleted.
        val existingOverview = existing?.liveOverview?.let { JSONObject(it) } ?: JSONObject()
        // Widgets the response lacks are stored as 0.
        existingOverview.put("callsInQueue", remoteCounts.optLong("queued", 0))
        existingOverview.put("missedCalls", remoteCounts.optLong("missed", 0))
        // Also written by syncActiveChats, so the stored value is whichever of the two saved last.
        existingOverview.put("activeCalls", remoteCounts.optLong("active", 0))
        // Defaults to 1 when missing and is raised to at least 1, so there is no division by zero:
        // total_duration 600 with closed 4 gives 150, and with closed 0 gives 600.
        val remoteClosed = remoteCounts.optLong("closed", 1).coerceAtLeast(1)
        existingOverview.put(
            "avgCallDuration",
            remoteCounts.optLong("total_duration", 0) / remoteClosed
        )
        // On success the flag is written in the same save as the counts.
        existingOverview.put("mediaSynced", true)
        // Replaces the whole live overview string of the LiveInsights row.
        reportsLocalDataSource.saveReport(
            siqId,
            System.currentTimeMillis(),
            ReportsType.LiveInsights.value,
            existingOverview.toString()
        )
    }


	// ---- from part 5 ----
    // --- Live operators ---

    suspend fun refreshLiveOperators(
        portal: Portal,
        reportId: Int,
        dept: String? = null
    ) {
        // A null department filter is sent as an empty string; the local department filter below
        // is applied as well.
        val result = reportsRemoteDataSource.fetchAgentReport(portal.screenName, dept ?: "")

        // Every row gets the item type "operator_engagement" and this report id.
        val operatorEntities = mutableListOf<LiveInsightsItemEntity>()
        // On a failed call the list stays empty, so the replace below clears the stored operators.
        if (result.isSuccess) {
            try {
                // The response must be an array; a parse error midway keeps the operators read so
                // far.
                val agents = JSONArray(result.getOrNull().toString())
                for (index in 0 until agents.length()) {
                    // Elements that are not objects are skipped.
                    val agent = agents.optJSONObject(index) ?: continue
                    // The row keeps the operator's id, name and image (the entity has no column for
                    // the active chat count or the chat limit).
                    operatorEntities.add(
                        LiveInsightsItemEntity(
                            reportId = reportId,
                            soid = portal.soid,
                            itemType = "operator_engagement",
                            operatorId = agent.optString("id", ""),
                            operatorName = agent.optString("name", ""),
                            operatorImgUrl = agent.optString("image_fkey", ""),
                        )
                    )
                }
            } catch (e: Exception) {
            }
        }

        // Keep only the operators of the selected departments
        val soid = portal.soid
        // A null result means no local filter. A non-empty result keeps only listed operators, so
        // an empty set removes every operator.
        val deptOperatorIds: Set<String>? = if (!dept.isNullOrEmpty()) {
            // Blank parts are dropped, so a value such as " , " yields no ids and no local filter
            // at all.
            val deptIds = dept.split(",").map { it.trim() }.filter { it.isNotEmpty() }
            if (deptIds.isNotEmpty()) {
                // Insertion order is kept and an operator listed in several departments is added
                // once.
                val operatorIds = LinkedHashSet<String>()
                for (deptId in deptIds) {
                    // One query per department id, with the id bound as a parameter; only the
                    // first matching row is read.
                    CursorUtility.executeRawQuery(
                        "SELECT OPERATORS FROM SIQ_DEPTS WHERE SOID = '$soid' AND DEPTARTMENTID = ?",
                        arrayOf(deptId)
                    )?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            // getColumnIndex returns -1 when the column is missing, and that
                            // department then adds no operators.
                            val columnIndex = cursor.getColumnIndex("OPERATORS")
                            if (columnIndex != -1) {
                                // A null column value is treated as an empty list.
                                val operators = cursor.getString(columnIndex) ?: ""
                                // The column holds comma-separated operator ids; each is trimmed
                                // and blanks are skipped, so "a, b,,c" gives a, b and c.
                                operators.split(",").map { it.trim() }.filter { it.isNotEmpty() }
                                    .forEach { operatorIds.add(it) }
                            }
                        }
                    }
                }
                // Ids of every requested department together; a department with no stored row adds
                // nothing.
                operatorIds
            } else {
                // Every part was blank, so no filtering applies.
                null
            }
        } else {
            // No department was requested, so every fetched operator is kept.
            null
        }
        // For example, dept "5" with a stored operators column of "7,9" keeps only the fetched
        // operators whose id is "7" or "9".
        val agentsList = if (deptOperatorIds != null) {
            // The ids are compared as strings, exactly as stored in the department column.
            operatorEntities.filter { it.operatorId in deptOperatorIds }
        } else {
            operatorEntities
        }

        // 1. Store the operator rows
        reportsLocalDataSource.reportsDao.replaceLiveInsightsItems(reportId, "operator_engagement", agentsList)

        // 2. Store the summary
        val summaryJson = JSONObject().apply {
            // Counts the operators left after the department filter, and is 0 after a failed
            // fetch.
            put("totalOperators", agentsList.size.toLong())
        }.toString()

        // The summary goes to the LiveInsights row of this portal.
        val reportType = ReportsType.LiveInsights.value
        // The time passed along with the summary.
        val now = System.currentTimeMillis()
        // Stored through a separate DAO call, after the operator rows were replaced.
        reportsLocalDataSource.reportsDao.updateLiveOperatorAvailability(
            portal.soid,
            reportType,
            summaryJson,
            now
        )

    }

    // --- Operator Reports: Chat Abandonment ---

    suspend fun syncChatAbandonment(
        portal: Portal,
        reportId: Int,
        fromTime: Long,
        toTime: Long,
        timeZoneOffset: Int,
        departmentIds: String,
        operatorIds: String
    ) {
        // Uses the fetchHourlyStats call; one response carries both the totals and the hourly
        // chart.
        val result = reportsRemoteDataSource.fetchHourlyStats(
            portal.screenName,
            fromTime,
            toTime,
            timeZoneOffset,
            departmentIds,
            operatorIds
        )

        // Stays empty on failure, which clears the stored chart points below.
        val chartEntities = mutableListOf<OperatorReportItemEntity>()
        // Stays "{}" on failure, which clears the stored totals below.
        var aggregationJson = "{}"

        if (result.isSuccess) {
            try {
                // A response that is not an object leaves both defaults in place.
                val json = JSONObject(result.getOrNull().toString())
                // Parse aggregation from the same response
                val aggJson = JSONObject().apply {
                    // Each total defaults to 0 when the response lacks it.
                    put("totalChats", json.optLong("total_chats", 0))
                    put("botChats", json.optLong("bot_chats", 0))
                    put("directChats", json.optLong("direct_chats", 0))
                    put("abandonedChats", json.optLong("abandoned_chats", 0))
                    put("abandonedBotChats", json.optLong("abandoned_bot_chats", 0))
                    put("abandonedDirectChats", json.optLong("abandoned_direct_chats", 0))
                }
                // Set before the chart is parsed, so a chart error still keeps the totals.
                aggregationJson = aggJson.toString()

                // Parse abandonment chart from the same response
                try {
                    // An object keyed by hour, for example {"9":4,"14":2}.
                    val abandonment = json.optJSONObject("abandonment")
                    if (abandonment != null) {
                        val keys = abandonment.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            // That example gives two points, hour 9 with value 4 and hour 14 with
                            // value 2; a key that is not a whole number is stored as hour 0.
                            chartEntities.add(
                                OperatorReportItemEntity(
                                    reportId = reportId,
                                    soid = portal.soid,
                                    itemType = "abandonment_point",
                                    hour = key.toIntOrNull() ?: 0,
                                    value = abandonment.optLong(key, 0)
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
        }

        // Replaces every stored "abandonment_point" row of this report, even with an empty list.
        reportsLocalDataSource.reportsDao.replaceOperatorReportItems(
            reportId,
            "abandonment_point",
            chartEntities
        )
        // The totals go to the OperatorReports row of this portal.
        reportsLocalDataSource.reportsDao.updateChatAbandonment(
            portal.soid,
            ReportsType.OperatorReports.value,
            aggregationJson,
            System.currentTimeMillis()
        )
    }

    // --- Operator Reports: Operator Availability ---

    suspend fun syncOperatorAvailability(
        portal: Portal,
        reportId: Int,
        fromTime: Long,
        toTime: Long,
        timeZoneOffset: Int,
        departmentIds: String,
        operatorIds: String
    ) {
        // Uses the fetchOperatorStats call with the shared date range and filters.
        val result = reportsRemoteDataSource.fetchOperatorStats(
            portal.screenName,
            fromTime,
            toTime,
            timeZoneOffset,
            departmentIds,
            operatorIds
        )

        // One row per operator, all with the item type "availability".
        val detailEntities = mutableListOf<OperatorReportItemEntity>()

        // On a failed call the list stays empty, so the replace below clears the stored rows.
        if (result.isSuccess) {
            try {
                // The response is an object keyed by operator id, and the ids themselves are not
                // stored.
                val json = JSONObject(result.getOrNull().toString())
                // return@forEach skips to the next key, so an operator without an entity object is
                // left out.
                json.keys().forEach { operId ->
                    val operData = json.optJSONObject(operId) ?: return@forEach
                    val entity = operData.optJSONObject("entity") ?: return@forEach

                    // Names, type and image come from the nested entity; the time figures come
                    // from the operator object itself.
                    detailEntities.add(
                        OperatorReportItemEntity(
                            reportId = reportId,
                            soid = portal.soid,
                            itemType = "availability",
                            name = entity.optString("display_name", ""),
                            type = entity.optString("type", ""),
                            imageUrl = entity.optString("image_url", ""),
                            total = operData.optLong("total", 0),
                            available = operData.optLong("available", 0),
                            idle = operData.optLong("idle", 0),
                            busy = operData.optLong("busy", 0),
                            engaged = operData.optLong("engaged", 0),
                            breakTime = operData.optLong("away", 0)
                        )
                    )
                }
            } catch (e: Exception) {
            }
        }

        // Replaces every stored "availability" row of this report.
        reportsLocalDataSource.reportsDao.replaceOperatorReportItems(
            reportId,
            "availability",
            detailEntities
        )

        // This section has no summary JSON, so only the report's sync time is updated.
        updateSyncTime(portal.soid, ReportsType.OperatorReports)
    }


	// ---- from part 6 ----


    suspend fun syncChatActions(
        portal: Portal,
        fromTime: Long,
        toTime: Long,
        timeZoneOffset: Int,
        departmentIds: String,
        operatorIds: String
    ) {
        // ===== Network call: fetchPeriodStats =====
        val result = reportsRemoteDataSource.fetchPeriodStats(
            portal.screenName,
            fromTime,
            toTime,
            timeZoneOffset,
            departmentIds,
            operatorIds
        )
        // The five actions are renamed; for example "audio_call" becomes "calls". A missing action
        // is stored as 0.
        val actionsJson = if (result.isSuccess) {
            try {
                // A response that is not an object stores "{}".
                val json = JSONObject(result.getOrNull().toString())
                val obj = JSONObject()
                obj.put("emailSent", json.optLong("emails_sent", 0))
                obj.put("ticketsCreated", json.optLong("tickets_created", 0))
                obj.put("movedToCRM", json.optLong("moved_to_crm", 0))
                obj.put("calls", json.optLong("audio_call", 0))
                obj.put("screenShare", json.optLong("screen_share", 0))
                // Gives, for example,
                // {"emailSent":2,"ticketsCreated":0,"movedToCRM":1,"calls":3,"screenShare":0}.
                obj.toString()
            } catch (_: Exception) { "{}" }
        } else "{}"

        // ===== Update DB. =====
        reportsLocalDataSource.reportsDao.updateChatActions(
            portal.soid,
            ReportsType.OperatorReports.value,
            actionsJson,
            System.currentTimeMillis()
        )
    }

    /**
     * Sums the daily chat counts of the period into one totals object.
     */
    suspend fun syncOperatorChat(
        portal: Portal,
        fromTime: Long,
        toTime: Long,
        timeZoneOffset: Int,
        departmentIds: String,
        operatorIds: String
    ) {
        // ===== Network call: fetchDayStats =====
        val result = reportsRemoteDataSource.fetchDayStats(
            portal.screenName,
            fromTime,
            toTime,
            timeZoneOffset,
            departmentIds,
            operatorIds
        )
        // Once the response parses, all six keys are written even when there is no activity
        // object, so no activity gives zeros rather than "{}".
        val statsJson = if (result.isSuccess) {
            try {
                val json = JSONObject(result.getOrNull().toString())
                // An object keyed by day, each holding that day's counts.
                val activity = json.optJSONObject("activity")
                var totalAttended = 0L
                var totalMissed = 0L
                var totalTransferred = 0L
                var totalTransferAccepted = 0L
                var totalClosed = 0L
                // A missing activity object leaves every total at 0.
                activity?.let {
                    val keys = it.keys()
                    while (keys.hasNext()) {
                        // Days whose value is not an object are skipped.
                        val day = it.optJSONObject(keys.next()) ?: continue
                        totalAttended += day.optLong("attended", 0)
                        totalTransferred += day.optLong("transferred", 0)
                        totalMissed += day.optLong("missed", 0)
                        totalTransferAccepted += day.optLong("transfer_accepted", 0)
                        totalClosed += day.optLong("closed", 0)
                    }
                }
                val obj = JSONObject()
                // Total chats are attended plus missed only: days {attended 5, missed 1} and
                // {attended 3, missed 2} give 11.
                obj.put("totalChats", totalAttended + totalMissed)
                obj.put("transferAccepted", totalTransferAccepted)
                obj.put("attendedChats", totalAttended)
                obj.put("closedChats", totalClosed)
                obj.put("missedChats", totalMissed)
                obj.put("transferChats", totalTransferred)
                // The transfer counts are stored but are not part of the total.
                obj.toString()
            } catch (_: Exception) { "{}" }
        } else "{}"

        // ===== Update DB. =====
        reportsLocalDataSource.reportsDao.updateOperatorChat(
            portal.soid,
            ReportsType.OperatorReports.value,
            statsJson,
            System.currentTimeMillis()
        )
    }

    /**
     * Rows are saved under the given report id and the "chat_load" item type, not under the portal
     * alone.
     */
    suspend fun syncChatLoad(
        portal: Portal,
        reportId: Int,
        fromTime: Long,
        toTime: Long,
        timeZoneOffset: Int,
        departmentIds: String,
        operatorIds: String
    ) {
        // ===== Network call: fetchOverview =====
        val result = reportsRemoteDataSource.fetchOverview(
            portal.screenName,
            fromTime,
            toTime,
            timeZoneOffset,
            departmentIds,
            operatorIds
        )
        // One row per entity, all with the item type "chat_load"; a failed call leaves the list
        // empty and clears the stored rows.
        val items = mutableListOf<OperatorReportItemEntity>()
        if (result.isSuccess) {
            try {
                // The response is an object keyed by entity, and the keys themselves are not
                // stored.
                val json = JSONObject(result.getOrNull().toString())
                val keys = json.keys()
                while (keys.hasNext()) {
                    // Values that are not objects are skipped.
                    val entity = json.optJSONObject(keys.next()) ?: continue
                    // Entries without a nested entity object are skipped.
                    val entityObj = entity.optJSONObject("entity") ?: continue
                    // Name, type and image come from the nested entity; the counts come from the
                    // outer object and default to 0.
                    items.add(OperatorReportItemEntity(
                        reportId = reportId,
                        soid = portal.soid,
                        itemType = "chat_load",
                        name = entityObj.optString("display_name", ""),
                        type = entityObj.optString("type", ""),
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
        reportsLocalDataSource.reportsDao.replaceOperatorReportItems(reportId, "chat_load", items)
        // This section has no summary JSON, so only the report's sync time is updated.
        updateSyncTime(portal.soid, ReportsType.OperatorReports)
    }

    suspend fun syncOperatorOverview(
        portal: Portal,
        fromTime: Long,
        toTime: Long,
        timeZoneOffset: Int,
        departmentIds: String,
        operatorIds: String
    ) {
        // ===== Network call: fetchChannelStats =====
        val result = reportsRemoteDataSource.fetchChannelStats(
            portal.screenName,
            fromTime,
            toTime,
            timeZoneOffset,
            departmentIds,
            operatorIds
        )
        // A failed call or a response that is not an object stores "{}".
        val statsJson = if (result.isSuccess) {
            try {
                val json = JSONObject(result.getOrNull().toString())
                val obj = JSONObject()
                // Each total is read as text, parsed as a decimal and truncated: "12.8" gives 12,
                // and a missing object or non-numeric text gives 0.
                obj.put("pickedChats", json.optJSONObject("picked_up_chats")?.optString("total", "0")?.toDoubleOrNull()?.toLong() ?: 0)
                obj.put("missedChats", json.optJSONObject("missed_chats")?.optString("total", "0")?.toDoubleOrNull()?.toLong() ?: 0)
                obj.put("closedChats", json.optJSONObject("closed_chats")?.optString("total", "0")?.toDoubleOrNull()?.toLong() ?: 0)
                obj.put("activeOperators", json.optJSONObject("active_operators")?.optString("total", "0")?.toDoubleOrNull()?.toLong() ?: 0)
                obj.put("chatHours", json.optJSONObject("chat_hours")?.optString("total", "0")?.toDoubleOrNull()?.toLong() ?: 0)
                // Gives all five keys once the response parses.
                obj.toString()
            } catch (_: Exception) { "{}" }
        } else "{}"

        // ===== Update DB. =====
        reportsLocalDataSource.reportsDao.updateOperatorOverview(
            portal.soid,
            ReportsType.OperatorReports.value,
            statsJson,
            System.currentTimeMillis()
        )
    }


	// ---- from part 7 ----

    suspend fun syncFeedbackRatings(
        portal: Portal,
        fromTime: Long,
        toTime: Long,
        timeZoneOffset: Int,
        departmentIds: String,
        operatorIds: String
    ) {
        // Uses the fetchQueueStats call for the rating counts.
        val result = reportsRemoteDataSource.fetchQueueStats(portal.screenName, fromTime, toTime, timeZoneOffset, departmentIds, operatorIds)

        val resultJson = if (result.isSuccess) {
            try {
                val response = JSONObject(result.getOrNull().toString())
                // The counts are parsed as whole numbers from text, so a value such as "3.0" gives
                // 0.
                val ratedChats = response.optString("rated_chats", "0").toLongOrNull() ?: 0L
                val goodRating = response.optString("good_rated_chats", "0").toLongOrNull() ?: 0L
                val averageRating = response.optString("average_rated_chats", "0").toLongOrNull() ?: 0L
                // Bad ratings are derived rather than read: rated 20, good 12 and average 5 give
                // 3, while rated 10, good 8 and average 4 give -2, which is clamped to 0.
                val badRating = (ratedChats - goodRating - averageRating).coerceAtLeast(0L)

                JSONObject().apply {
                    put("total", ratedChats)
                    put("goodRating", goodRating)
                    // The response's average count is stored under okRating.
                    put("okRating", averageRating)
                    put("badRating", badRating)
                    // Unrated chats are read directly and are not part of the derived total.
                    put("noRating", response.optString("unrated_chats", "0").toLongOrNull() ?: 0L)
                }.toString()
            } catch (e: Exception) {
                "{}"
            }
        } else {
            "{}"
        }

        // Written to the OperatorReports row.
        reportsLocalDataSource.reportsDao.updateFeedBackRatings(portal.soid, ReportsType.OperatorReports.value, resultJson, System.currentTimeMillis())
    }

    suspend fun syncChatWaitingTime(
        portal: Portal,
        fromTime: Long,
        toTime: Long,
        timeZoneOffset: Int,
        departmentIds: String,
        operatorIds: String
    ) {
        // Uses the fetchVisitorStats call for the waiting-time buckets.
        val result = reportsRemoteDataSource.fetchVisitorStats(portal.screenName, fromTime, toTime, timeZoneOffset, departmentIds, operatorIds)

        // A failed call or a response that is not an object stores "{}".
        val resultJson = if (result.isSuccess) {
            try {
                val response = JSONObject(result.getOrNull().toString())
                JSONObject().apply {
                    // Each value is parsed as a whole number from text, so a decimal such as
                    // "12.5" gives 0.
                    put("avgWaitingTime", response.optString("chat_average", "0").toLongOrNull() ?: 0L)
                    put("under30s", response.optString("less_than_30", "0").toLongOrNull() ?: 0L)
                    // The stored keys begin with an underscore, and readers of this JSON must use
                    // these exact names.
                    put("_30to45s", response.optString("between_30_and_45", "0").toLongOrNull() ?: 0L)
                    put("_45to60s", response.optString("between_45_and_60", "0").toLongOrNull() ?: 0L)
                    put("_60to90s", response.optString("between_60_and_90", "0").toLongOrNull() ?: 0L)
                    put("_90to120s", response.optString("between_90_and_120", "0").toLongOrNull() ?: 0L)
                    put("over120s", response.optString("greater_than_120", "0").toLongOrNull() ?: 0L)
                }.toString()
            } catch (e: Exception) {
                "{}"
            }
        } else {
            "{}"
        }

        // Written to the OperatorReports row.
        reportsLocalDataSource.reportsDao.updateChatWaitingTime(portal.soid, ReportsType.OperatorReports.value, resultJson, System.currentTimeMillis())
    }

    suspend fun syncChatTopics(
        portal: Portal,
        reportId: Int,
        fromTime: Long,
        toTime: Long,
        timeZoneOffset: Int,
        departmentIds: String,
        operatorIds: String
    ) {
        // Uses the fetchChatStats call, which is expected to return an array of topics.
        val result = reportsRemoteDataSource.fetchChatStats(portal.screenName, fromTime, toTime, timeZoneOffset, departmentIds, operatorIds)

        // On failure, an empty list still replaces the stored rows. On a parse error midway, only
        // the entries read so far are saved.
        val items = mutableListOf<OperatorReportItemEntity>()
        // On failure the list stays empty, so the replace below clears the stored topics.
        if (result.isSuccess) {
            try {
                // A response that is not an array leaves the list empty.
                val response = JSONArray(result.getOrNull().toString())
                for (i in 0 until response.length()) {
                    // Elements that are not objects are skipped.
                    val obj = response.optJSONObject(i) ?: continue
                    // Elements without a tag object are skipped.
                    val tagObj = obj.optJSONObject("tag") ?: continue
                    // The chat count is parsed as a whole number and the average rating as a
                    // decimal, so "4.5" is kept as 4.5.
                    items.add(OperatorReportItemEntity(
                        reportId = reportId,
                        soid = portal.soid,
                        itemType = "chat_topic",
                        name = tagObj.optString("name", ""),
                        chats = obj.optString("chats", "0").toLongOrNull() ?: 0L,
                        averageRating = obj.optString("average_rating", "0").toDoubleOrNull() ?: 0.0,
                    ))
                }
            } catch (e: Exception) {
                // Keep the items parsed before the failure
            }
        }

        // Rows are keyed by the report id; the filters only go into the request.
        reportsLocalDataSource.reportsDao.replaceOperatorReportItems(reportId, "chat_topic", items)
        // This section has no summary JSON, so only the report's sync time is updated.
        updateSyncTime(portal.soid, ReportsType.OperatorReports)
    }

    suspend fun syncTimeReport(
        portal: Portal,
        fromTime: Long,
        toTime: Long,
        timeZoneOffset: Int,
        departmentIds: String,
        operatorIds: String
    ) {
        // Uses the fetchSummary call for the time figures.
        val result = reportsRemoteDataSource.fetchSummary(portal.screenName, fromTime, toTime, timeZoneOffset, departmentIds, operatorIds)

        // A failed call or a response that is not an object stores "{}".
        val resultJson = if (result.isSuccess) {
            try {
                val response = JSONObject(result.getOrNull().toString())
                JSONObject().apply {
                    // Each time is parsed as a decimal and truncated, so "3600.9" gives 3600, and
                    // a non-numeric value gives 0.
                    put("totalTime", response.optString("total_working_hour", "0").toDoubleOrNull()?.toLong() ?: 0L)
                    put("availableTime", response.optString("available", "0").toDoubleOrNull()?.toLong() ?: 0L)
                    put("idleTime", response.optString("idle", "0").toDoubleOrNull()?.toLong() ?: 0L)
                    put("busyTime", response.optString("busy", "0").toDoubleOrNull()?.toLong() ?: 0L)
                    put("engagedTime", response.optString("engaged", "0").toDoubleOrNull()?.toLong() ?: 0L)
                    // The stored break time is read from the "away" field.
                    put("breakTime", response.optString("away", "0").toDoubleOrNull()?.toLong() ?: 0L)
                }.toString()
            } catch (e: Exception) {
                "{}"
            }
        } else {
            "{}"
        }

        // Written to the OperatorReports row.
        reportsLocalDataSource.reportsDao.updateTimeReport(portal.soid, ReportsType.OperatorReports.value, resultJson, System.currentTimeMillis())
    }

	// ---- from part 8 ----

    // ========== Insights: Observe from DB (Flow) ==========
    
    /**
     * The stored live insights (the row, its item rows and today's open conversations) as the
     * domain model, through LiveInsightsBuilder; null while no row is stored. The builder is given no
     * operator statuses, so each operator keeps its stored status.
     */
    override suspend fun getLiveInsightsFlow(portal: Portal): Flow<LiveInsights?> {
        // Creating the row first gives the item rows a report id to key on.
        val reportId = getOrCreateReportId(portal.soid, ReportsType.LiveInsights)
        // Both the row and the item flows below come from this DAO.
        val reportsDao = reportsLocalDataSource.reportsDao
        // A failed result is replaced by a flow that emits one empty list, so combine below still
        // emits.
        val conversations = conversationsRepository.getOpenConversations(portal, AppUtils.getLoggedInUserId(), null)
            .getOrNull() ?: flowOf(emptyList())
        // One builder instance serves every emission of this flow.
        val builder = LiveInsightsBuilder(this)
        // combine emits only after all four sources have emitted once, then again whenever the
        // row, the items or the conversations change; the last source emits one empty map and
        // never changes.
        return combine(
            reportsDao.getReports(portal.soid, ReportsType.LiveInsights.value),
            reportsDao.getAllLiveInsightsItemsFlow(reportId),
            conversations,
            flowOf(emptyMap<String, Int>())
        ) { reports, items, chats, statuses ->
            builder(reports.firstOrNull(), items, chats, statuses)
        }
    }

    /**
     * The stored brand report as the domain model, through BrandReportCollector; null while no
     * row is stored.
     */
    suspend fun getBrandReportsItems(portal: Portal): Flow<BrandReport?> {
        // Called for its side effect of creating the row; the id itself is not needed.
        getOrCreateReportId(portal.soid, ReportsType.BrandReports)
        // Observes every BrandReports row of this portal; only the first is used.
        val reports = reportsLocalDataSource.reportsDao.getReports(portal.soid, ReportsType.BrandReports.value)
        // Each emitted list builds a fresh BrandReportCollector around this flow's collector and
        // hands it the first stored row, or null when there is none.
        return flow { reports.collect { BrandReportCollector(this).emit(it.firstOrNull()) } }
    }

    /**
     * Observes the availability items of the operator report stored in the database
     */
    suspend fun getOperatorAvailabilityFlow(portal: Portal): Flow<List<OperatorAvailabilityItem>> {
        // Creating the row first gives the item query a report id even before any sync.
        val reportId = getOrCreateReportId(portal.soid, ReportsType.OperatorReports)
        // Observes only the rows with the item type "availability" for this report.
        val itemsFlow = reportsLocalDataSource.reportsDao.getOperatorReportItemsFlow(reportId, "availability")
        // Maps every emitted list again, so each change to the rows yields a new list of domain
        // items.
        return itemsFlow.map { items ->
            items.map { item ->
                OperatorAvailabilityItem(
                    name = item.name ?: "",
                    type = OperatorType.entries.find { it.value == item.type } ?: OperatorType.OPERATOR,
                    imageUrl = item.imageUrl ?: "",
                    total = item.total ?: 0,
                    available = item.available ?: 0,
                    idle = item.idle ?: 0,
                    busy = item.busy ?: 0,
                    engaged = item.engaged ?: 0,
                    breakTime = item.breakTime ?: 0
                )
            }
        }
    }
    
    /**
     * Maps the stored "chat_load" rows to domain items each time they change.
     */
    suspend fun getChatLoadReportFlow(portal: Portal): Flow<List<ChatLoadItem>> {
        // Creating the row first gives the item query a report id even before any sync.
        val reportId = getOrCreateReportId(portal.soid, ReportsType.OperatorReports)
        // Observes only the rows with the item type "chat_load" for this report.
        val itemsFlow = reportsLocalDataSource.reportsDao.getOperatorReportItemsFlow(reportId, "chat_load")
        // Missing counts become 0 and missing text becomes "".
        return itemsFlow.map { items ->
            items.map { item ->
                ChatLoadItem(
                    name = item.name ?: "",
                    type = if (item.type == OperatorType.OPERATOR.value) OperatorType.OPERATOR else OperatorType.BOT,
                    imageUrl = item.imageUrl ?: "",
                    acceptance = item.acceptance ?: 0,
                    totalAcceptance = item.totalAcceptance ?: 0,
                    totalCloser = item.totalCloser ?: 0,
                    closer = item.closer ?: 0,
                    totalHours = item.totalHours ?: 0,
                    hours = item.hours ?: 0
                )
            }
        }
    }
    
    /**
     * The stored operator report (its row and item rows) as the domain model, through
     * OperatorReportsFlowContinuation; null while no row is stored. Emits again on every change.
     */
    override suspend fun getOperatorReportsFlow(portal: Portal): Flow<OperatorReport?> {
        // Both flows come from this DAO.
        val reportsDao = reportsLocalDataSource.reportsDao
        // Creating the row first gives the item rows a report id to key on.
        val reportId = getOrCreateReportId(portal.soid, ReportsType.OperatorReports)
        // Emits only after both flows have emitted once, then on every change to either; a new
        // continuation is built for each emission.
        return combine(
            reportsDao.getReports(portal.soid, ReportsType.OperatorReports.value),
            reportsDao.getAllOperatorReportItemsFlow(reportId)
        ) { reports, items ->
            OperatorReportsFlowContinuation()(reports.firstOrNull(), items)
        }
    }


    // ========== Helper functions ==========
    suspend fun getOrCreateReportId(portalSoid: Long, type: ReportsType): Int {
        // Returns the id of the portal's row of the given type, creating the row when it is
        // missing.
        val reportsDao = reportsLocalDataSource.reportsDao
        // An existing row is reused, so repeated calls give the same id.
        var report = reportsDao.getReport(portalSoid, type.value)
        // The existing row's id is returned without a write.
        if (report != null) {
            return report.id
        }
        // The new row starts with the current time as its sync time; insertReport returns the new
        // row id as a Long.
        val insertedId = reportsDao.insertReport(ReportsEntity(soid = portalSoid, type = type.value, syncTime = System.currentTimeMillis()))
        // The row is read back so the stored id is preferred over the value returned by the
        // insert.
        report = reportsDao.getReport(portalSoid, type.value)
        // Fall back to the inserted row id if the report cannot be read back
        return report?.id ?: insertedId.toInt()
    }
    
    /**
     * Sets one boolean key in the live overview to true and saves the whole overview back, keeping
     * every other key.
     */
    suspend fun setLiveInsightsFlag(portal: Portal, flagName: String) {
        // A missing row is treated as an empty overview.
        val report = reportsLocalDataSource.reportsDao.getReport(portal.soid, ReportsType.LiveInsights.value)
        // A malformed stored overview makes JSONObject throw out of this method.
        val overviewJson = report?.liveOverview?.let { JSONObject(it) } ?: JSONObject()
        // For example, flagName "mediaSynced" adds or overwrites "mediaSynced": true.
        overviewJson.put(flagName, true)
        reportsLocalDataSource.saveReport(portal.soid, System.currentTimeMillis(), ReportsType.LiveInsights.value, overviewJson.toString())
    }

    /**
     * Save file to Downloads folder and return the local file
     * Handles Android 10+ MediaStore and < 10 direct file access
     */
    override fun saveFileToDownloads(inputStream: java.io.InputStream, fileName: String): File {
        // The application context is used so the method does not depend on an activity.
        val context = daggerApplication.applicationContext
        // The extension is lower-cased, so "Report.PDF" gives "pdf"; a name with no dot gives ""
        // and falls to application/octet-stream.
        val fileExtension = fileName.substringAfterLast('.', "").lowercase()
        // The MIME type is set on the MediaStore entry and passed to DownloadManager below.
        val mimeType = when (fileExtension) {
            "pdf" -> "application/pdf"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "xls" -> "application/vnd.ms-excel"
            "csv" -> "text/csv"
            "zip" -> "application/zip"
            else -> "application/octet-stream"
        }
        
        // Q is API level 29, from which the MediaStore Downloads collection is used instead of a
        // plain file path.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // Android 10+ - use MediaStore
            val contentValues = android.content.ContentValues().apply {
                // The display name is the file name as given.
                put(android.provider.MediaStore.Downloads.DISPLAY_NAME, fileName)
                // The MIME type chosen above.
                put(android.provider.MediaStore.Downloads.MIME_TYPE, mimeType)
                // While IS_PENDING is 1 the entry is hidden from other apps, so a half-written
                // file is not visible to them.
                put(android.provider.MediaStore.Downloads.IS_PENDING, 1)
            }
            
            // Every MediaStore call below goes through this resolver.
            val resolver = context.contentResolver
            // New entries are created in the shared Downloads collection.
            val collection = android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI
            // A null uri means the entry could not be created, and the IOException stops the
            // method before any write.
            val uri = resolver.insert(collection, contentValues)
                ?: throw java.io.IOException("Failed to create MediaStore entry")
            
            // Wraps the copy so a failed copy removes the entry it created.
            try {
                // Copies in 8192-byte chunks; the input stream is read to its end but is not
                // closed here, so the caller keeps ownership of it.
                resolver.openOutputStream(uri)?.use { outputStream ->
                    val buffer = ByteArray(8192)
                    // Holds the count returned by each read.
                    var bytesRead: Int
                    // read returns -1 at the end of the stream, which ends the loop.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        // Writes only the bytes actually read, which may be fewer than the buffer
                        // size.
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    // Flushes before use closes the stream.
                    outputStream.flush()
                } ?: throw java.io.IOException("Failed to open output stream for MediaStore entry")
            } catch (e: Exception) {
                // Remove the pending entry so no partial file is left behind.
                runCatching { resolver.delete(uri, null, null) }
                // The original exception is rethrown after the cleanup attempt.
                throw e
            }
            
            // Mark as no longer pending
            contentValues.clear()
            // Clearing IS_PENDING makes the finished file visible in Downloads.
            contentValues.put(android.provider.MediaStore.Downloads.IS_PENDING, 0)
            // The update applies only the pending flag, since the values were cleared first.
            resolver.update(uri, contentValues, null, null)
            
            // Copy from MediaStore to cache directory so a local File can be returned
            val cacheFile = File(context.cacheDir, fileName)
            // A cached file with the same name is replaced, so each save gives a fresh copy.
            if (cacheFile.exists()) {
                // Deleted before the copy below.
                cacheFile.delete()
            }
            // The copy is read back from the MediaStore entry rather than from the already
            // consumed input stream.
            resolver.openInputStream(uri)?.use { input ->
                java.io.FileOutputStream(cacheFile).use { output ->
                    input.copyTo(output, 8192)
                }
            }
            
            // The cache copy is returned, not the Downloads entry, so callers get a plain File on
            // every API level.
            cacheFile
        } else {
            // Android < 10 - use external files directory
            val externalFilesDir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS)
                ?: throw Exception("External files directory not available")
            
            // mkdirs creates any missing parent folders.
            if (!externalFilesDir.exists()) {
                externalFilesDir.mkdirs()
            }
            
            // The file lives in the app's own external Downloads folder.
            val file = File(externalFilesDir, fileName)
            // An existing file with the same name is replaced.
            if (file.exists()) {
                // Deleted before a fresh write.
                file.delete()
            }
            
            // The same chunked copy as above, with use closing the output stream.
            java.io.FileOutputStream(file).use { outputStream ->
                val buffer = ByteArray(8192)
                // Holds the count returned by each read.
                var bytesRead: Int
                // read returns -1 at the end of the stream.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    // Writes only the bytes actually read.
                    outputStream.write(buffer, 0, bytesRead)
                }
                // Flushes before use closes the stream.
                outputStream.flush()
            }
            
            // Add to DownloadManager so file appears in system Downloads UI
            try {
                // Registering the file with DownloadManager adds it to the system Downloads list.
                val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
                // The file name serves as both title and description; failures here are swallowed
                // because the file is already written.
                downloadManager.addCompletedDownload(
                    fileName,
                    fileName,
                    true, // scannable by the media scanner
                    mimeType,
                    file.absolutePath,
                    file.length(),
                    true // show notification
                )
            } catch (e: Exception) {
                // Silently fail - file is already saved, this just makes it visible in Downloads UI
            }
            
            // Returns the written file itself on this path.
            file
        }
    }

	// ---- from part 9 ----


    private var brandSyncJob: Job? = null

    /**
     * Each job field holds the last sync job launched of its kind, so a new request can cancel the
     * one still running.
     */
    private var operatorSyncJob: Job? = null

    /**
     * The job of the last live insights sync.
     */
    private var liveInsightsSyncJob: Job? = null

    override suspend fun syncBrandReports(
        startTime: Long,
        endTime: Long,
        portal: Portal,
        brandIds: String?
    ): SiqResult<Boolean> {
        // Cancelling stops the earlier brand sync at its next suspension point, so two brand syncs
        // do not write at once.
        brandSyncJob?.cancel()

        // Ensures the BrandReports row exists before any section writes to it.
        getOrCreateReportId(portal.soid, ReportsType.BrandReports)
        // Device offset from UTC in minutes, daylight saving included: UTC+05:30 gives 19,800,000
        // ms / 60000 = 330, and zones west of UTC give negative values.
        val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000

        // The six brand sections sync with the same range and brands (SyncBrandReportsBlock).
        return applicationScope.launch(Dispatchers.IO) {
            // A null brand filter is sent as an empty string to every section.
            SyncBrandReportsBlock(this@OperatorReportsSync, portal, startTime, endTime, offset, brandIds ?: "")(this)
        }.also { brandSyncJob = it }.join().let { SiqResult.success(true) }
    }

    override suspend fun syncLiveInsights(
        portal: Portal,
        departmentDepId: String?
    ): SiqResult<Boolean> {
        // Cancels a live sync still in progress before starting a new one.
        liveInsightsSyncJob?.cancel()

        // The report id keys the live item rows written by the sections.
        val reportId = getOrCreateReportId(portal.soid, ReportsType.LiveInsights)
        // The same minute offset as in syncBrandReports.
        val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000

        // The department filter is kept in the live overview, then each live section syncs
        // (LiveInsightsReportsLambda, the live operators beside it).
        return applicationScope.launch(Dispatchers.IO, block = LiveInsightsReportsLambda(this, portal, departmentDepId, offset, reportId))
            .also { liveInsightsSyncJob = it }.join().let { SiqResult.success(true) }
    }

    override suspend fun syncOperatorReports(
        portal: Portal,
        startTime: Long,
        endTime: Long,
        departmentDepId: String?,
        agentIds: String?
    ): SiqResult<Boolean> {
        // Cancels an operator sync still in progress before starting a new one.
        operatorSyncJob?.cancel()

        // The report id keys the stored operator item rows.
        val reportId = getOrCreateReportId(portal.soid, ReportsType.OperatorReports)
        // The same minute offset as in syncBrandReports.
        val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000

        // Every section syncs with the same filters (ReportDataLoader); the job ends when all have.
        return applicationScope.launch(Dispatchers.IO) {
            // Null filters are sent as empty strings; every section gets the same range, offset,
            // filters and report id.
            with(ReportDataLoader(this@OperatorReportsSync, portal, startTime, endTime, offset, departmentDepId ?: "", agentIds ?: "", reportId)) {
                // join below waits for this call; the result is success(true) whether the job
                // completed, failed inside or was cancelled by a newer sync.
                loadReports()
            }
        }.also { operatorSyncJob = it }.join().let { SiqResult.success(true) }
    }

    /**
     * Touches only the sync time of the portal's row of the given type, leaving its report JSON as
     * it is.
     */
    override suspend fun updateSyncTime(portalSoid: Long, reportsType: ReportsType) {
        reportsLocalDataSource.reportsDao.updateSyncTime(
            portalSoid,
            reportsType.value,
            System.currentTimeMillis()
        )
    }

    /** The long-running chats of the stored live insights (their department filter applied). */
    override suspend fun getLongRunningChats(portal: Portal): Flow<LongRunningChats> =
        getLiveInsightsFlow(portal).map { it?.longRunningChats ?: LongRunningChats(emptyList()) }

}


// Sync functions that fetch operator chat actions, chat load and overview figures
// and store them locally.
// Suspend syncs that fetch operator feedback ratings, chat waiting times, chat topics and
// time reports, parse the responses and store them through the local source.
// Runs the report sync jobs and builds the report flows.
