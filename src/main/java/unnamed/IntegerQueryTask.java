/*
 * Runs one of three update statements of the DatabaseHolder and returns the affected row count as
 * an Integer. kind 0 uses the keyed update, kind 1 the plain update and any other kind the
 * alternate update. Each path acquires its shared statement, binds rowId, key and value, executes
 * inside a Room transaction and then releases the statement.
 */
package unnamed;

import androidx.room.RoomDatabase;
import java.util.concurrent.Callable;

public final class IntegerQueryTask implements Callable {
    public final DatabaseHolder dao;
    public final int kind;
    public final String key;
    public final String value;
    public final int rowId;

    public IntegerQueryTask(DatabaseHolder dao, int rowId, String key, String value, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.rowId = rowId;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                // Kind 0 binds the key into both slots 2 and 3; a null value binds SQL NULL in
                // slot 4.
                SharedSqliteStatement smt = dao.keyedUpdateStatement;
                RoomDatabase room = dao.database;
                TimedTask2 MobileSdkStatement = smt.acquire();
                MobileSdkStatement.bindLong(1, rowId);
                String key = this.key;
                MobileSdkStatement.bindString(2, key);
                MobileSdkStatement.bindString(3, key);
                String love = value;
                if (love == null) {
                    MobileSdkStatement.bindNull(4);
                } else {
                    MobileSdkStatement.bindString(4, love);
                }
                // The inner finally ends the transaction even when the update throws. The outer
                // one then releases the statement so the holder can hand it out again.
                try {
                    room.beginTransaction();
                    try {
                        int asLong = MobileSdkStatement.executeUpdateDelete();
                        // Success is marked only after the update returns, so an exception leaves
                        // it unmarked and endTransaction rolls back.
                        room.setTransactionSuccessful();
                        return Integer.valueOf(asLong);
                    } finally {
                        room.endTransaction();
                    }
                } finally {
                    smt.release(MobileSdkStatement);
                }
            case 1:
                // Kind 1 binds rowId, key and value into slots 1 to 3; only the statement differs
                // from the default branch.
                SharedSqliteStatement smt2 = dao.updateStatement;
                RoomDatabase room2 = dao.database;
                TimedTask2 MobileSdkStatement2 = smt2.acquire();
                MobileSdkStatement2.bindLong(1, rowId);
                MobileSdkStatement2.bindString(2, this.key);
                MobileSdkStatement2.bindString(3, this.value);
                try {
                    room2.beginTransaction();
                    try {
                        int asLong2 = MobileSdkStatement2.executeUpdateDelete();
                        room2.setTransactionSuccessful();
                        return Integer.valueOf(asLong2);
                    } finally {
                        room2.endTransaction();
                    }
                } finally {
                    smt2.release(MobileSdkStatement2);
                }
            default:
                // Any kind other than 0 and 1 lands here, for example kind 5.
                SharedSqliteStatement smt3 = dao.alternateUpdateStatement;
                RoomDatabase room3 = dao.database;
                TimedTask2 MobileSdkStatement3 = smt3.acquire();
                MobileSdkStatement3.bindLong(1, rowId);
                MobileSdkStatement3.bindString(2, this.key);
                MobileSdkStatement3.bindString(3, this.value);
                try {
                    room3.beginTransaction();
                    try {
                        int asLong3 = MobileSdkStatement3.executeUpdateDelete();
                        room3.setTransactionSuccessful();
                        return Integer.valueOf(asLong3);
                    } finally {
                        room3.endTransaction();
                    }
                } finally {
                    smt3.release(MobileSdkStatement3);
                }
        }
    }
}
