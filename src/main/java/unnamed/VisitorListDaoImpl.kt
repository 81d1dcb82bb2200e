package unnamed

import kotlinx.coroutines.flow.Flow as FlowCollector2

import androidx.room.RoomDatabase
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorListDao
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity

class VisitorListDaoImpl(val database: RoomDatabase) : VisitorListDao {
    val visitorCache = MultiEntityInsertionAdapter(16)
    val queryLimiter = VisitorDeleteBinder(3)

    override suspend fun clearAndInsert(list: List<VisitorEntity>) {
        // The clearing and the inserting both go through a single executeInTransaction call, while
        // the other writes each use a separate execute call.
        CollectionUtils.executeInTransaction(this.database, SaveVisitorsSuspendLambda(this@VisitorListDaoImpl, list, null))
    }

    override suspend fun delete(entity: VisitorEntity) {
        // The trailing argument selects the operation: 0 here for delete, 1 in insert.
        CollectionUtils.executeSuspending(this.database, false, true, VisitorConnectionAction(this@VisitorListDaoImpl, entity, 0))
    }

    override fun deleteAll(id: Long) {
        // A non-suspending call, so it does its work on the caller's thread, unlike the suspend
        // writes.
        CollectionUtils.executeBlocking(this.database, false, true, DatabaseQueryFunction(id, 22))
    }

    override fun getAllContactsVisitors(offset: Long, limit: Long, searchKey: String): FlowCollector2<*> {
        // Each flow watches vh_visitors; the trailing number selects the query: 15 for contacts,
        // 17 for leads, 16 for all.
        return KeyEventUtils.createFlow(this.database, false, arrayOf("vh_visitors"), VisitorQueryLambda(offset, limit, searchKey, 15))
    }

    override fun getAllLeadsVisitors(offset: Long, limit: Long, searchKey: String): FlowCollector2<*> {
        return KeyEventUtils.createFlow(this.database, false, arrayOf("vh_visitors"), VisitorQueryLambda(offset, limit, searchKey, 17))
    }

    override fun getAllVisitors(offset: Long, limit: Long, searchKey: String): FlowCollector2<*> {
        return KeyEventUtils.createFlow(this.database, false, arrayOf("vh_visitors"), VisitorQueryLambda(offset, limit, searchKey, 16))
    }

    override fun getVisitorById(id: Long): FlowCollector2<*> {
        return KeyEventUtils.createFlow(this.database, false, arrayOf("vh_visitors"), DatabaseQueryFunction(id, 23))
    }

    override suspend fun insert(entity: VisitorEntity) =
        CollectionUtils.executeSuspending(this.database, false, true, VisitorConnectionAction(this@VisitorListDaoImpl, entity, 1))

    override suspend fun insertAll(list: List<VisitorEntity>) {
        // For lists the codes are reversed: 0 means insert and 1 means delete.
        CollectionUtils.executeSuspending(this.database, false, true, ConnectionActionLambda(this@VisitorListDaoImpl, list, 0))
    }

    override fun deleteAll(conversation_status: Long, id: Long) {
        CollectionUtils.executeBlocking(this.database, false, true, ConversationQuery(conversation_status, id, 26))
    }

    override suspend fun delete(list: List<VisitorEntity>) {
        CollectionUtils.executeSuspending(this.database, false, true, ConnectionActionLambda(this@VisitorListDaoImpl, list, 1))
    }

    companion object
}
