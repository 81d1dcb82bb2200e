/*
 * Turns an incoming "feedback" push message, a nested Hashtable, into a feedback row under the
 * live-insights report in the Room reports database. handle reads the rating, visitor, operator
 * and conversation tables and replaces missing values with empty strings or zero. It then passes
 * the results to insertFeedback. insertFeedback does its work on an IO coroutine in the
 * application scope, in a fixed order. It first finds or creates the report row for the default
 * soid, which gives the report id the item lookups need. It then updates or inserts the feedback
 * item, and last sets feedbackSynced in that report's liveOverview JSON.
 */
package com.zoho.salesiq.pexhandlers.modules

import android.util.Log

import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.reports.datasources.local.entities.LiveInsightsItemEntity
import com.zoho.salesiq.data.reports.datasources.local.entities.ReportsEntity
import com.zoho.salesiq.di.SiqSharedEntryPoint

import dagger.hilt.android.EntryPointAccessors

import java.util.Hashtable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

import unnamed.AppUtils

object LiveReportsHelper {
    /**
     * Keys both the report lookup and the liveOverview update, so those two steps always touch the
     * same report row.
     */
    private const val REPORT_TYPE_LIVE = "live_insights"
    /**
     * Scopes the item lookups so that only feedback items of the report can be matched and merged.
     */
    private const val ITEM_TYPE_FEEDBACK = "feedback"

    @JvmStatic
    fun handle(message: Hashtable<*, *>) {
        val mode = AppUtils.toUnescapedString(message["mode"])
        // Any mode value other than "feedback" returns at once without a database write.
        if (mode != "feedback") return
        // If data is absent or not a Hashtable, the message is dropped silently.
        val data = message["data"] as? Hashtable<Any, Any> ?: return
        // Exceptions raised while reading fields are swallowed here without logging; failures in
        // the later asynchronous write are logged inside insertFeedback instead.
        try {
            // Extract rating
            val ratingTable = data["rating"] as? Hashtable<Any, Any>
            // The value is lowercased before matching, so "Happy" becomes HAPPY and "SAD" becomes
            // BAD. Any other value, or a missing rating table, gives NEUTRAL.
            val rating = when {
                ratingTable != null -> when (AppUtils.toUnescapedString(ratingTable["value"]).lowercase()) {
                    "happy" -> "HAPPY"
                    "sad" -> "BAD"
                    else -> "NEUTRAL"
                }
                else -> "NEUTRAL"
            }

            // feedback text and id
            val feedbackText = AppUtils.toUnescapedString(data["feedback"])
            // When this is empty, insertFeedback matches an existing row by chat id instead.
            val feedbackId = AppUtils.toUnescapedString(data["id"])

            // visitor info
            val visitor = data["visitor"] as? Hashtable<Any, Any>
            // A missing visitor table gives empty strings, and on an update an empty string keeps
            // the stored value.
            val visitorName = visitor?.let { AppUtils.toUnescapedString(it["name"]) } ?: ""
            val visitorEmail = visitor?.let { AppUtils.toUnescapedString(it["email"]) } ?: ""

            // operator/attender info
            val attender = data["attender"] as? Hashtable<Any, Any>
            val chatOwnerName = attender?.let { AppUtils.toUnescapedString(it["display_name"]) } ?: ""
            val chatOwnerImgUrl = attender?.let { AppUtils.toUnescapedString(it["image_url"]) } ?: ""
            val operatorId = attender?.let { AppUtils.toUnescapedString(it["id"]) } ?: ""

            // conversation id and duration
            val conversation = data["conversation"] as? Hashtable<Any, Any>
            val chatId: Long
            val duration: Long
            if (conversation != null) {
                chatId = AppUtils.toLongOrZero(conversation["id"])
                val startTime = AppUtils.toLongOrZero(conversation["start_time"])
                val endTime = AppUtils.toLongOrZero(conversation["end_time"])
                // For example, start 1000 and end 4000 give 3000. An end at or before the start
                // gives 0, which on update keeps the stored duration.
                duration = if (endTime > startTime) endTime - startTime else 0
            } else {
                // A chat id of 0 turns off the chat-id lookup in insertFeedback.
                chatId = 0L
                duration = 0L
            }

            insertFeedback(
                visitorName = visitorName,
                visitorEmail = visitorEmail,
                chatOwnerName = chatOwnerName,
                chatOwnerImgUrl = chatOwnerImgUrl,
                operatorId = operatorId,
                chatId = chatId,
                duration = duration,
                rating = rating,
                feedbackText = feedbackText,
                feedbackId = feedbackId,
            )
        } catch (e: Exception) {
        }
    }

    /**
     *  upsert for a feedback row
     *
     * @param visitorName      visitor name
     * @param visitorEmail     visitor email
     * @param chatOwnerName    operator display name
     * @param chatOwnerImgUrl  operator image URL
     * @param operatorId       operator id
     * @param chatId           chat/conversation id (0 if chat not present)
     * @param duration         chat duration (0 if chat not present)
     * @param rating           HAPPY/BAD/NEUTRAL
     * @param feedbackText     the feedback comment
     * @param feedbackId       feedback id used to find an existing row
     */
    @JvmStatic
    fun insertFeedback(
        visitorName: String,
        visitorEmail: String,
        chatOwnerName: String,
        chatOwnerImgUrl: String,
        operatorId: String,
        chatId: Long,
        duration: Long,
        rating: String,
        feedbackText: String,
        feedbackId: String = "",
    ) {
        // handle returns before this write finishes. All failures inside are logged and not rethrown,
        // so callers get no signal that a write was lost.
        SalesIQApplication.applicationScope.launch(Dispatchers.IO) {
            try {
                val soid = AppUtils.getDefaultSoid()
                val entryPoint = EntryPointAccessors.fromApplication(
                    SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java
                )
                val roomDb = entryPoint.roomDb()
                val reportsDao = roomDb.reportsDao

                // Get or create ReportsEntity
                var reportId: Int
                // The report row must exist first, because every item lookup and insert below is
                // scoped by its id.
                val reportsEntity = reportsDao.getReport(soid, REPORT_TYPE_LIVE)
                if (reportsEntity != null) {
                    reportId = reportsEntity.id
                } else {
                    val newReport = ReportsEntity(
                        0, soid, REPORT_TYPE_LIVE,
                        System.currentTimeMillis(),
                    )
                    val id = reportsDao.insertReport(newReport)
                    reportId = id.toInt()
                    // The report is re-read so that reportId comes from the stored row. If the
                    // read returns null, the id returned by the insert is kept.
                    val inserted = reportsDao.getReport(soid, REPORT_TYPE_LIVE)
                    if (inserted != null) reportId = inserted.id
                }

                // Find existing feedback item
                var existing: LiveInsightsItemEntity? = null
                // The feedback id takes priority over the chat id. If both are missing, existing
                // stays null and every such message adds a new row.
                if (feedbackId.isNotEmpty()) {
                    existing = reportsDao.getLiveInsightsItemByFeedbackId(reportId, ITEM_TYPE_FEEDBACK, feedbackId)
                } else if (chatId != 0L) {
                    existing = reportsDao.getLiveInsightsItemByChatId(reportId, ITEM_TYPE_FEEDBACK, chatId)
                }

                if (existing != null) {
                    // Empty strings and a non-positive duration keep the stored values. Rating is
                    // always overwritten, so a message without a rating resets it to NEUTRAL. The
                    // chat id and report id are carried over from the existing row.
                    val updated = existing.copy(
                        visitorName = if (visitorName.isEmpty()) existing.visitorName else visitorName,
                        visitorEmail = if (visitorEmail.isEmpty()) existing.visitorEmail else visitorEmail,
                        chatOwnerName = if (chatOwnerName.isEmpty()) existing.chatOwnerName else chatOwnerName,
                        chatOwnerImgUrl = if (chatOwnerImgUrl.isEmpty()) existing.chatOwnerImgUrl else chatOwnerImgUrl,
                        operatorId = if (operatorId.isEmpty()) existing.operatorId else operatorId,
                        feedBack = if (feedbackText.isEmpty()) existing.feedBack else feedbackText,
                        duration = if (duration > 0) duration else existing.duration,
                        referenceId = if (feedbackId.isEmpty()) existing.referenceId else feedbackId,
                        rating = rating,
                    )
                    // The merged copy goes through the same insert call that is used for new
                    // items.
                    reportsDao.insertLiveInsightsItems(listOf(updated))
                } else {
                    val newItem = LiveInsightsItemEntity(
                        reportId = reportId,
                        soid = soid,
                        itemType = ITEM_TYPE_FEEDBACK,
                        chatId = chatId,
                        visitorName = visitorName,
                        visitorEmail = visitorEmail,
                        chatOwnerName = chatOwnerName,
                        chatOwnerImgUrl = chatOwnerImgUrl,
                        operatorId = operatorId,
                        rating = rating,
                        feedBack = feedbackText,
                        duration = duration,
                        referenceId = feedbackId,
                    )
                    // For a new item, empty fields are stored as they are and a chat id of 0 is
                    // kept.
                    reportsDao.insertLiveInsightsItems(listOf(newItem))
                }

                //  feedbackSynced flag in liveOverview JSON
                val reportEntity = reportsDao.getReport(soid, REPORT_TYPE_LIVE)
                if (reportEntity != null) {
                    val liveOverviewStr = reportEntity.liveOverview
                    // A null liveOverview starts a new object. Otherwise existing keys are kept
                    // and only feedbackSynced is set. Malformed JSON throws here and reaches the
                    // catch below, after the item has already been written.
                    val liveOverviewJson = if (liveOverviewStr != null) {
                        JSONObject(liveOverviewStr)
                    } else {
                        JSONObject()
                    }
                    liveOverviewJson.put("feedbackSynced", true)
                    reportsDao.updateLiveOverview(soid, REPORT_TYPE_LIVE, liveOverviewJson.toString(), System.currentTimeMillis())
                }
            } catch (e: Exception) {
                // The error is logged and not rethrown, so the coroutine ends and the caller
                // learns nothing of the failure.
                Log.e("LiveReportsHelper", "Failed to store feedback item", e)
            }
        }
    }
}
