/*
 * Room data access for the vh_views table, whose rows carry an id, a soid group, a view id, a view
 * name and an is_selected flag. Single statements run through DBUtil.performSuspending with its
 * read-only and in-transaction flags, the two compound operations run the interface's default
 * methods inside performInTransactionSuspending, and the two getters return Flows that re-run
 * their query when vh_views changes. The private helpers run and read share statement binding, row
 * mapping and closing.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorHistoryViewEntity;
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorHistoryViewsDao;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class VisitorHistoryViewsDaoImpl implements VisitorHistoryViewsDao
{
    public final RoomDatabase database;
    /**
     * One insertion adapter, built once, serves every insertAll call.
     */
    public final MultiEntityInsertionAdapter cache;
    
    public VisitorHistoryViewsDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.cache = new MultiEntityInsertionAdapter(15);
    }
    
    @Override
    public Object setSelected(final long id, final long selectedId, final Continuation continuation) {
        // The update itself comes from ConversationQuery with both ids; it runs as a write inside
        // a transaction.
        final Object result = DBUtil.performSuspending(this.database, false, true, new ConversationQuery(id, selectedId, 25), continuation);
        // COROUTINE_SUSPENDED is passed back unchanged so the coroutine resumes later; any
        // completed result becomes Unit.
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
    }
    
    @Override
    public Object clearSelection(final long id, final Continuation continuation) {
        final Object result = DBUtil.performSuspending(this.database, false, true, connection -> {
            run(connection, "UPDATE vh_views SET is_selected = 0 WHERE soid = ?", id);
            return Unit.INSTANCE;
        }, continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
    }
    
    @Override
    public Object getSelectedViewId(final long id, final Continuation continuation) {
        // Runs read-only and without a transaction.
        return DBUtil.performSuspending(this.database, true, false, connection -> {
            final SQLiteStatement statement = connection.prepare("SELECT view_id FROM vh_views WHERE soid = ? AND is_selected = 1");
            try {
                statement.bindLong(1, id);
                // No row, or a NULL view_id, gives null; if several rows are selected, only the
                // first stepped row counts.
                return (statement.step() && !statement.isNull(0)) ? statement.getLong(0) : null;
            } finally {
                statement.close();
            }
        }, continuation);
    }
    
    @Override
    public Flow getView(final long id) {
        return FlowUtil.createFlow(this.database, false, new String[] { "vh_views" }, connection -> {
            final List<VisitorHistoryViewEntity> views = read(connection, "SELECT * FROM vh_views WHERE id = ?", id);
            // Emits null when no row has this id, otherwise the first row read.
            return views.isEmpty() ? null : views.get(0);
        });
    }
    
    @Override
    public Flow getAllViews(final long id) {
        return FlowUtil.createFlow(this.database, false, new String[] { "vh_views" },
                connection -> read(connection, "SELECT * FROM vh_views WHERE soid = ? ORDER BY view_name ASC", id));
    }
    
    @Override
    public Object insertAll(final List list, final Continuation continuation) {
        final Object result = DBUtil.performSuspending(this.database, false, true, connection -> {
            // The whole list goes through the shared adapter inside one transactional block.
            this.cache.insert(connection, (Iterable) list);
            return Unit.INSTANCE;
        }, continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
    }
    
    @Override
    public Object updateSelectedViewId(final long id, final long selectedId, final Continuation continuation) {
        // The interface's default method runs with the transaction's continuation c, so its work
        // happens within one transaction.
        final Object result = DBUtil.performInTransactionSuspending(this.database, c -> VisitorHistoryViewsDao.super.updateSelectedViewId(id, selectedId, c), continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
    }
    
    @Override
    public Object insertViews(final List list, final Continuation continuation) {
        // Same pattern as updateSelectedViewId, delegating to the default insertViews.
        final Object result = DBUtil.performInTransactionSuspending(this.database, c -> VisitorHistoryViewsDao.super.insertViews(list, c), continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
    }
    
    @Override
    public Object deleteAllForSoid(final long soid, final Continuation continuation) {
        final Object result = DBUtil.performSuspending(this.database, false, true, connection -> {
            run(connection, "DELETE FROM vh_views WHERE soid = ?", soid);
            return Unit.INSTANCE;
        }, continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
    }
    
    @Override
    public Object deleteAll(final Continuation continuation) {
        final Object result = DBUtil.performSuspending(this.database, false, true, connection -> {
            final SQLiteStatement statement = connection.prepare("DELETE FROM vh_views");
            try {
                // The step result leaves the block but is replaced by Unit below once the call
                // completes.
                return statement.step();
            } finally {
                statement.close();
            }
        }, continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
    }

    /**
     * Binds the one long to the first placeholder, steps once, and closes the statement even if
     * stepping throws.
     */
    private static void run(final SQLiteConnection connection, final String sql, final long soid) {
        final SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindLong(1, soid);
            statement.step();
        } finally {
            statement.close();
        }
    }

    private static List<VisitorHistoryViewEntity> read(final SQLiteConnection connection, final String sql, final long key) {
        final SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindLong(1, key);
            final List<VisitorHistoryViewEntity> views = new ArrayList<>();
            while (statement.step()) {
                // Columns 0 to 4 are read by position into the entity constructor; any nonzero
                // value in column 4 becomes true.
                views.add(new VisitorHistoryViewEntity(statement.getLong(0), statement.getLong(1), statement.getLong(2), statement.getText(3), statement.getLong(4) != 0));
            }
            // An empty list means no row matched.
            return views;
        } finally {
            statement.close();
        }
    }
}
