/*
 * Runs one write on a DatabaseHolder's shared prepared statements as a Callable. The constructor
 * records the holder, two strings and a value. Then call picks a statement by taskId, binds the
 * arguments, runs the statement inside a transaction and hands the statement back to its
 * SharedSqliteStatement. The four-string constructor takes taskId from its caller, while the
 * Boolean constructor fixes it at 5, which falls into the default branch. Branches 0, 1, 2 and the
 * default return the Integer from getPriority on the bound statement; branches 3 and 4 return
 * Kotlin's Unit.
 */
package unnamed;

import java.util.concurrent.Callable;

import kotlin.Unit;

// Runs one of the holder's shared statements inside a transaction, chosen by taskId.
public final class DatabaseTask implements Callable {
    /**
     * Chooses the branch in call: 0 to 4 each pick a named branch, and every other value,
     * including the 5 set by the Boolean constructor, falls to the default.
     */
    public final int taskId;
    public final DatabaseHolder dao;
    /**
     * Holds a String from the four-string constructor or a Boolean from the other. Branches 0 to 4
     * cast it to String and the default casts it to Boolean, so taskId and the type of value must
     * match.
     */
    public final Object value;
    public final String first;
    public final String second;

    public DatabaseTask(DatabaseHolder deskUserDao, Boolean bool, String str, String str2) {
        this.taskId = 5;
        this.dao = deskUserDao;
        this.value = bool;
        this.first = str;
        this.second = str2;
    }

    public DatabaseTask(DatabaseHolder deskUserDao, String str, String str2, String str3, int taskId) {
        this.taskId = taskId;
        this.dao = deskUserDao;
        this.first = str;
        this.second = str2;
        this.value = str3;
    }

    @Override
    public final Object call() {
        // These stay null and false unless the default branch finds a non-null Boolean.
        Integer num = null;
        boolean booleanValue = false;
        switch (this.taskId) {
            case 0:
                DatabaseHolder deskUserDao = this.dao;
                SharedSqliteStatement sharedSQLiteStatement = deskUserDao.updateStatement;
                LocalDatabase db = deskUserDao.database;
                TimedTask2 acquire = sharedSQLiteStatement.acquire();
                acquire.bindString(1, this.first);
                acquire.bindString(2, this.second);
                // The second string is bound twice, to parameter 2 and to parameter 3.
                acquire.bindString(3, this.second);
                String str = (String) this.value;
                // A null value becomes SQL NULL in parameter 4 instead of going through
                // bindString.
                if (str == null) {
                    acquire.bindNull(4);
                } else {
                    acquire.bindString(4, str);
                }
                // The outer finally returns the statement to its holder even if beginTransaction
                // throws. The inner finally ends the transaction before that release, on success
                // and on failure alike.
                try {
                    db.beginTransaction();
                    try {
                        Integer valueOf = Integer.valueOf(acquire.getPriority());
                        // This line runs only if getPriority returns without throwing, so a failed
                        // run ends the transaction without marking it successful.
                        db.setTransactionSuccessful();
                        return valueOf;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(acquire);
                }
            case 1:
                DatabaseHolder deskUserDao2 = this.dao;
                SharedSqliteStatement sharedSQLiteStatement2 = deskUserDao2.nullableKeyUpdateStatement;
                LocalDatabase db2 = deskUserDao2.database;
                TimedTask2 acquire2 = sharedSQLiteStatement2.acquire();
                String str2 = this.first;
                // In this branch only the first string may be null; a null becomes SQL NULL in
                // parameter 1.
                if (str2 == null) {
                    acquire2.bindNull(1);
                } else {
                    acquire2.bindString(1, str2);
                }
                acquire2.bindString(2, this.second);
                acquire2.bindString(3, (String) this.value);
                try {
                    db2.beginTransaction();
                    try {
                        Integer valueOf2 = Integer.valueOf(acquire2.getPriority());
                        db2.setTransactionSuccessful();
                        return valueOf2;
                    } finally {
                        db2.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement2.release(acquire2);
                }
            case 2:
                DatabaseHolder deskUserDao3 = this.dao;
                SharedSqliteStatement sharedSQLiteStatement3 = deskUserDao3.keyedUpdateStatement;
                LocalDatabase db3 = deskUserDao3.database;
                TimedTask2 acquire3 = sharedSQLiteStatement3.acquire();
                // Branches 2, 3 and 4 bind all three strings in the order first, second, value,
                // with no null check.
                acquire3.bindString(1, this.first);
                acquire3.bindString(2, this.second);
                acquire3.bindString(3, (String) this.value);
                try {
                    db3.beginTransaction();
                    try {
                        Integer valueOf3 = Integer.valueOf(acquire3.getPriority());
                        db3.setTransactionSuccessful();
                        return valueOf3;
                    } finally {
                        db3.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement3.release(acquire3);
                }
            case 3:
                DatabaseHolder deskUserDao4 = this.dao;
                SharedSqliteStatement sharedSQLiteStatement4 = deskUserDao4.keyedExecStatement;
                LocalDatabase db4 = deskUserDao4.database;
                TimedTask2 acquire4 = sharedSQLiteStatement4.acquire();
                acquire4.bindString(1, this.first);
                acquire4.bindString(2, this.second);
                acquire4.bindString(3, (String) this.value);
                try {
                    db4.beginTransaction();
                    try {
                        // The result of getPriority is dropped here and Unit is returned instead.
                        acquire4.getPriority();
                        db4.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        db4.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement4.release(acquire4);
                }
            case 4:
                DatabaseHolder deskUserDao5 = this.dao;
                SharedSqliteStatement sharedSQLiteStatement5 = deskUserDao5.keyedWriteStatement;
                LocalDatabase db5 = deskUserDao5.database;
                TimedTask2 acquire5 = sharedSQLiteStatement5.acquire();
                acquire5.bindString(1, this.first);
                acquire5.bindString(2, this.second);
                acquire5.bindString(3, (String) this.value);
                try {
                    db5.beginTransaction();
                    try {
                        acquire5.getPriority();
                        db5.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        db5.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement5.release(acquire5);
                }
            default:
                DatabaseHolder deskUserDao6 = this.dao;
                SharedSqliteStatement sharedSQLiteStatement6 = deskUserDao6.flagUpdateStatement;
                LocalDatabase db6 = deskUserDao6.database;
                TimedTask2 acquire6 = sharedSQLiteStatement6.acquire();
                // Turns the Boolean into an integer for parameter 1: TRUE binds 1, FALSE binds 0,
                // and null leaves num null, so parameter 1 is bound to NULL.
                Boolean bool = (Boolean) this.value;
                if (bool != null) {
                    booleanValue = bool.booleanValue();
                    num = Integer.valueOf(booleanValue ? 1 : 0);
                }
                if (num == null) {
                    acquire6.bindNull(1);
                } else {
                    acquire6.bindLong(1, num.intValue());
                }
                // Here the two strings fill parameters 2 and 3, because parameter 1 holds the
                // flag.
                acquire6.bindString(2, this.first);
                acquire6.bindString(3, this.second);
                try {
                    db6.beginTransaction();
                    try {
                        Integer valueOf4 = Integer.valueOf(acquire6.getPriority());
                        db6.setTransactionSuccessful();
                        return valueOf4;
                    } finally {
                        db6.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement6.release(acquire6);
                }
        }
    }
}
