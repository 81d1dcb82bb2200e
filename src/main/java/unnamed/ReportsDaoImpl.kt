/*
 * The public methods all go through a few private helpers. read and write pass a block to
 * CoroutinesRoom.execute, and write also wraps it in runInTransaction; execute compiles one
 * statement inside write. Rows come back through query, which walks the cursor once and maps each
 * row with toReport, toLiveInsightsItem or toOperatorReportItem. Inserts and updates bind entity
 * fields by position through bindAll, so each value list must follow the column order of its SQL.
 * The replace methods run the interface's own implementation inside withTransaction.
 */
package unnamed

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.zoho.salesiq.data.reports.datasources.local.dao.ReportsDao
import com.zoho.salesiq.data.reports.datasources.local.entities.LiveInsightsItemEntity
import com.zoho.salesiq.data.reports.datasources.local.entities.OperatorReportItemEntity
import com.zoho.salesiq.data.reports.datasources.local.entities.ReportsEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The `reports`, `live_insights_items` and `operator_report_items` tables behind [ReportsDao] (no
 * Room code generator runs in this build): each method runs its @Query's statement on the columns
 * the open delegate creates (one `reports` row per soid and type with a camelCase column per section
 * and `syncTime`; item rows keyed by `itemType`, in the order they were written), values bound as
 * parameters. Reads run outside a transaction, writes inside one, so each Flow is refreshed after a
 * write to the table it observes.
 */
class ReportsDaoImpl(val `__db`: RoomDatabase) : ReportsDao {

  /**
   * Keeps the first row the cursor yields, or null when nothing matches; with no ORDER BY, the
   * first row is whichever SQLite returns first.
   */
  override suspend fun getReport(soid: Long, type: String): ReportsEntity? = read {
    queryReports("SELECT * FROM reports WHERE soid = ? AND type = ?", listOf(soid, type)).firstOrNull()
  }

  /**
   * The Flow runs the query when collected and again whenever Room's invalidation tracker reports
   * a change to reports; false runs each query outside a transaction.
   */
  override fun getReports(soid: Long, type: String): Flow<List<ReportsEntity>> =
    CoroutinesRoom.createFlow(__db, false, arrayOf("reports"), Callable {
      queryReports("SELECT * FROM reports WHERE soid = ? AND type = ? ORDER BY id ASC", listOf(soid, type))
    })

  /**
   * OR REPLACE deletes any row that clashes on the key and writes the new one, so inserting a
   * report whose id already exists overwrites it rather than failing; reportValues supplies the 21
   * values in the same order as the column list.
   */
  override suspend fun insertReport(report: ReportsEntity): Long = write {
    // Room returns the new row id for an insert; an id of 0 lets SQLite assign one.
    val statement = __db.compileStatement(
      "INSERT OR REPLACE INTO `reports` (`id`,`soid`,`type`,`syncTime`,`brandOverview`,`visitors`," +
        "`visitsByDevices`,`visitsBySource`,`visitsByRegion`,`brandChats`,`brandCalls`,`operatorOverview`," +
        "`operatorChat`,`operatorCalls`,`timeReport`,`feedBackRatings`,`chatActions`,`chatWaitingTime`," +
        "`chatAbandonment`,`liveOverview`,`liveOperatorAvailability`) " +
        "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    )
    // use closes the compiled statement whether the insert returns or throws.
    statement.use {
      statement.bindAll(reportValues(report))
      // The rowid returned here passes out through use, write and runInTransaction as the method's
      // result.
      statement.executeInsert()
    }
  }

  /**
   * OR ABORT makes a constraint violation throw and undo only this statement.
   */
  override suspend fun updateReport(report: ReportsEntity): Int = write {
    // Matches on the primary key; the affected-row count comes back.
    val statement = __db.compileStatement(
      "UPDATE OR ABORT `reports` SET `id` = ?,`soid` = ?,`type` = ?,`syncTime` = ?,`brandOverview` = ?," +
        "`visitors` = ?,`visitsByDevices` = ?,`visitsBySource` = ?,`visitsByRegion` = ?,`brandChats` = ?," +
        "`brandCalls` = ?,`operatorOverview` = ?,`operatorChat` = ?,`operatorCalls` = ?,`timeReport` = ?," +
        "`feedBackRatings` = ?,`chatActions` = ?,`chatWaitingTime` = ?,`chatAbandonment` = ?,`liveOverview` = ?," +
        "`liveOperatorAvailability` = ? WHERE `id` = ?"
    )
    statement.use {
      // reportValues fills the 21 SET placeholders and report.id, appended as the 22nd value,
      // binds the WHERE clause; a report with id 0 matches no stored row, so nothing changes and 0
      // is returned.
      statement.bindAll(reportValues(report) + report.id)
      statement.executeUpdateDelete()
    }
  }

  /**
   * Both soid and id must match, so an id that belongs to another soid deletes nothing; matching
   * no rows is not an error.
   */
  override suspend fun deleteReport(soid: Long, id: Int) {
    execute("DELETE FROM reports WHERE soid = ? AND id = ?", listOf(soid, id))
  }

  /**
   * Rewrites one section and stamps syncTime on the rows with this soid and type; if no such row
   * exists nothing is written and no error is raised, so the report row must be inserted first.
   */
  override suspend fun updateBrandCalls(soid: Long, type: String, value: String, syncTime: Long) {
    execute("UPDATE reports SET brandCalls = ?, syncTime = ? WHERE soid = ? AND type = ?",
      listOf(value, syncTime, soid, type))
  }

  override suspend fun updateBrandChats(soid: Long, type: String, value: String, syncTime: Long) {
    execute("UPDATE reports SET brandChats = ?, syncTime = ? WHERE soid = ? AND type = ?",
      listOf(value, syncTime, soid, type))
  }

  override suspend fun updateBrandOverview(soid: Long, type: String, value: String, syncTime: Long) {
    execute("UPDATE reports SET brandOverview = ?, syncTime = ? WHERE soid = ? AND type = ?",
      listOf(value, syncTime, soid, type))
  }

  override suspend fun updateChatAbandonment(soid: Long, type: String, value: String, syncTime: Long) {
    execute("UPDATE reports SET chatAbandonment = ?, syncTime = ? WHERE soid = ? AND type = ?",
      listOf(value, syncTime, soid, type))
  }

  override suspend fun updateChatActions(soid: Long, type: String, value: String, syncTime: Long) {
    execute("UPDATE reports SET chatActions = ?, syncTime = ? WHERE soid = ? AND type = ?",
      listOf(value, syncTime, soid, type))
  }

  override suspend fun updateChatWaitingTime(soid: Long, type: String, value: String, syncTime: Long) {
    execute("UPDATE reports SET chatWaitingTime = ?, syncTime = ? WHERE soid = ? AND type = ?",
      listOf(value, syncTime, soid, type))
  }

  override suspend fun updateFeedBackRatings(soid: Long, type: String, value: String, syncTime: Long) {
    execute("UPDATE reports SET feedBackRatings = ?, syncTime = ? WHERE soid = ? AND type = ?",
      listOf(value, syncTime, soid, type))
  }

  /**
   * Same pattern as the other section updates, for the liveOperatorAvailability column.
   */
  override suspend fun updateLiveOperatorAvailability(soid: Long, type: String, value: String, syncTime: Long) {
    execute("UPDATE reports SET liveOperatorAvailability = ?, syncTime = ? WHERE soid = ? AND type = ?",
      listOf(value, syncTime, soid, type))
  }

  override suspend fun updateLiveOverview(soid: Long, type: String, value: String, syncTime: Long) {
    execute("UPDATE reports SET liveOverview = ?, syncTime = ? WHERE soid = ? AND type = ?",
      listOf(value, syncTime, soid, type))
  }

  override suspend fun updateOperatorChat(soid: Long, type: String, value: String, syncTime: Long) {
    execute("UPDATE reports SET operatorChat = ?, syncTime = ? WHERE soid = ? AND type = ?",
      listOf(value, syncTime, soid, type))
  }

  override suspend fun updateOperatorOverview(soid: Long, type: String, value: String, syncTime: Long) {
    execute("UPDATE reports SET operatorOverview = ?, syncTime = ? WHERE soid = ? AND type = ?",
      listOf(value, syncTime, soid, type))
  }

  override suspend fun updateTimeReport(soid: Long, type: String, value: String, syncTime: Long) {
    execute("UPDATE reports SET timeReport = ?, syncTime = ? WHERE soid = ? AND type = ?",
      listOf(value, syncTime, soid, type))
  }

  override suspend fun updateVisitors(soid: Long, type: String, value: String, syncTime: Long) {
    execute("UPDATE reports SET visitors = ?, syncTime = ? WHERE soid = ? AND type = ?",
      listOf(value, syncTime, soid, type))
  }

  override suspend fun updateVisitsByDevices(soid: Long, type: String, value: String, syncTime: Long) {
    execute("UPDATE reports SET visitsByDevices = ?, syncTime = ? WHERE soid = ? AND type = ?",
      listOf(value, syncTime, soid, type))
  }

  override suspend fun updateVisitsByRegion(soid: Long, type: String, value: String, syncTime: Long) {
    execute("UPDATE reports SET visitsByRegion = ?, syncTime = ? WHERE soid = ? AND type = ?",
      listOf(value, syncTime, soid, type))
  }

  override suspend fun updateVisitsBySource(soid: Long, type: String, value: String, syncTime: Long) {
    execute("UPDATE reports SET visitsBySource = ?, syncTime = ? WHERE soid = ? AND type = ?",
      listOf(value, syncTime, soid, type))
  }

  /**
   * Moves only the timestamp and leaves every section column unchanged.
   */
  override suspend fun updateSyncTime(soid: Long, type: String, syncTime: Long) {
    execute("UPDATE reports SET syncTime = ? WHERE soid = ? AND type = ?", listOf(syncTime, soid, type))
  }

  /**
   * Removes only the rows of one itemType under the report; other item types of the same report
   * stay.
   */
  override suspend fun deleteLiveInsightsItems(reportId: Int, itemType: String) {
    execute("DELETE FROM live_insights_items WHERE reportId = ? AND itemType = ?", listOf(reportId, itemType))
  }

  /**
   * Same per-itemType deletion, for operator report items.
   */
  override suspend fun deleteOperatorReportItems(reportId: Int, itemType: String) {
    execute("DELETE FROM operator_report_items WHERE reportId = ? AND itemType = ?", listOf(reportId, itemType))
  }

  /**
   * Items come back in ascending id order.
   */
  override suspend fun getAllLiveInsightsItems(reportId: Int): List<LiveInsightsItemEntity> = read {
    queryLiveInsights("SELECT * FROM live_insights_items WHERE reportId = ? ORDER BY id ASC", listOf(reportId))
  }

  /**
   * Invalidation is tracked per table, so a write to live_insights_items for any report reruns
   * this query.
   */
  override fun getAllLiveInsightsItemsFlow(reportId: Int): Flow<List<LiveInsightsItemEntity>> =
    CoroutinesRoom.createFlow(__db, false, arrayOf("live_insights_items"), Callable {
      queryLiveInsights("SELECT * FROM live_insights_items WHERE reportId = ? ORDER BY id ASC", listOf(reportId))
    })

  override suspend fun getLiveInsightsItems(reportId: Int, itemType: String): List<LiveInsightsItemEntity> = read {
    queryLiveInsights("SELECT * FROM live_insights_items WHERE reportId = ? AND itemType = ? ORDER BY id ASC",
      listOf(reportId, itemType))
  }

  override fun getLiveInsightsItemsFlow(reportId: Int, itemType: String): Flow<List<LiveInsightsItemEntity>> =
    CoroutinesRoom.createFlow(__db, false, arrayOf("live_insights_items"), Callable {
      queryLiveInsights("SELECT * FROM live_insights_items WHERE reportId = ? AND itemType = ? ORDER BY id ASC",
        listOf(reportId, itemType))
    })

  /**
   * LIMIT 1 stops at the first match; with no ORDER BY, which of several rows with this chatId is
   * returned is not fixed.
   */
  override suspend fun getLiveInsightsItemByChatId(reportId: Int, itemType: String, chatId: Long): LiveInsightsItemEntity? = read {
    queryLiveInsights("SELECT * FROM live_insights_items WHERE reportId = ? AND itemType = ? AND chatId = ? LIMIT 1",
      listOf(reportId, itemType, chatId)).firstOrNull()
  }

  /**
   * The feedback id is compared as a string; null when no row matches.
   */
  override suspend fun getLiveInsightsItemByFeedbackId(reportId: Int, itemType: String, feedbackId: String): LiveInsightsItemEntity? = read {
    // The feedback id is kept in referenceId (LiveReportsHelper writes it there).
    queryLiveInsights("SELECT * FROM live_insights_items WHERE reportId = ? AND itemType = ? AND referenceId = ? LIMIT 1",
      listOf(reportId, itemType, feedbackId)).firstOrNull()
  }

  /**
   * All items are written in one write transaction, so an exception on any item rolls back the
   * items before it; an empty list commits an empty transaction.
   */
  override suspend fun insertLiveInsightsItems(items: List<LiveInsightsItemEntity>) {
    write {
      // A fresh statement is compiled and closed for each item, so three items compile the INSERT
      // three times.
      items.forEach { i ->
        val statement = __db.compileStatement(
          "INSERT OR REPLACE INTO `live_insights_items` (`id`,`reportId`,`soid`,`itemType`,`visitorName`," +
            "`visitorEmail`,`timeSpent`,`chatOwnerName`,`chatOwnerImgUrl`,`isBot`,`departmentName`,`chatId`," +
            "`departmentImgUrl`,`referenceId`,`operatorId`,`operatorName`,`operatorImgUrl`,`status`,`totalChats`," +
            "`closedChats`,`rating`,`duration`,`visitorImgUrl`,`feedBack`) " +
            "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        )
        statement.use {
          // The 24 values line up with the 24 columns. isBot is stored as 1 or 0 by bindAll and
          // read back by toLiveInsightsItem as true for any nonzero value.
          statement.bindAll(listOf(
            i.id, i.reportId, i.soid, i.itemType, i.visitorName, i.visitorEmail, i.timeSpent, i.chatOwnerName,
            i.chatOwnerImgUrl, i.isBot, i.departmentName, i.chatId, i.departmentImgUrl, i.referenceId, i.operatorId,
            i.operatorName, i.operatorImgUrl, i.status, i.totalChats, i.closedChats, i.rating, i.duration,
            i.visitorImgUrl, i.feedBack
          ))
          statement.executeInsert()
        }
      }
    }
  }

  override suspend fun getAllOperatorReportItems(reportId: Int): List<OperatorReportItemEntity> = read {
    // Newest first: the last written row has the highest id.
    queryOperatorItems("SELECT * FROM operator_report_items WHERE reportId = ? ORDER BY id DESC", listOf(reportId))
  }

  /**
   * As with the live insights flows, any write to operator_report_items reruns this query,
   * whatever the reportId.
   */
  override fun getAllOperatorReportItemsFlow(reportId: Int): Flow<List<OperatorReportItemEntity>> =
    CoroutinesRoom.createFlow(__db, false, arrayOf("operator_report_items"), Callable {
      queryOperatorItems("SELECT * FROM operator_report_items WHERE reportId = ? ORDER BY id DESC", listOf(reportId))
    })

  override suspend fun getOperatorReportItems(reportId: Int, itemType: String): List<OperatorReportItemEntity> = read {
    queryOperatorItems("SELECT * FROM operator_report_items WHERE reportId = ? AND itemType = ? ORDER BY id DESC",
      listOf(reportId, itemType))
  }

  override fun getOperatorReportItemsFlow(reportId: Int, itemType: String): Flow<List<OperatorReportItemEntity>> =
    CoroutinesRoom.createFlow(__db, false, arrayOf("operator_report_items"), Callable {
      queryOperatorItems("SELECT * FROM operator_report_items WHERE reportId = ? AND itemType = ? ORDER BY id DESC",
        listOf(reportId, itemType))
    })

  /**
   * Same one-transaction, statement-per-item scheme as insertLiveInsightsItems, with 23 values for
   * 23 columns; averageRating binds as a double and the other numbers as integers.
   */
  override suspend fun insertOperatorReportItems(items: List<OperatorReportItemEntity>) {
    write {
      items.forEach { i ->
        val statement = __db.compileStatement(
          "INSERT OR REPLACE INTO `operator_report_items` (`id`,`reportId`,`soid`,`itemType`,`name`,`type`," +
            "`imageUrl`,`total`,`available`,`idle`,`busy`,`engaged`,`breakTime`,`acceptance`,`totalAcceptance`," +
            "`totalCloser`,`closer`,`totalHours`,`hours`,`chats`,`averageRating`,`hour`,`value`) " +
            "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        )
        statement.use {
          statement.bindAll(listOf(
            i.id, i.reportId, i.soid, i.itemType, i.name, i.type, i.imageUrl, i.total, i.available, i.idle, i.busy,
            i.engaged, i.breakTime, i.acceptance, i.totalAcceptance, i.totalCloser, i.closer, i.totalHours, i.hours,
            i.chats, i.averageRating, i.hour, i.value
          ))
          statement.executeInsert()
        }
      }
    }
  }

  override suspend fun replaceLiveInsightsItems(reportId: Int, itemType: String, items: List<LiveInsightsItemEntity>) {
    // @Transaction: the delete and the insert are applied as one transaction.
    __db.withTransaction { super.replaceLiveInsightsItems(reportId, itemType, items) }
  }

  /**
   * The writes made by the interface's implementation nest inside this transaction and commit only
   * when it ends.
   */
  override suspend fun replaceOperatorReportItems(reportId: Int, itemType: String, items: List<OperatorReportItemEntity>) {
    __db.withTransaction { super.replaceOperatorReportItems(reportId, itemType, items) }
  }

  /**
   * Runs the block through CoroutinesRoom.execute with no transaction and suspends the caller
   * until the Callable's result comes back.
   */
  private suspend fun <R> read(block: () -> R): R = CoroutinesRoom.execute(__db, false, Callable { block() })

  /**
   * true asks CoroutinesRoom for a transaction context. runInTransaction commits the block's work
   * only if it returns normally; an exception rolls it back and reaches the caller.
   */
  private suspend fun <R> write(block: () -> R): R =
    CoroutinesRoom.execute(__db, true, Callable { __db.runInTransaction(Callable { block() }) })

  /**
   * The SQL must have exactly args.size placeholders, bound in order. The affected-row count is
   * discarded, so callers can't tell whether any row matched.
   */
  private suspend fun execute(sql: String, args: List<Any?>) {
    write {
      __db.compileStatement(sql).use { statement ->
        statement.bindAll(args)
        statement.executeUpdateDelete()
      }
    }
  }

  /**
   * SQLite parameters are numbered from 1, hence index + 1. For listOf("x", 5L, true), ?1 gets
   * "x", ?2 gets 5 and ?3 gets 1.
   */
  private fun SupportSQLiteStatement.bindAll(values: List<Any?>) {
    values.forEachIndexed { index, value ->
      when (value) {
        // The Double case must come before Number because a Double is also a Number; otherwise a
        // rating of 4.5 would go through toLong and be stored as 4.
        null -> bindNull(index + 1)
        is String -> bindString(index + 1, value)
        is Boolean -> bindLong(index + 1, if (value) 1 else 0)
        is Double -> bindDouble(index + 1, value)
        is Number -> bindLong(index + 1, value.toLong())
      }
    }
  }

  /**
   * The order must match both insertReport's column list and updateReport's SET list position by
   * position; reordering one without the SQL would store sections in the wrong columns.
   */
  private fun reportValues(r: ReportsEntity): List<Any?> = listOf(
    r.id, r.soid, r.type, r.syncTime, r.brandOverview, r.visitors, r.visitsByDevices, r.visitsBySource,
    r.visitsByRegion, r.brandChats, r.brandCalls, r.operatorOverview, r.operatorChat, r.operatorCalls,
    r.timeReport, r.feedBackRatings, r.chatActions, r.chatWaitingTime, r.chatAbandonment, r.liveOverview,
    r.liveOperatorAvailability
  )

  /**
   * SimpleSQLiteQuery binds each argument by its type. use closes the cursor even if a row mapper
   * throws, and the list is presized to the row count.
   */
  private fun <T> query(sql: String, args: List<Any?>, row: (Cursor) -> T): List<T> =
    __db.query(SimpleSQLiteQuery(sql, args.toTypedArray())).use { cursor ->
      val list = ArrayList<T>(cursor.count)
      // The cursor starts before the first row, so an empty result gives an empty list, never
      // null.
      while (cursor.moveToNext()) list.add(row(cursor))
      list
    }

  private fun queryReports(sql: String, args: List<Any?>) = query(sql, args) { it.toReport() }

  private fun queryLiveInsights(sql: String, args: List<Any?>) = query(sql, args) { it.toLiveInsightsItem() }

  private fun queryOperatorItems(sql: String, args: List<Any?>) = query(sql, args) { it.toOperatorReportItem() }

  /**
   * Looks the column up by name; a column missing from the result (index -1) and an SQL NULL both
   * read as null.
   */
  private fun Cursor.string(column: String): String? =
    getColumnIndex(column).let { if (it < 0 || isNull(it)) null else getString(it) }

  /**
   * Same lookup, reading the value as a long.
   */
  private fun Cursor.long(column: String): Long? =
    getColumnIndex(column).let { if (it < 0 || isNull(it)) null else getLong(it) }

  private fun Cursor.double(column: String): Double? =
    getColumnIndex(column).let { if (it < 0 || isNull(it)) null else getDouble(it) }

  /**
   * Key fields fall back to 0 or an empty string when their column is null or missing, so such a
   * row still maps instead of throwing; section columns stay nullable.
   */
  private fun Cursor.toReport() = ReportsEntity(
    id = long("id")?.toInt() ?: 0,
    soid = long("soid") ?: 0L,
    type = string("type") ?: "",
    syncTime = long("syncTime") ?: 0L,
    brandOverview = string("brandOverview"),
    visitors = string("visitors"),
    visitsByDevices = string("visitsByDevices"),
    visitsBySource = string("visitsBySource"),
    visitsByRegion = string("visitsByRegion"),
    brandChats = string("brandChats"),
    brandCalls = string("brandCalls"),
    operatorOverview = string("operatorOverview"),
    operatorChat = string("operatorChat"),
    operatorCalls = string("operatorCalls"),
    timeReport = string("timeReport"),
    feedBackRatings = string("feedBackRatings"),
    chatActions = string("chatActions"),
    chatWaitingTime = string("chatWaitingTime"),
    chatAbandonment = string("chatAbandonment"),
    liveOverview = string("liveOverview"),
    liveOperatorAvailability = string("liveOperatorAvailability")
  )

  /**
   * For isBot, 1 maps to true, 0 to false and NULL to null; the id columns are read as longs and
   * narrowed to Int.
   */
  private fun Cursor.toLiveInsightsItem() = LiveInsightsItemEntity(
    id = long("id")?.toInt() ?: 0,
    reportId = long("reportId")?.toInt() ?: 0,
    soid = long("soid") ?: 0L,
    itemType = string("itemType") ?: "",
    visitorName = string("visitorName"),
    visitorEmail = string("visitorEmail"),
    timeSpent = long("timeSpent"),
    chatOwnerName = string("chatOwnerName"),
    chatOwnerImgUrl = string("chatOwnerImgUrl"),
    isBot = long("isBot")?.let { it != 0L },
    departmentName = string("departmentName"),
    chatId = long("chatId"),
    departmentImgUrl = string("departmentImgUrl"),
    referenceId = string("referenceId"),
    operatorId = string("operatorId"),
    operatorName = string("operatorName"),
    operatorImgUrl = string("operatorImgUrl"),
    status = string("status"),
    totalChats = long("totalChats"),
    closedChats = long("closedChats"),
    rating = string("rating"),
    duration = long("duration"),
    visitorImgUrl = string("visitorImgUrl"),
    feedBack = string("feedBack")
  )

  /**
   * averageRating is the only column read as a double; hour is read as a long and narrowed with
   * toInt.
   */
  private fun Cursor.toOperatorReportItem() = OperatorReportItemEntity(
    id = long("id")?.toInt() ?: 0,
    reportId = long("reportId")?.toInt() ?: 0,
    soid = long("soid") ?: 0L,
    itemType = string("itemType") ?: "",
    name = string("name"),
    type = string("type"),
    imageUrl = string("imageUrl"),
    total = long("total"),
    available = long("available"),
    idle = long("idle"),
    busy = long("busy"),
    engaged = long("engaged"),
    breakTime = long("breakTime"),
    acceptance = long("acceptance"),
    totalAcceptance = long("totalAcceptance"),
    totalCloser = long("totalCloser"),
    closer = long("closer"),
    totalHours = long("totalHours"),
    hours = long("hours"),
    chats = long("chats"),
    averageRating = double("averageRating"),
    hour = long("hour")?.toInt(),
    value = long("value")
  )

  /**
   * Lists no type converter classes, so Room has none to provide for this DAO; every value binds
   * as a string, an integer or a real.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
