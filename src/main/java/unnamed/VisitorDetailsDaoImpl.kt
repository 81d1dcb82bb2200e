package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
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
 * Room DAO for the vh_visitor_details table, where every lookup, update and delete matches on
 * visitor_id_email.
 */
public class VisitorDetailsDaoImpl(
  database: RoomDatabase,
) : VisitorDetailsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfVisitorDetailsEntity: EntityInsertAdapter<VisitorDetailsEntity>

  private val __deleteAdapterOfVisitorDetailsEntity: EntityDeleteOrUpdateAdapter<VisitorDetailsEntity>

  init {
    this.__db = database
    this.__insertAdapterOfVisitorDetailsEntity = object : EntityInsertAdapter<VisitorDetailsEntity>() {
      // INSERT OR REPLACE makes insert an upsert: a row that conflicts on a key is replaced rather
      // than rejected. Column order here fixes the bind positions 1 to 14.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `vh_visitor_details` (`visitor_id_email`,`visitor_id`,`iphone_token`,`android_token`,`on_scrn`,`org_id`,`email_draft`,`push_draft`,`chat_id_lastvisit`,`chat_id_lastmsg`,`msg_count`,`lang_code`,`last_contacted_at`,`old_lastmsg_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: VisitorDetailsEntity) {
        // Only visitor_id and old_lastmsg_id may be NULL, so only they get bindNull. Every other
        // field is bound as given.
        statement.bindText(1, entity.visitorIdEmail)
        if (entity.visitorId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.visitorId)
        }
        statement.bindText(3, entity.iphoneToken)
        statement.bindText(4, entity.androidToken)
        // The boolean is stored as 1 or 0. On read, any nonzero value becomes true.
        statement.bindLong(5, if (entity.onScreen) 1L else 0L)
        statement.bindText(6, entity.orgId)
        statement.bindText(7, entity.emailDraft)
        statement.bindText(8, entity.pushDraft)
        statement.bindLong(9, entity.chatIdLastVisit)
        statement.bindLong(10, entity.chatIdLastMsg)
        // msgCount is widened to Long here and narrowed back with toInt on read, which truncates
        // stored values outside the Int range.
        statement.bindLong(11, entity.msgCount.toLong())
        statement.bindText(12, entity.langCode)
        statement.bindText(13, entity.lastContactedAt)
        if (entity.oldLastMsgId == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, entity.oldLastMsgId)
        }
      }
    }
    this.__deleteAdapterOfVisitorDetailsEntity = object : EntityDeleteOrUpdateAdapter<VisitorDetailsEntity>() {
      // Deletes by visitor_id_email alone, so the entity's other fields do not have to match the
      // stored row.
      protected override fun createQuery(): String = "DELETE FROM `vh_visitor_details` WHERE `visitor_id_email` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: VisitorDetailsEntity) {
        statement.bindText(1, entity.visitorIdEmail)
      }
    }
  }

  /**
   * Returns the row id reported by insertAndReturnId, running on a writable connection inside a
   * transaction.
   */
  public override suspend fun insert(entity: VisitorDetailsEntity): Long {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfVisitorDetailsEntity.insertAndReturnId(_connection, entity)
    }
  }

  public override suspend fun delete(entity: VisitorDetailsEntity) {
    return performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfVisitorDetailsEntity.handle(_connection, entity)
    }
  }

  public override fun getVisitorByUuid(uuid: String): Flow<VisitorDetailsEntity?> {
    val _sql: String = "SELECT * FROM vh_visitor_details WHERE visitor_id_email = ?"
    // The flow watches the whole table. Any write to vh_visitor_details re-runs this query, even
    // one for another visitor, and it emits null while no row matches.
    return createFlow(__db, false, arrayOf("vh_visitor_details"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        // Indices are looked up by name because the query uses SELECT *. A missing column throws
        // instead of reading the wrong one.
        val _columnIndexOfVisitorIdEmail: Int = getColumnIndexOrThrow(_stmt, "visitor_id_email")
        val _columnIndexOfVisitorId: Int = getColumnIndexOrThrow(_stmt, "visitor_id")
        val _columnIndexOfIphoneToken: Int = getColumnIndexOrThrow(_stmt, "iphone_token")
        val _columnIndexOfAndroidToken: Int = getColumnIndexOrThrow(_stmt, "android_token")
        val _columnIndexOfOnScreen: Int = getColumnIndexOrThrow(_stmt, "on_scrn")
        val _columnIndexOfOrgId: Int = getColumnIndexOrThrow(_stmt, "org_id")
        val _columnIndexOfEmailDraft: Int = getColumnIndexOrThrow(_stmt, "email_draft")
        val _columnIndexOfPushDraft: Int = getColumnIndexOrThrow(_stmt, "push_draft")
        val _columnIndexOfChatIdLastVisit: Int = getColumnIndexOrThrow(_stmt, "chat_id_lastvisit")
        val _columnIndexOfChatIdLastMsg: Int = getColumnIndexOrThrow(_stmt, "chat_id_lastmsg")
        val _columnIndexOfMsgCount: Int = getColumnIndexOrThrow(_stmt, "msg_count")
        val _columnIndexOfLangCode: Int = getColumnIndexOrThrow(_stmt, "lang_code")
        val _columnIndexOfLastContactedAt: Int = getColumnIndexOrThrow(_stmt, "last_contacted_at")
        val _columnIndexOfOldLastMsgId: Int = getColumnIndexOrThrow(_stmt, "old_lastmsg_id")
        val _result: VisitorDetailsEntity?
        if (_stmt.step()) {
          val _tmpVisitorIdEmail: String
          _tmpVisitorIdEmail = _stmt.getText(_columnIndexOfVisitorIdEmail)
          val _tmpVisitorId: String?
          if (_stmt.isNull(_columnIndexOfVisitorId)) {
            _tmpVisitorId = null
          } else {
            _tmpVisitorId = _stmt.getText(_columnIndexOfVisitorId)
          }
          val _tmpIphoneToken: String
          _tmpIphoneToken = _stmt.getText(_columnIndexOfIphoneToken)
          val _tmpAndroidToken: String
          _tmpAndroidToken = _stmt.getText(_columnIndexOfAndroidToken)
          val _tmpOnScreen: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfOnScreen).toInt()
          _tmpOnScreen = _tmp != 0
          val _tmpOrgId: String
          _tmpOrgId = _stmt.getText(_columnIndexOfOrgId)
          val _tmpEmailDraft: String
          _tmpEmailDraft = _stmt.getText(_columnIndexOfEmailDraft)
          val _tmpPushDraft: String
          _tmpPushDraft = _stmt.getText(_columnIndexOfPushDraft)
          val _tmpChatIdLastVisit: Long
          _tmpChatIdLastVisit = _stmt.getLong(_columnIndexOfChatIdLastVisit)
          val _tmpChatIdLastMsg: Long
          _tmpChatIdLastMsg = _stmt.getLong(_columnIndexOfChatIdLastMsg)
          val _tmpMsgCount: Int
          _tmpMsgCount = _stmt.getLong(_columnIndexOfMsgCount).toInt()
          val _tmpLangCode: String
          _tmpLangCode = _stmt.getText(_columnIndexOfLangCode)
          val _tmpLastContactedAt: String
          _tmpLastContactedAt = _stmt.getText(_columnIndexOfLastContactedAt)
          val _tmpOldLastMsgId: Long?
          if (_stmt.isNull(_columnIndexOfOldLastMsgId)) {
            _tmpOldLastMsgId = null
          } else {
            _tmpOldLastMsgId = _stmt.getLong(_columnIndexOfOldLastMsgId)
          }
          _result = VisitorDetailsEntity(_tmpVisitorIdEmail,_tmpVisitorId,_tmpIphoneToken,_tmpAndroidToken,_tmpOnScreen,_tmpOrgId,_tmpEmailDraft,_tmpPushDraft,_tmpChatIdLastVisit,_tmpChatIdLastMsg,_tmpMsgCount,_tmpLangCode,_tmpLastContactedAt,_tmpOldLastMsgId)
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    })
  }

  public override suspend fun getEmailDraft(uuid: String): String? {
    val _sql: String = "SELECT email_draft FROM vh_visitor_details WHERE visitor_id_email = ?"
    // A read-only query with no transaction, since nothing is written.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        val _result: String?
        if (_stmt.step()) {
          // Null here means either no row for uuid or a NULL email_draft, and callers cannot tell
          // which.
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
    val _sql: String = "SELECT push_draft FROM vh_visitor_details WHERE visitor_id_email = ?"
    // Emits the current push_draft and re-emits after any change to the table. As with the email
    // draft, null covers both a missing row and a NULL value.
    return createFlow(__db, false, arrayOf("vh_visitor_details"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uuid)
        val _result: PushDraftEntity?
        if (_stmt.step()) {
          // The query selects only push_draft, so the projection's vdid stays null.
          _result = PushDraftEntity(if (_stmt.isNull(0)) null else _stmt.getText(0), null)
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    })
  }

  public override suspend fun updateEmailDraft(
    email: String,
    draft: String,
  ) {
    val _sql: String = "UPDATE vh_visitor_details SET email_draft = ? WHERE visitor_id_email = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The draft goes to placeholder 1 (SET) and the key to placeholder 2 (WHERE). If no row
        // has that key, nothing changes and no error is raised.
        _stmt.bindText(_argIndex, draft)
        _argIndex = 2
        _stmt.bindText(_argIndex, email)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updatePushDraft(
    uuid: String,
    draft: String,
  ) {
    val _sql: String = "UPDATE vh_visitor_details SET push_draft = ? WHERE visitor_id_email = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The bind order matches the SQL text: value first, key second.
        _stmt.bindText(_argIndex, draft)
        _argIndex = 2
        _stmt.bindText(_argIndex, uuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateLastContacted(
    uuid: String,
    timestamp: String,
  ) {
    val _sql: String = "UPDATE vh_visitor_details SET last_contacted_at = ? WHERE visitor_id_email = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The timestamp is stored as text exactly as passed. Nothing here checks its format.
        _stmt.bindText(_argIndex, timestamp)
        _argIndex = 2
        _stmt.bindText(_argIndex, uuid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    // Clears every row. Open flows on this table re-run and then emit null.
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
     * No type converters are needed because every column binds as text or a long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
