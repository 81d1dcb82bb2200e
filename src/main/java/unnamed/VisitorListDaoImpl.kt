/*
 * Room-backed access to the vh_visitors table. Writes go through performSuspending or
 * performBlocking. Deletes by id use the queryLimiter adapter, and inserts use visitorCache. Reads
 * return Flows from createFlow that query again whenever vh_visitors changes. getVisitorById maps
 * one row to a VisitorEntity by hand. The three list queries and the two-argument deleteAll hand
 * their SQL work to VisitorQueryLambda and ConversationQuery.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorListDao
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity

@Suppress("UNCHECKED_CAST")
class VisitorListDaoImpl(val database: RoomDatabase) : VisitorListDao {
    /**
     * Shared by insert and insertAll.
     */
    val visitorCache = MultiEntityInsertionAdapter(16)
    /**
     * A delete adapter keyed only on id. handle and handleMultiple bind each entity's id to the
     * single placeholder, so the entity's other fields play no part.
     */
    val queryLimiter = object : EntityDeleteOrUpdateAdapter<VisitorEntity>() {
        override fun createQuery(): String = "DELETE FROM `vh_visitors` WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: VisitorEntity) {
            statement.bindLong(1, entity.id)
        }
    }

    /**
     * If the default clearAndInsert throws, the transaction rolls back both the clearing and the
     * inserting.
     */
    override suspend fun clearAndInsert(list: List<VisitorEntity>) {
        // The clearing and the inserting both go through a single transaction, while
        // the other writes each use a separate call.
        performInTransactionSuspending(this.database) { super.clearAndInsert(list) }
    }

    override suspend fun delete(entity: VisitorEntity) {
        // The false and true arguments request a writable connection inside a transaction, and
        // every write in this class passes that same pair. An entity whose id matches no row
        // deletes nothing.
        performSuspending(this.database, false, true) { queryLimiter.handle(it, entity) }
    }

    /**
     * Runs synchronously on the calling thread and deletes every row whose soid equals the
     * argument.
     */
    override fun deleteAll(id: Long) {
        performBlocking(this.database, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM vh_visitors WHERE soid = ?")
            // Closing the statement in finally releases it even if binding or stepping throws.
            try {
                statement.bindLong(1, id)
                statement.step()
            } finally {
                statement.close()
            }
        }
    }

    /**
     * The three list queries differ only in the last VisitorQueryLambda argument: 15 here, 17 for
     * leads and 16 for all. The cast narrows the flow's element type.
     */
    override fun getAllContactsVisitors(soid: Long, viewId: Long, searchKey: String?): Flow<List<VisitorEntity>> {
        return createFlow(this.database, false, arrayOf("vh_visitors"), VisitorQueryLambda(soid, viewId, searchKey, 15)) as Flow<List<VisitorEntity>>
    }

    override fun getAllLeadsVisitors(soid: Long, viewId: Long, searchKey: String?): Flow<List<VisitorEntity>> {
        return createFlow(this.database, false, arrayOf("vh_visitors"), VisitorQueryLambda(soid, viewId, searchKey, 17)) as Flow<List<VisitorEntity>>
    }

    override fun getAllVisitors(soid: Long, viewId: Long, searchKey: String?): Flow<List<VisitorEntity>> {
        return createFlow(this.database, false, arrayOf("vh_visitors"), VisitorQueryLambda(soid, viewId, searchKey, 16)) as Flow<List<VisitorEntity>>
    }

    /**
     * Emits the visitor with this id, or null, and reads again each time vh_visitors changes. Only
     * the first row is ever read.
     */
    override fun getVisitorById(id: Long): Flow<VisitorEntity?> {
        return createFlow(this.database, false, arrayOf("vh_visitors")) { connection ->
            val statement = connection.prepare("SELECT * from vh_visitors where id = ?")
            try {
                statement.bindLong(1, id)
                // Column indices are looked up by name, so a missing column throws instead of
                // reading the wrong position.
                val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
                val _cursorIndexOfSoid = getColumnIndexOrThrow(statement, "soid")
                val _cursorIndexOfUuid = getColumnIndexOrThrow(statement, "uuid")
                val _cursorIndexOfViewId = getColumnIndexOrThrow(statement, "view_id")
                val _cursorIndexOfName = getColumnIndexOrThrow(statement, "name")
                val _cursorIndexOfCcode = getColumnIndexOrThrow(statement, "ccode")
                val _cursorIndexOfEmail = getColumnIndexOrThrow(statement, "email")
                val _cursorIndexOfIp = getColumnIndexOrThrow(statement, "ip")
                val _cursorIndexOfSource = getColumnIndexOrThrow(statement, "source")
                val _cursorIndexOfSourceInfo = getColumnIndexOrThrow(statement, "source_info")
                val _cursorIndexOfTimeSpent = getColumnIndexOrThrow(statement, "time_spent")
                val _cursorIndexOfOrganisation = getColumnIndexOrThrow(statement, "organisation")
                val _cursorIndexOfPotential = getColumnIndexOrThrow(statement, "potential")
                val _cursorIndexOfLastVisited = getColumnIndexOrThrow(statement, "last_visited")
                // No matching id emits null (the DAO declares VisitorEntity?).
                if (statement.step()) {
                    // id, soid, uuid, view_id, source and potential are read without null checks,
                    // while the other columns turn SQL NULL into null. potential is true for any
                    // nonzero value, so 0 gives false and 2 gives true. source is narrowed to Int
                    // with toInt.
                    VisitorEntity(
                        statement.getLong(_cursorIndexOfId),
                        statement.getLong(_cursorIndexOfSoid),
                        statement.getText(_cursorIndexOfUuid),
                        statement.getLong(_cursorIndexOfViewId),
                        if (statement.isNull(_cursorIndexOfName)) null else statement.getText(_cursorIndexOfName),
                        if (statement.isNull(_cursorIndexOfCcode)) null else statement.getText(_cursorIndexOfCcode),
                        if (statement.isNull(_cursorIndexOfEmail)) null else statement.getText(_cursorIndexOfEmail),
                        if (statement.isNull(_cursorIndexOfIp)) null else statement.getText(_cursorIndexOfIp),
                        statement.getLong(_cursorIndexOfSource).toInt(),
                        if (statement.isNull(_cursorIndexOfSourceInfo)) null else statement.getText(_cursorIndexOfSourceInfo),
                        if (statement.isNull(_cursorIndexOfTimeSpent)) null else statement.getLong(_cursorIndexOfTimeSpent),
                        if (statement.isNull(_cursorIndexOfOrganisation)) null else statement.getText(_cursorIndexOfOrganisation),
                        statement.getLong(_cursorIndexOfPotential).toInt() != 0,
                        if (statement.isNull(_cursorIndexOfLastVisited)) null else statement.getLong(_cursorIndexOfLastVisited)
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
    }

    /**
     * Returns the value given by insertAndReturnId, inside a write transaction.
     */
    override suspend fun insert(entity: VisitorEntity): Long =
        performSuspending(this.database, false, true) { visitorCache.insertAndReturnId(it, entity) }

    override suspend fun insertAll(list: List<VisitorEntity>) {
        // The whole list is inserted within one transaction.
        performSuspending(this.database, false, true) { visitorCache.insert(it, list) }
    }

    override fun deleteAll(conversation_status: Long, id: Long) {
        // This overload runs synchronously, and its work is the ConversationQuery built from both
        // arguments and 26.
        performBlocking(this.database, false, true, ConversationQuery(conversation_status, id, 26))
    }

    override suspend fun delete(list: List<VisitorEntity>) {
        // Deletes by id for each entity in the list, all within one transaction.
        performSuspending(this.database, false, true) { queryLimiter.handleMultiple(it, list) }
    }

    companion object
}
