/*
 * Runs one prepared update on a background thread and returns an Integer produced by the
 * statement. It takes a statement from the holder's shared pool and binds four values in order:
 * the flag, the key, the limit and the timestamp. It runs the statement inside a transaction and
 * returns the statement's Integer result. The transaction is always ended and the statement always
 * returned to the pool, even on failure.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RowCountCallable implements Callable {
    public final DatabaseHolder database;
    public final boolean enabled;
    public final String key;
    public final int limit;
    public final long timestamp;

    public RowCountCallable(DatabaseHolder databaseHolder, boolean z, String str, int i, long j) {
        this.database = databaseHolder;
        this.enabled = z;
        this.key = str;
        this.limit = i;
        this.timestamp = j;
    }

    @Override
    public final Object call() {
        DatabaseHolder databaseHolder = this.database;
        SharedStatement sharedStatement = databaseHolder.updateStatement;
        LocalDatabase localDatabase = databaseHolder.database;
        TimedTask2 acquire = sharedStatement.acquire();
        // The boolean is bound as 1 for true and 0 for false.
        acquire.bindLong(1, (long) (this.enabled ? 1 : 0));
        acquire.bindString(2, this.key);
        acquire.bindLong(3, this.limit);
        acquire.bindLong(4, this.timestamp);
        try {
            // Begun inside the outer try, so the statement is released even if starting the
            // transaction throws.
            localDatabase.beginTransaction();
            try {
                Integer priority = acquire.getPriority();
                // Reached only when the statement returned; if it throws, the transaction ends
                // without being marked successful.
                localDatabase.setTransactionSuccessful();
                return priority;
            } finally {
                localDatabase.endTransaction();
            }
        } finally {
            // Returns the statement to the shared pool for the next caller.
            sharedStatement.release(acquire);
        }
    }
}
