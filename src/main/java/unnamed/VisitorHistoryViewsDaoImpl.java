package unnamed;

import kotlinx.coroutines.flow.Flow;

import androidx.room.RoomDatabase;
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorHistoryViewsDao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * DAO for the vh_views table. Suspending writes return COROUTINE_SUSPENDED while suspended and
 * Unit once done, dropping the statement result.
 */
public final class VisitorHistoryViewsDaoImpl implements VisitorHistoryViewsDao
{
    public final RoomDatabase database;
    public final MultiEntityInsertionAdapter cache;
    public static final RequiredConvertersHolder4 Companion;
    
    public VisitorHistoryViewsDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.cache = new MultiEntityInsertionAdapter(15);
    }
    
    @Override
    public Object setSelected(final long id, final long selectedId, final Continuation continuation) {
        // Writes pass the flag pair (false, true). The read in getSelectedViewId passes (true,
        // false).
        final Object result = CollectionUtils.performSuspending(this.database, false, true, new LongPairStatement(id, selectedId, 25), continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
    }
    
    @Override
    public Object clearSelection(final long id, final Continuation continuation) {
        final Object result = CollectionUtils.performSuspending(this.database, false, true, new ViewIdStatement(id, 21), continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
    }
    
    @Override
    public Object getSelectedViewId(final long id, final Continuation continuation) {
        // The raw result is returned instead of Unit, so the caller receives the selected view id.
        return CollectionUtils.performSuspending(this.database, true, false, new ViewIdStatement(id, 20), continuation);
    }
    
    @Override
    public Flow getView(final long id) {
        // The flow is registered against the vh_views table name only.
        return KeyEventUtils.createFlow(this.database, false, new String[] { "vh_views" }, new ViewIdStatement(id, 19));
    }
    
    @Override
    public Flow getAllViews(final long id) {
        return KeyEventUtils.createFlow(this.database, false, new String[] { "vh_views" }, new ViewIdStatement(id, 18));
    }
    
    @Override
    public Object insertAll(final List list, final Continuation continuation) {
        final Object result = CollectionUtils.performSuspending(this.database, false, true, new SwitchLambda4(28, this, list), continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
    }
    
    @Override
    public Object updateSelectedViewId(final long id, final long selectedId, final Continuation continuation) {
        // Runs inside a transaction, so its steps are applied together or not at all.
        final Object result = CollectionUtils.runInTransaction(this.database, new VisitorHistoryLoader(this, id, selectedId, null), continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
    }
    
    @Override
    public Object insertViews(final List list, final Continuation continuation) {
        // Runs inside a transaction like updateSelectedViewId, unlike insertAll, which uses a
        // single suspending statement.
        final Object result = CollectionUtils.runInTransaction(this.database, new VisitorHistoryListSaveLambda(this, list, null), continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
    }
    
    @Override
    public Object deleteAll(final Continuation continuation) {
        final Object result = CollectionUtils.performSuspending(this.database, false, true, new TableStatement(18), continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
    }
    
    static {
        Companion = new RequiredConvertersHolder4(null);
    }
}
