/*
 * Caches report data in Room. Each row in reports is keyed by soid and type, and its norm value
 * decides which data column one of the targeted UPDATE methods fills. Those updates only change
 * rows that already exist, so insertReport has to create the row first. Item lists hang off a
 * report through reportId in live_insights_items and operator_report_items. They are read as
 * one-shot lists or as Flows, and the replace methods swap out one item type at a time inside a
 * transaction.
 */
package com.zoho.salesiq.data.reports.datasources.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.zoho.salesiq.data.reports.datasources.local.entities.LiveInsightsItemEntity
import com.zoho.salesiq.data.reports.datasources.local.entities.OperatorReportItemEntity
import com.zoho.salesiq.data.reports.datasources.local.entities.ReportsEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface ReportsDao {

    /**
     * Rows are ranked by a CASE key: live_insights gets 0, by_time_of_day gets 1 and everything
     * else gets 2, with ties broken alphabetically by norm. For example, norms visitors,
     * live_insights, brand_calls and by_time_of_day come out as live_insights, by_time_of_day,
     * brand_calls, visitors. Room re-runs the Flow whenever the reports table changes.
     */
    @Query("SELECT * FROM reports WHERE soid = :soid AND type = :type ORDER BY (CASE WHEN norm = 'live_insights' THEN 0 WHEN norm = 'by_time_of_day' THEN 1 ELSE 2 END), norm ASC")
    fun getReports(soid: Long, type: String): Flow<List<ReportsEntity>>

    /**
     * Only soid and type are matched, not norm. If several rows qualify, Room returns the first
     * row the query yields, and null when none match.
     */
    @Query("SELECT * FROM reports WHERE soid = :soid AND type = :type")
    suspend fun getReport(soid: Long, type: String): ReportsEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReport(report: ReportsEntity): Long

    /**
     * Room matches the entity by its primary key and returns how many rows changed, which is 0 if
     * the row is absent.
     */
    @Update
    suspend fun updateReport(report: ReportsEntity): Int

    /**
     * Each per-report update writes value into the column for that report and refreshes
     * lastSyncTime. It only touches the row whose norm matches. If no such row exists the call
     * changes nothing and inserts nothing.
     */
    @Query("UPDATE reports SET visits_by_device = :value, lastSyncTime = :syncTime WHERE soid = :soid AND type = :type AND norm = 'visits_by_device'")
    suspend fun updateVisitsByDevices(soid: Long, type: String, value: String, syncTime: Long)

    @Query("UPDATE reports SET visits_by_region = :value, lastSyncTime = :syncTime WHERE soid = :soid AND type = :type AND norm = 'visits_by_region'")
    suspend fun updateVisitsByRegion(soid: Long, type: String, value: String, syncTime: Long)

    @Query("UPDATE reports SET visits_by_source = :value, lastSyncTime = :syncTime WHERE soid = :soid AND type = :type AND norm = 'visits_by_source'")
    suspend fun updateVisitsBySource(soid: Long, type: String, value: String, syncTime: Long)

    @Query("UPDATE reports SET visitors = :value, lastSyncTime = :syncTime WHERE soid = :soid AND type = :type AND norm = 'visitors'")
    suspend fun updateVisitors(soid: Long, type: String, value: String, syncTime: Long)

    @Query("UPDATE reports SET operator_overview = :value, lastSyncTime = :syncTime WHERE soid = :soid AND type = :type AND norm = 'operator_overview'")
    suspend fun updateOperatorOverview(soid: Long, type: String, value: String, syncTime: Long)

    /**
     * updateOperatorChat writes the operator_availability column on rows whose norm is
     * operator_availability.
     */
    @Query("UPDATE reports SET operator_availability = :value, lastSyncTime = :syncTime WHERE soid = :soid AND type = :type AND norm = 'operator_availability'")
    suspend fun updateOperatorChat(soid: Long, type: String, value: String, syncTime: Long)

    @Query("UPDATE reports SET live_operator_availability = :value, lastSyncTime = :syncTime WHERE soid = :soid AND type = :type AND norm = 'live_operator_availability'")
    suspend fun updateLiveOperatorAvailability(soid: Long, type: String, value: String, syncTime: Long)

    @Query("UPDATE reports SET live_overview = :value, lastSyncTime = :syncTime WHERE soid = :soid AND type = :type AND norm = 'live_overview'")
    suspend fun updateLiveOverview(soid: Long, type: String, value: String, syncTime: Long)

    /**
     * Here the norm filter is by_time_of_day while the column is time_report, so the norm and
     * column names differ.
     */
    @Query("UPDATE reports SET time_report = :value, lastSyncTime = :syncTime WHERE soid = :soid AND type = :type AND norm = 'by_time_of_day'")
    suspend fun updateTimeReport(soid: Long, type: String, value: String, syncTime: Long)

    /**
     * The column is brand_overview_report but rows are picked by norm brand_overview.
     */
    @Query("UPDATE reports SET brand_overview_report = :value, lastSyncTime = :syncTime WHERE soid = :soid AND type = :type AND norm = 'brand_overview'")
    suspend fun updateBrandOverview(soid: Long, type: String, value: String, syncTime: Long)

    @Query("UPDATE reports SET brand_chats = :value, lastSyncTime = :syncTime WHERE soid = :soid AND type = :type AND norm = 'brand_chats'")
    suspend fun updateBrandChats(soid: Long, type: String, value: String, syncTime: Long)

    @Query("UPDATE reports SET brand_calls = :value, lastSyncTime = :syncTime WHERE soid = :soid AND type = :type AND norm = 'brand_calls'")
    suspend fun updateBrandCalls(soid: Long, type: String, value: String, syncTime: Long)

    @Query("UPDATE reports SET feedback_ratings = :value, lastSyncTime = :syncTime WHERE soid = :soid AND type = :type AND norm = 'feedback_ratings'")
    suspend fun updateFeedBackRatings(soid: Long, type: String, value: String, syncTime: Long)

    @Query("UPDATE reports SET chat_actions = :value, lastSyncTime = :syncTime WHERE soid = :soid AND type = :type AND norm = 'chat_actions'")
    suspend fun updateChatActions(soid: Long, type: String, value: String, syncTime: Long)

    @Query("UPDATE reports SET chat_waiting_time = :value, lastSyncTime = :syncTime WHERE soid = :soid AND type = :type AND norm = 'chat_waiting_time'")
    suspend fun updateChatWaitingTime(soid: Long, type: String, value: String, syncTime: Long)

    @Query("UPDATE reports SET chat_abandonment = :value, lastSyncTime = :syncTime WHERE soid = :soid AND type = :type AND norm = 'chat_abandonment'")
    suspend fun updateChatAbandonment(soid: Long, type: String, value: String, syncTime: Long)

    /**
     * Stamps lastSyncTime on every row for this soid and type, whatever its norm, and leaves all
     * data columns unchanged.
     */
    @Query("UPDATE reports SET lastSyncTime = :syncTime WHERE soid = :soid AND type = :type")
    suspend fun updateSyncTime(soid: Long, type: String, syncTime: Long)

    /**
     * Both soid and id must match, so an id stored under another soid is not deleted.
     */
    @Query("DELETE FROM reports WHERE soid = :soid AND id = :id")
    suspend fun deleteReport(soid: Long, id: Int)

    /**
     * Items come back in ascending sort order. An empty list means the report has no items.
     */
    @Query("SELECT * FROM live_insights_items WHERE reportId = :reportId ORDER BY sort ASC")
    suspend fun getAllLiveInsightsItems(reportId: Int): List<LiveInsightsItemEntity>

    /**
     * Same query as a Flow, which emits again each time live_insights_items changes.
     */
    @Query("SELECT * FROM live_insights_items WHERE reportId = :reportId ORDER BY sort ASC")
    fun getAllLiveInsightsItemsFlow(reportId: Int): Flow<List<LiveInsightsItemEntity>>

    @Query("SELECT * FROM live_insights_items WHERE reportId = :reportId AND itemType = :itemType ORDER BY sort ASC")
    suspend fun getLiveInsightsItems(reportId: Int, itemType: String): List<LiveInsightsItemEntity>

    @Query("SELECT * FROM live_insights_items WHERE reportId = :reportId AND itemType = :itemType ORDER BY sort ASC")
    fun getLiveInsightsItemsFlow(reportId: Int, itemType: String): Flow<List<LiveInsightsItemEntity>>

    /**
     * There is no ORDER BY, so if several rows share the chatId, which one LIMIT 1 returns is not
     * fixed. Returns null when none match.
     */
    @Query("SELECT * FROM live_insights_items WHERE reportId = :reportId AND itemType = :itemType AND chatId = :chatId LIMIT 1")
    suspend fun getLiveInsightsItemByChatId(reportId: Int, itemType: String, chatId: Long): LiveInsightsItemEntity?

    @Query("SELECT * FROM live_insights_items WHERE reportId = :reportId AND itemType = :itemType AND feedbackId = :feedbackId LIMIT 1")
    suspend fun getLiveInsightsItemByFeedbackId(reportId: Int, itemType: String, feedbackId: String): LiveInsightsItemEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLiveInsightsItems(items: List<LiveInsightsItemEntity>)

    /**
     * Deletes only the given itemType, so other item types of the same report stay.
     */
    @Query("DELETE FROM live_insights_items WHERE reportId = :reportId AND itemType = :itemType")
    suspend fun deleteLiveInsightsItems(reportId: Int, itemType: String)

    /**
     * The transaction keeps the delete and the insert together. Flow collectors never see the
     * emptied in-between state, and a failing insert rolls the delete back. An empty items list
     * simply clears that type.
     */
    @Transaction
    suspend fun replaceLiveInsightsItems(
        reportId: Int,
        itemType: String,
        items: List<LiveInsightsItemEntity>
    ) {
        // Deleting first removes items missing from the new list. A REPLACE insert alone would
        // only overwrite rows with matching keys and leave stale ones behind.
        deleteLiveInsightsItems(reportId, itemType)
        insertLiveInsightsItems(items)
    }

    /**
     * Operator items are ordered by dt in descending order.
     */
    @Query("SELECT * FROM operator_report_items WHERE reportId = :reportId ORDER BY dt DESC")
    suspend fun getAllOperatorReportItems(reportId: Int): List<OperatorReportItemEntity>

    @Query("SELECT * FROM operator_report_items WHERE reportId = :reportId ORDER BY dt DESC")
    fun getAllOperatorReportItemsFlow(reportId: Int): Flow<List<OperatorReportItemEntity>>

    /**
     * The itemType argument is matched against the sourceType column.
     */
    @Query("SELECT * FROM operator_report_items WHERE reportId = :reportId AND sourceType = :itemType ORDER BY dt DESC")
    suspend fun getOperatorReportItems(reportId: Int, itemType: String): List<OperatorReportItemEntity>

    @Query("SELECT * FROM operator_report_items WHERE reportId = :reportId AND sourceType = :itemType ORDER BY dt DESC")
    fun getOperatorReportItemsFlow(reportId: Int, itemType: String): Flow<List<OperatorReportItemEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOperatorReportItems(items: List<OperatorReportItemEntity>)

    /**
     * Clears one sourceType for the report and keeps the other sourceTypes.
     */
    @Query("DELETE FROM operator_report_items WHERE reportId = :reportId AND sourceType = :itemType")
    suspend fun deleteOperatorReportItems(reportId: Int, itemType: String)

    /**
     * Works like replaceLiveInsightsItems. Delete then insert runs atomically, and an empty list
     * clears that sourceType.
     */
    @Transaction
    suspend fun replaceOperatorReportItems(
        reportId: Int,
        itemType: String,
        items: List<OperatorReportItemEntity>
    ) {
        deleteOperatorReportItems(reportId, itemType)
        insertOperatorReportItems(items)
    }
}
