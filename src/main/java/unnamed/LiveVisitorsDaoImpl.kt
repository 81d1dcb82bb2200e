/*
 * Room data access for live visitor rows stored in the live_visitors table, with most methods
 * keyed by soid. One-shot reads and writes suspend until Room has run their task on a connection.
 * Flow queries stay open and run their task again each time Room invalidates live_visitors.
 * Because of this, writes made through this class reach active Flow collectors without manual
 * notification. Apart from the database handle and rowMapper, the class holds no state, so its
 * methods can be called in any order.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import com.zoho.salesiq.data.livevisitors.datasources.local.dao.LiveVisitorsDao
import com.zoho.salesiq.data.livevisitors.datasources.local.entities.LiveVisitorEntity
import kotlinx.coroutines.flow.Flow

/**
 * Each method builds a task object and passes it to performSuspending or createFlow. Suspend
 * methods run it once, and Flow methods hand it to createFlow with their table list.
 */
internal class LiveVisitorsDaoImpl(val database: RoomDatabase): LiveVisitorsDao {
  val rowMapper = RowMapper(7)
  /**
   * Writable and inside a transaction: if the task throws, Room rolls back, so no partial insert
   * remains.
   */
  override suspend  fun insertLiveVisitor(liveVisitor: LiveVisitorEntity) {
    val _functionReference = MultiplexFunction1(20, this, liveVisitor)
    performSuspending(database, false, true, _functionReference)
  }

  /**
   * The whole list shares one transaction, so a failure partway through leaves none of these rows
   * written.
   */
  override suspend fun insertLiveVisitors(liveVisitors: List<LiveVisitorEntity>) {
    val _functionReference = MultiplexFunction1(21, this, liveVisitors)
    performSuspending(database, false, true, _functionReference)
  }

  /**
   * Read-only and outside a transaction, this returns a snapshot that does not update later,
   * unlike the Flow overloads.
   */
  override suspend fun getLiveVisitors(soid: Long): List<LiveVisitorEntity> {
    val _functionReference = DatabaseQueryFunction(soid, 8)
    return performSuspending(database, true, false, _functionReference)
  }

  /**
   * Same read-only snapshot as the soid-only overload, with browseStatus also handed to the task.
   */
  override suspend fun getLiveVisitors(soid: Long, browseStatus: Int): List<LiveVisitorEntity> {
    val _functionReference = LiveVisitorQueryFunction(browseStatus, 1, soid)
    return performSuspending(database, true, false, _functionReference)
  }

  /**
   * The Flow is cold. Its query first runs on collection and again on each live_visitors
   * invalidation, and searchKey stays fixed for the Flow's lifetime, so a new search term needs a
   * new call.
   */
  override fun getLiveVisitors(
    soid: Long,
    browseStatus: Int,
    searchKey: String,
  ): Flow<List<LiveVisitorEntity>> {
    val _tablesAndViews = arrayOf("live_visitors")
    val _functionReference = LiveVisitorQuery(searchKey, soid, browseStatus, 1)
    return createFlow(database, false, _tablesAndViews, _functionReference)
  }

  /**
   * Listens only to live_visitors, so writes to other tables never trigger a recount.
   */
  override fun getVisitorsPriorityCount(soid: Long, priority: Long): Flow<Long> {
    val _tablesAndViews = arrayOf("live_visitors")
    val _functionReference = ConversationQuery(soid, priority, 22)
    return createFlow(database, false, _tablesAndViews, _functionReference)
  }

  /**
   * Flow form of the soid and uvid lookup; getVisitorDetails uses the same task class as a
   * one-shot read.
   */
  override fun getLiveVisitor(soid: Long, uvid: String): Flow<List<LiveVisitorEntity>> {
    val _tablesAndViews = arrayOf("live_visitors")
    val _functionReference = ChatDataQuery(soid, uvid, 12)
    return createFlow(database, false, _tablesAndViews, _functionReference)
  }

  override suspend fun getVisitorDetails(soid: Long, uvid: String): List<LiveVisitorEntity> {
    val _functionReference = ChatDataQuery(soid, uvid, 13)
    return performSuspending(database, true, false, _functionReference)
  }

  /**
   * Emits a fresh List<String> after each change to live_visitors.
   */
  override fun getLiveVisitorsTracking(soid: Long): Flow<List<String>> {
    val _tablesAndViews = arrayOf("live_visitors")
    val _functionReference = DatabaseQueryFunction(soid, 9)
    return createFlow(database, false, _tablesAndViews, _functionReference)
  }

  /**
   * Writable transaction like the inserts, so the removal commits as a whole or not at all.
   */
  override suspend fun removeVisitor(uvid: String, soid: Long) {
    val _functionReference = ChatDataQuery(uvid, soid, 14)
    performSuspending(database, false, true, _functionReference)
  }

  override suspend fun removeVisitors(soid: Long) {
    val _functionReference = DatabaseQueryFunction(soid, 10)
    performSuspending(database, false, true, _functionReference)
  }

  /**
   * Removal runs writable inside one transaction, covering every row the task matches.
   */
  override suspend fun removeVisitors(browseStatus: Int, soid: Long) {
    val _functionReference = LiveVisitorQueryFunction(browseStatus, soid)
    performSuspending(database, false, true, _functionReference)
  }

  /**
   * Flow count that keeps updating; the suspend getVisitorsCount(soid) overload instead returns a
   * single List<Long> once.
   */
  override fun getVisitorsCount(soid: Long, browseStatus: Int): Flow<Long> {
    val _tablesAndViews = arrayOf("live_visitors")
    val _functionReference = LiveVisitorQueryFunction(browseStatus, 2, soid)
    return createFlow(database, false, _tablesAndViews, _functionReference)
  }

  /**
   * One-shot read; later table changes are not reflected in the returned list.
   */
  override suspend fun getLiveVisitorsUvid(soid: Long): List<String> {
    val _functionReference = DatabaseQueryFunction(soid, 11)
    return performSuspending(database, true, false, _functionReference)
  }

  override suspend fun getVisitorsCount(soid: Long): List<Long> {
    val _functionReference = DatabaseQueryFunction(soid, 12)
    return performSuspending(database, true, false, _functionReference)
  }

  /**
   * Adds chatAssociated to the search filters; all four arguments are fixed when the Flow is
   * built.
   */
  override fun getLiveVisitors(
    soid: Long,
    browseStatus: Int,
    chatAssociated: Long,
    searchKey: String,
  ): Flow<List<LiveVisitorEntity>> {
    val _tablesAndViews = arrayOf("live_visitors")
    val _functionReference = ConversationDbTask(soid, browseStatus, chatAssociated, searchKey)
    return createFlow(database, false, _tablesAndViews, _functionReference)
  }

  /**
   * Count Flow over the same three filters, re-run whenever live_visitors is invalidated.
   */
  override fun getVisitorsCount(
    soid: Long,
    browseStatus: Int,
    chatAssociated: Long,
  ): Flow<Long> {
    val _tablesAndViews = arrayOf("live_visitors")
    val _functionReference = ConversationQueryTask(soid, browseStatus, chatAssociated)
    return createFlow(database, false, _tablesAndViews, _functionReference)
  }

  override suspend fun updateVisitor(
    siqchat: Long?,
    department: String,
    lastChattedDepartmentId: Long,
    liveChatId: String,
  ) {
    // siqchat may be null and is passed to the task as it is.
    val _functionReference = VisitorUpdateAction(siqchat, department, lastChattedDepartmentId,
        liveChatId, 1)
    performSuspending(database, false, true, _functionReference)
  }

  override suspend fun updateVisitor(
    value: String,
    soid: Long,
    uvid: String,
  ) {
    // The task receives value, soid and uvid in parameter order, inside a writable transaction.
    val _functionReference = SqlQueryFunction(value, soid, uvid, 0)
    performSuspending(database, false, true, _functionReference)
  }

  override suspend fun updateVisitorLastMessageInfo(
    message: String,
    rid: String,
    time: Long,
  ) {
    // time is passed between message and rid, so the task's argument order differs from this
    // method's.
    val _functionReference = SqlQueryFunction(message, time, rid, 1)
    performSuspending(database, false, true, _functionReference)
  }

  override suspend fun updateVisitorPriority(
    currentPriority: Int,
    soid: Long,
    uvid: String,
  ) {
    // Builds the same LiveVisitorQuery as updateVisitor(soid, uvid, currentPriority); the two
    // calls differ only in the trailing integer.
    val _functionReference = LiveVisitorQuery(soid, uvid, currentPriority, 2)
    performSuspending(database, false, true, _functionReference)
  }

  override suspend fun updateVisitorPriority(
    browseStatus: Int,
    previousPriority: Int,
    soid: Long,
    uvid: String,
  ) {
    // Both priorities go to one task, so the update runs as a single transactional write.
    val _functionReference = LiveVisitorPriorityUpdate(soid, uvid, browseStatus, previousPriority)
    performSuspending(database, false, true, _functionReference)
  }

  override suspend fun updateVisitor(
    circleId: String,
    lastVisitedTime: Long,
    uvid: String,
    lastChattedCircleId: Long?,
    lastChatEndedTime: Long?,
    lastChatId: Int?,
    eventArray: Int?,
    contactId: String,
    soid: Long,
    departmentId: String,
  ) {
    // The nullable fields are forwarded unchanged; any null handling happens inside the task.
    val _functionReference = LiveVisitorUpdate(circleId, lastVisitedTime, uvid,
        lastChattedCircleId, lastChatEndedTime, lastChatId, eventArray, contactId, soid,
        departmentId)
    performSuspending(database, false, true, _functionReference)
  }

  override suspend fun updateVisitor(
    soid: Long,
    uvid: String,
    currentPriority: Int,
  ) {
    val _functionReference = LiveVisitorQuery(soid, uvid, currentPriority, 0)
    performSuspending(database, false, true, _functionReference)
  }

  internal companion object {

  }
}
