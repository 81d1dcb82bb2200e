/*
 * Implements the visitor-details DAO on Room's connection-based coroutine API. Writes and one-shot
 * reads run inside performSuspending. getVisitorByUuid and getPushDraft return Flows from
 * createFlow that run their query again whenever vh_visitor_details changes. Each query prepares a
 * statement, binds arguments starting at index 1, steps it and closes it in finally, even when a
 * read throws. Reads step only once, so when several rows share a uuid, only the first one the
 * query yields is returned. The insert and delete adapters are built once in init and reused by
 * every call.
 */
package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorDetailsDao
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.PushDraftEntity
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorDetailsEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the vh_visitor_details table, where every lookup and update matches on uuid and
 * delete on the primary key id.
 */
public class VisitorDetailsDaoImpl(
  database: RoomDatabase,
) : VisitorDetailsDao {
  /**
   * This is the database that every statement, transaction and Flow in this class runs against. It
   * is assigned once in init.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insert, which returns the Long that insertAndReturnId yields.
   */
  private val __insertAdapterOfVisitorDetailsEntity: MultiEntityInsertionAdapter

  private val __deleteAdapterOfVisitorDetailsEntity: EntityDeleteOrUpdateAdapter<VisitorDetailsEntity>

  init {
    this.__db = database
    this.__insertAdapterOfVisitorDetailsEntity = MultiEntityInsertionAdapter(14)
    this.__deleteAdapterOfVisitorDetailsEntity = object : EntityDeleteOrUpdateAdapter<VisitorDetailsEntity>() {
      // Deletes by the primary key id alone, so the entity's other fields do not have to match the
      // stored row.
      protected override fun createQuery(): String = "DELETE FROM `vh_visitor_details` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: VisitorDetailsEntity) {
        // Only the id is bound, into the single placeholder at index 1.
        statement.bindLong(1, entity.id)
      }
    }
  }

  /**
   * The flags make this a write (not read-only) that runs inside a transaction. The result is the
   * Long from the insert adapter.
   */
  public override suspend fun insert(entity: VisitorDetailsEntity): Long {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfVisitorDetailsEntity.insertAndReturnId(_connection, entity)
    }
  }

  /**
   * Deletes the row whose id equals entity.id inside a write transaction. When no row has that id,
   * the DELETE affects nothing.
   */
  public override suspend fun delete(entity: VisitorDetailsEntity) {
    performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfVisitorDetailsEntity.handle(_connection, entity)
    }
  }

  public override fun getVisitorByUuid(uuid: String): Flow<VisitorDetailsEntity?> {
    // The uuid is bound as a parameter rather than spliced into the SQL, so quotes inside it need
    // no escaping.
    val _sql: String = "SELECT * from vh_visitor_details where uuid = ?"
    // The false flag means the query runs outside a transaction. The table list makes any write to
    // vh_visitor_details trigger a fresh query and emission, and null is emitted when no row
    // matches.
    return createFlow(__db, false, arrayOf("vh_visitor_details"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        // Column indexes are looked up by name on each run, so the column order of SELECT * does
        // not matter. A missing column throws here instead of silently reading the wrong data.
        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSoid = getColumnIndexOrThrow(_stmt, "soid")
        val _columnIndexOfUuid = getColumnIndexOrThrow(_stmt, "uuid")
        val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfEmail = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfPhone = getColumnIndexOrThrow(_stmt, "phone")
        val _columnIndexOfLocation = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfOpportunity = getColumnIndexOrThrow(_stmt, "opportunity")
        val _columnIndexOfLeadScore = getColumnIndexOrThrow(_stmt, "lead_score")
        val _columnIndexOfVisitorType = getColumnIndexOrThrow(_stmt, "visitor_type")
        val _columnIndexOfFirstVisitTime = getColumnIndexOrThrow(_stmt, "first_visit_time")
        val _columnIndexOfFirstVisitSource = getColumnIndexOrThrow(_stmt, "first_visit_source")
        val _columnIndexOfLastContacted = getColumnIndexOrThrow(_stmt, "last_contacted")
        val _columnIndexOfTotalVisits = getColumnIndexOrThrow(_stmt, "total_visits")
        val _columnIndexOfLastVisitedTime = getColumnIndexOrThrow(_stmt, "last_visited_time")
        val _columnIndexOfCampaignInfoJson = getColumnIndexOrThrow(_stmt, "campaign_info")
        val _columnIndexOfClearbit = getColumnIndexOrThrow(_stmt, "clearbit")
        val _columnIndexOfCrmPotentialJson = getColumnIndexOrThrow(_stmt, "crm_potential")
        val _columnIndexOfCrmInfoJson = getColumnIndexOrThrow(_stmt, "crm_info")
        val _columnIndexOfFrequencyJson = getColumnIndexOrThrow(_stmt, "frequency")
        val _columnIndexOfWeekVisitsJson = getColumnIndexOrThrow(_stmt, "week_visits")
        val _columnIndexOfVisitorSourceJson = getColumnIndexOrThrow(_stmt, "visitor_source")
        val _columnIndexOfEmailDraft = getColumnIndexOrThrow(_stmt, "email_draft")
        val _columnIndexOfIsNotificationEnabled = getColumnIndexOrThrow(_stmt, "is_notification_enabled")
        val _columnIndexOfPushNotificationDraft = getColumnIndexOrThrow(_stmt, "push_notification_draft")
        val _columnIndexOfVDId = getColumnIndexOrThrow(_stmt, "vdid")
        val _columnIndexOfTopPages = getColumnIndexOrThrow(_stmt, "top_pages")
        val _result: VisitorDetailsEntity?
        if (_stmt.step()) {
            val _tmpId: Long
            // id, soid and uuid are read without a NULL check, unlike every later column, so the
            // entity receives them as non-null values.
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpSoid: Long
            _tmpSoid = _stmt.getLong(_columnIndexOfSoid)
            val _tmpUuid: String
            _tmpUuid = _stmt.getText(_columnIndexOfUuid)
            val _tmpName: String?
            if (_stmt.isNull(_columnIndexOfName)) {
                _tmpName = null
            } else {
                _tmpName = _stmt.getText(_columnIndexOfName)
            }
            val _tmpEmail: String?
            if (_stmt.isNull(_columnIndexOfEmail)) {
                _tmpEmail = null
            } else {
                _tmpEmail = _stmt.getText(_columnIndexOfEmail)
            }
            val _tmpPhone: String?
            if (_stmt.isNull(_columnIndexOfPhone)) {
                _tmpPhone = null
            } else {
                _tmpPhone = _stmt.getText(_columnIndexOfPhone)
            }
            val _tmpLocation: String?
            if (_stmt.isNull(_columnIndexOfLocation)) {
                _tmpLocation = null
            } else {
                _tmpLocation = _stmt.getText(_columnIndexOfLocation)
            }
            val _tmpOpportunity: String?
            if (_stmt.isNull(_columnIndexOfOpportunity)) {
                _tmpOpportunity = null
            } else {
                _tmpOpportunity = _stmt.getText(_columnIndexOfOpportunity)
            }
            val _tmpLeadScore: String?
            if (_stmt.isNull(_columnIndexOfLeadScore)) {
                _tmpLeadScore = null
            } else {
                _tmpLeadScore = _stmt.getText(_columnIndexOfLeadScore)
            }
            val _tmpVisitorType: String?
            if (_stmt.isNull(_columnIndexOfVisitorType)) {
                _tmpVisitorType = null
            } else {
                _tmpVisitorType = _stmt.getText(_columnIndexOfVisitorType)
            }
            val _tmpFirstVisitTime: Long?
            if (_stmt.isNull(_columnIndexOfFirstVisitTime)) {
                _tmpFirstVisitTime = null
            } else {
                _tmpFirstVisitTime = _stmt.getLong(_columnIndexOfFirstVisitTime)
            }
            val _tmpFirstVisitSource: Int?
            if (_stmt.isNull(_columnIndexOfFirstVisitSource)) {
                _tmpFirstVisitSource = null
            } else {
                // The value is read as a Long and narrowed with toInt(). A stored value outside
                // the Int range keeps only its low 32 bits.
                _tmpFirstVisitSource = _stmt.getLong(_columnIndexOfFirstVisitSource).toInt()
            }
            val _tmpLastContacted: String?
            if (_stmt.isNull(_columnIndexOfLastContacted)) {
                _tmpLastContacted = null
            } else {
                _tmpLastContacted = _stmt.getText(_columnIndexOfLastContacted)
            }
            val _tmpTotalVisits: Long?
            if (_stmt.isNull(_columnIndexOfTotalVisits)) {
                _tmpTotalVisits = null
            } else {
                _tmpTotalVisits = _stmt.getLong(_columnIndexOfTotalVisits)
            }
            val _tmpLastVisitedTime: Long?
            if (_stmt.isNull(_columnIndexOfLastVisitedTime)) {
                _tmpLastVisitedTime = null
            } else {
                _tmpLastVisitedTime = _stmt.getLong(_columnIndexOfLastVisitedTime)
            }
            val _tmpCampaignInfoJson: String?
            if (_stmt.isNull(_columnIndexOfCampaignInfoJson)) {
                _tmpCampaignInfoJson = null
            } else {
                _tmpCampaignInfoJson = _stmt.getText(_columnIndexOfCampaignInfoJson)
            }
            val _tmpClearbit: String?
            if (_stmt.isNull(_columnIndexOfClearbit)) {
                _tmpClearbit = null
            } else {
                _tmpClearbit = _stmt.getText(_columnIndexOfClearbit)
            }
            val _tmpCrmPotentialJson: String?
            if (_stmt.isNull(_columnIndexOfCrmPotentialJson)) {
                _tmpCrmPotentialJson = null
            } else {
                _tmpCrmPotentialJson = _stmt.getText(_columnIndexOfCrmPotentialJson)
            }
            val _tmpCrmInfoJson: String?
            if (_stmt.isNull(_columnIndexOfCrmInfoJson)) {
                _tmpCrmInfoJson = null
            } else {
                _tmpCrmInfoJson = _stmt.getText(_columnIndexOfCrmInfoJson)
            }
            val _tmpFrequencyJson: String?
            if (_stmt.isNull(_columnIndexOfFrequencyJson)) {
                _tmpFrequencyJson = null
            } else {
                _tmpFrequencyJson = _stmt.getText(_columnIndexOfFrequencyJson)
            }
            val _tmpWeekVisitsJson: String?
            if (_stmt.isNull(_columnIndexOfWeekVisitsJson)) {
                _tmpWeekVisitsJson = null
            } else {
                _tmpWeekVisitsJson = _stmt.getText(_columnIndexOfWeekVisitsJson)
            }
            val _tmpVisitorSourceJson: String?
            if (_stmt.isNull(_columnIndexOfVisitorSourceJson)) {
                _tmpVisitorSourceJson = null
            } else {
                _tmpVisitorSourceJson = _stmt.getText(_columnIndexOfVisitorSourceJson)
            }
            val _tmpEmailDraft: String?
            if (_stmt.isNull(_columnIndexOfEmailDraft)) {
                _tmpEmailDraft = null
            } else {
                _tmpEmailDraft = _stmt.getText(_columnIndexOfEmailDraft)
            }
            val _tmp: Int?
            if (_stmt.isNull(_columnIndexOfIsNotificationEnabled)) {
                _tmp = null
            } else {
                _tmp = _stmt.getLong(_columnIndexOfIsNotificationEnabled).toInt()
            }
            val _tmpIsNotificationEnabled: Boolean?
            _tmpIsNotificationEnabled = _tmp?.let { it != 0 }
            val _tmpPushNotificationDraft: String?
            if (_stmt.isNull(_columnIndexOfPushNotificationDraft)) {
                _tmpPushNotificationDraft = null
            } else {
                _tmpPushNotificationDraft = _stmt.getText(_columnIndexOfPushNotificationDraft)
            }
            val _tmpVDId: Long?
            if (_stmt.isNull(_columnIndexOfVDId)) {
                _tmpVDId = null
            } else {
                _tmpVDId = _stmt.getLong(_columnIndexOfVDId)
            }
            val _tmpTopPages: String?
            if (_stmt.isNull(_columnIndexOfTopPages)) {
                _tmpTopPages = null
            } else {
                _tmpTopPages = _stmt.getText(_columnIndexOfTopPages)
            }
            // The arguments are positional and must follow the constructor order of
            // VisitorDetailsEntity. Swapping two String columns would still compile but would put
            // data in the wrong fields.
            _result = VisitorDetailsEntity(_tmpId,_tmpSoid,_tmpUuid,_tmpName,_tmpEmail,_tmpPhone,_tmpLocation,_tmpOpportunity,_tmpLeadScore,_tmpVisitorType,_tmpFirstVisitTime,_tmpFirstVisitSource,_tmpLastContacted,_tmpTotalVisits,_tmpLastVisitedTime,_tmpCampaignInfoJson,_tmpClearbit,_tmpCrmPotentialJson,_tmpCrmInfoJson,_tmpFrequencyJson,_tmpWeekVisitsJson,_tmpVisitorSourceJson,_tmpEmailDraft,_tmpIsNotificationEnabled,_tmpPushNotificationDraft,_tmpVDId,_tmpTopPages)
        } else {
            _result = null
        }
        return@createFlow _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or a read throws.
        _stmt.close()
      }
    })
  }

  /**
   * A one-shot read in a read-only, non-transactional block. It returns null both when no row has
   * this uuid and when email_draft is NULL, so callers cannot tell the two cases apart.
   */
  public override suspend fun getEmailDraft(uuid: String): String? {
    val _sql: String = "SELECT email_draft from vh_visitor_details where uuid = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        val _result: String?
        if (_stmt.step()) {
          // Index 0 refers to email_draft, the only column selected.
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getText(0)
          }
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getPushDraft(uuid: String): Flow<PushDraftEntity?> {
    val _sql: String = "SELECT push_notification_draft, vdid from vh_visitor_details where uuid = ?"
    // Emits the current push_notification_draft and re-emits after any change to the table. As with the email
    // draft, null covers both a missing row and a NULL value.
    return createFlow(__db, false, arrayOf("vh_visitor_details"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        val _result: PushDraftEntity?
        if (_stmt.step()) {
          // Column 0 is the draft and column 1 is vdid, and each becomes null when it is NULL. A
          // matching row with both values NULL still yields a non-null PushDraftEntity.
          _result = PushDraftEntity(if (_stmt.isNull(0)) null else _stmt.getText(0),
              if (_stmt.isNull(1)) null else _stmt.getLong(1))
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * The email argument is bound to the uuid placeholder, so it picks the row by uuid and not by
   * the email column. When no row matches, nothing changes.
   */
  public override suspend fun updateEmailDraft(
    email: String,
    draft: String,
  ) {
    val _sql: String = "UPDATE vh_visitor_details SET email_draft = ? WHERE uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholders are bound in SQL order: the new value at index 1 for SET, and the row key
        // at index 2 for WHERE.
        _stmt.bindText(_argIndex, draft)
        _argIndex = 2
        _stmt.bindText(_argIndex, email)
        // An UPDATE returns no rows, so step() runs once only to execute it, and its result is
        // ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes push_notification_draft for the row with this uuid inside a write transaction. Because
   * getPushDraft's Flow watches this table, it runs its query again after this write.
   */
  public override suspend fun updatePushDraft(
    uuid: String,
    draft: String,
  ) {
    val _sql: String = "UPDATE vh_visitor_details SET push_notification_draft = ? WHERE uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, draft)
        _argIndex = 2
        _stmt.bindText(_argIndex, uuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Stores timestamp in last_contacted exactly as the given text for the row with this uuid. The
   * value is not parsed or checked.
   */
  public override suspend fun updateLastContacted(
    uuid: String,
    timestamp: String,
  ) {
    val _sql: String = "UPDATE vh_visitor_details SET last_contacted = ? WHERE uuid = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, timestamp)
        _argIndex = 2
        _stmt.bindText(_argIndex, uuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A DELETE with no WHERE clause removes every row in one transaction. Open Flows from
   * getVisitorByUuid and getPushDraft then run their queries again and emit null.
   */
  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM vh_visitor_details"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because this DAO declares no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
