/*
 * Database access for canned replies on a RoomDatabase: clearing and inserting, deleting,
 * inserting and observing. Each write wraps its work in a small callable or function object and
 * hands it to ArrayFill with the continuation, so the caller suspends until the database work
 * ends.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

import androidx.room.RoomDatabase;
import com.zoho.salesiq.data.resources.datasources.local.dao.ResourcesDao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResourcesDaoImpl implements ResourcesDao {

    public static final EmptyConverterRequirements Companion = new EmptyConverterRequirements(null);

    public final RoomDatabase database;

    public final LruCacheHolder cache;

    public ResourcesDaoImpl(RoomDatabase database) {
        this.database = database;
        this.cache = new LruCacheHolder(12);
    }

    @Override
    public final Object clearAndInsertCannedReplies(long id, List list, Continuation continuation) {
        ClearAndInsertCallable objClear = new ClearAndInsertCallable(this, id, list, null);
        // The callable runs inside a single transaction through ArrayFill.runInTransaction.
        Object result = ArrayFill.runInTransaction(this.database, objClear, continuation);
        
        // COROUTINE_SUSPENDED is passed back untouched so the caller suspends; any other result is
        // replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        return Unit.INSTANCE;
    }

    @Override
    public final Object deleteCannedReplies(long id, Continuation continuation) {
        DatabaseQueryFunction objDelete = new DatabaseQueryFunction(id, 16);
        // Unlike the clear-and-insert path, delete and insert go through performSuspending rather
        // than runInTransaction.
        Object result = ArrayFill.performSuspending(this.database, false, true, objDelete, continuation);
        
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    // Flow that re-queries when the canned_replies table changes
    @Override
    public final Flow getAllCannedReplies(long widgetId, long portalId) {
        String[] names = {"canned_replies"};

        ConversationQuery objGet = new ConversationQuery(widgetId, portalId, 24);
        return AnimatedContainer.createFlow(this.database, false, names, objGet);
    }

    @Override
    public final Object insertCannedReplies(List replies, Continuation continuation) {
        SwitchLambda4 objAdded = new SwitchLambda4(14, this, replies);
        Object result = ArrayFill.performSuspending(this.database, false, true, objAdded, continuation);

        // Same rule as the other writes: the suspension marker passes through, and any finished
        // result becomes Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        return Unit.INSTANCE;
    }
}
