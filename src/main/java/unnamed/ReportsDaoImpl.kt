package unnamed




import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import com.zoho.salesiq.data.reports.datasources.local.dao.ReportsDao
import com.zoho.salesiq.data.reports.datasources.local.entities.ReportsEntity

/**
 * The trailing integer in each query or write object selects which statement runs, so changing one
 * silently runs a different statement.
 */
class ReportsDaoImpl(val `__db`: RoomDatabase) : ReportsDao {
  // Each adapter variant is chosen by its index.
  val __insertionAdapterOfLiveInsightsItems = EntityInsertionAdapter(9)

  val __insertionAdapterOfOperatorReportItems = EntityInsertionAdapter(10)

  val __insertionAdapterOfReportsEntity = EntityInsertionAdapter(11)

  val __updateAdapterOfReportsEntity = EntityDeletionOrUpdateAdapter(1)

  override suspend fun getReport(orgId: Long, type: String): ReportsEntity? {
    // Reads pass true, false and writes pass false, true to perform; new methods should follow the
    // same pairing.
    return DbOperations.perform(__db, true, false, LongStringQuery(orgId, type, 25))
  }

  override fun getReports(orgId: Long, type: String): Flow<ReportsEntity?> {
    // Room re-runs this query and emits again whenever the reports table is invalidated, not only
    // when the matching row changes.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("reports"), LongStringQuery(orgId, type, 26))
  }

  override suspend fun insertReport(report: ReportsEntity): Long {
    // Index 1 takes the insert path and 0 the update path. Room returns the new row id for an
    // insert and the affected-row count for an update.
    return DbOperations.perform(__db, false, true, ReportEntityWrite(this, report, 1))
  }

  override suspend fun updateReport(report: ReportsEntity): Int {
    return DbOperations.perform(__db, false, true, ReportEntityWrite(this, report, 0))
  }

  override suspend fun deleteReport(orgId: Long, reportId: Int) {
    DbOperations.perform(__db, false, true, IntLongQuery(reportId, 3, orgId))
  }

  override suspend fun updateBrandCalls(orgId: Long, type: String, data: String, syncTime: Long) {
    // All per-report updates pass the same four values in the same order. Only the index differs,
    // so each method must keep its own.
    DbOperations.perform(__db, false, true, ReportColumnUpdate(data, syncTime, orgId, type, 8))
  }

  override suspend fun updateBrandChats(orgId: Long, type: String, data: String, syncTime: Long) {
    DbOperations.perform(__db, false, true, ReportColumnUpdate(data, syncTime, orgId, type, 9))
  }

  override suspend fun updateBrandOverview(orgId: Long, type: String, data: String, syncTime: Long) {
    DbOperations.perform(__db, false, true, ReportColumnUpdate(data, syncTime, orgId, type, 4))
  }

  override suspend fun updateChatAbandonment(orgId: Long, type: String, data: String, syncTime: Long) {
    DbOperations.perform(__db, false, true, ReportColumnUpdate(data, syncTime, orgId, type, 5))
  }

  override suspend fun updateChatActions(orgId: Long, type: String, data: String, syncTime: Long) {
    DbOperations.perform(__db, false, true, ReportColumnUpdate(data, syncTime, orgId, type, 13))
  }

  override suspend fun updateChatWaitingTime(orgId: Long, type: String, data: String, syncTime: Long) {
    DbOperations.perform(__db, false, true, ReportColumnUpdate(data, syncTime, orgId, type, 11))
  }

  override suspend fun updateFeedBackRatings(orgId: Long, type: String, data: String, syncTime: Long) {
    DbOperations.perform(__db, false, true, ReportColumnUpdate(data, syncTime, orgId, type, 6))
  }

  override suspend fun updateLiveOperatorAvailability(orgId: Long, type: String, data: String, syncTime: Long) {
    DbOperations.perform(__db, false, true, ReportColumnUpdate(data, syncTime, orgId, type, 0))
  }

  override suspend fun updateLiveOverview(orgId: Long, type: String, data: String, syncTime: Long) {
    DbOperations.perform(__db, false, true, ReportColumnUpdate(data, syncTime, orgId, type, 2))
  }

  override suspend fun updateOperatorChat(orgId: Long, type: String, data: String, syncTime: Long) {
    DbOperations.perform(__db, false, true, ReportColumnUpdate(data, syncTime, orgId, type, 10))
  }

  override suspend fun updateOperatorOverview(orgId: Long, type: String, data: String, syncTime: Long) {
    DbOperations.perform(__db, false, true, ReportColumnUpdate(data, syncTime, orgId, type, 7))
  }

  override suspend fun updateTimeReport(orgId: Long, type: String, data: String, syncTime: Long) {
    DbOperations.perform(__db, false, true, ReportColumnUpdate(data, syncTime, orgId, type, 12))
  }

  override suspend fun updateVisitors(orgId: Long, type: String, data: String, syncTime: Long) {
    DbOperations.perform(__db, false, true, ReportColumnUpdate(data, syncTime, orgId, type, 15))
  }

  override suspend fun updateVisitsByDevices(orgId: Long, type: String, data: String, syncTime: Long) {
    DbOperations.perform(__db, false, true, ReportColumnUpdate(data, syncTime, orgId, type, 14))
  }

  override suspend fun updateVisitsByRegion(orgId: Long, type: String, data: String, syncTime: Long) {
    DbOperations.perform(__db, false, true, ReportColumnUpdate(data, syncTime, orgId, type, 1))
  }

  override suspend fun updateVisitsBySource(orgId: Long, type: String, data: String, syncTime: Long) {
    DbOperations.perform(__db, false, true, ReportColumnUpdate(data, syncTime, orgId, type, 3))
  }

  override suspend fun updateSyncTime(
    orgId: Long,
    type: String,
    synctime: Long,
  ) {
    // This 14 indexes LongLongStringQuery's variants and is unrelated to the 14 that
    // ReportColumnUpdate uses for updateVisitsByDevices.
    DbOperations.perform(__db, false, true, LongLongStringQuery(synctime, orgId, type, 14))
  }

  override suspend fun deleteLiveInsightsItems(id: Int, itemType: String) {
    DbOperations.perform(__db, false, true, ReportItemsQuery(id, 2, itemType))
  }

  override suspend fun deleteOperatorReportItems(id: Int, itemType: String) {
    DbOperations.perform(__db, false, true, ReportItemsQuery(id, 1, itemType))
  }

  /**
   * A suspend read and its Flow counterpart use different indices (2 and 1 here), each naming its
   * own statement.
   */
  override suspend fun getAllLiveInsightsItems(id: Int): Any? {
    return DbOperations.perform(__db, true, false, AllReportItemsQuery(id, 2))
  }

  override fun getAllLiveInsightsItemsFlow(id: Int): Flow<*> {
    // Only live_insights_items is observed, so writes to other tables do not cause a new emission.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("live_insights_items"), AllReportItemsQuery(id, 1))
  }

  override suspend fun getAllOperatorReportItems(id: Int): Any? {
    return DbOperations.perform(__db, true, false, AllReportItemsQuery(id, 0))
  }

  override fun getAllOperatorReportItemsFlow(id: Int): Flow<*> {
    // Only operator_report_items is observed, so report changes alone do not re-emit here.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("operator_report_items"), AllReportItemsQuery(id, 3))
  }

  override suspend fun getLiveInsightsItemByChatId(id: Int, itemType: String, chatId: Long): Any? {
    return DbOperations.perform(__db, true, false, IntStringLongQuery(id, itemType, chatId))
  }

  override suspend fun getLiveInsightsItemByFeedbackId(id: Int, itemType: String, feedbackId: String): Any? {
    return DbOperations.perform(__db, true, false, IntStringStringQuery(id, itemType, feedbackId))
  }

  override suspend fun getLiveInsightsItems(id: Int, itemType: String): Any? {
    return DbOperations.perform(__db, true, false, ReportItemsQuery(id, 4, itemType))
  }

  override fun getLiveInsightsItemsFlow(id: Int, itemType: String): Flow<*> {
    return CoroutinesRoom.createFlow(__db, false, arrayOf("live_insights_items"), ReportItemsQuery(id, 5, itemType))
  }

  override suspend fun getOperatorReportItems(id: Int, itemType: String): Any? {
    return DbOperations.perform(__db, true, false, ReportItemsQuery(id, 3, itemType))
  }

  override fun getOperatorReportItemsFlow(id: Int, itemType: String): Flow<*> {
    return CoroutinesRoom.createFlow(__db, false, arrayOf("operator_report_items"), ReportItemsQuery(id, 0, itemType))
  }

  override suspend fun insertLiveInsightsItems(items: List<*>) {
    DbOperations.perform(__db, false, true, ReportItemsInsert(this, items, 0))
  }

  override suspend fun insertOperatorReportItems(items: List<*>) {
    DbOperations.perform(__db, false, true, ReportItemsInsert(this, items, 1))
  }

  override suspend fun replaceLiveInsightsItems(id: Int, itemType: String, items: List<*>) {
    // The replacement runs through performInTransaction rather than perform, so its steps are
    // applied as one transaction.
    DbOperations.performInTransaction(__db, ReplaceLiveInsightsItems(this, id, itemType, items, null))
  }

  override suspend fun replaceOperatorReportItems(id: Int, itemType: String, items: List<*>) {
    DbOperations.performInTransaction(__db, ReplaceOperatorReportItems(this, id, itemType, items, null))
  }

  public companion object {
    /**
     * The empty list means this DAO requires no type converters.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
