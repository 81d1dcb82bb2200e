/*
 * Writes one nullable text value plus a sync timestamp into a single column of every reports row
 * matching soid and type, as a function run on an SQLite connection. The constructor fixes all
 * inputs. invoke chooses the UPDATE text by columnIndex, binds value, syncTime, soid and type in
 * that order, steps once and closes the statement in finally. Branches differ only in the column
 * they set, and the connection is left open for the caller.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * A null value is stored as SQL NULL, and syncTime is written on every call whichever column is
 * chosen. soid and type together form the WHERE filter, so a pair that matches no row changes
 * nothing and raises no error. All properties are read-only, so repeated invoke calls issue the
 * same write.
 */
class ReportColumnUpdater(
    val value: String?,
    val syncTime: Long,
    val soid: Long,
    val type: String,
    val columnIndex: Int
) : (SQLiteConnection) -> Unit {
    // columnIndex picks the report column to update; any other index updates visitors
    override fun invoke(connection: SQLiteConnection) {
        // Only exact matches on 0 through 14 choose a named column, and exactly one branch runs,
        // so a call touches one column plus syncTime; for example, columnIndex 7 prepares the
        // operatorOverview update and 2 prepares liveOverview.
        when (columnIndex) {
            0 -> {
                // The placeholder positions are fixed by this text: 1 is the new column value, 2
                // is syncTime, 3 is soid and 4 is type, and the binds below must keep that order.
                val statement = connection.prepare("UPDATE reports SET liveOperatorAvailability = ?, syncTime = ? WHERE soid = ? AND type = ?")
                // try/finally releases the prepared statement even when a bind or step throws; the
                // exception still propagates to the caller.
                try {
                    // bindText takes a non-null String, so a null value goes through bindNull
                    // instead and clears the column to SQL NULL.
                    if (value == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, value)
                    }
                    // Parameter indices are 1-based, as in SQLite, so syncTime goes to the second
                    // placeholder.
                    statement.bindLong(2, syncTime)
                    statement.bindLong(3, soid)
                    statement.bindText(4, type)
                    // A single step executes the UPDATE; its Boolean result is not read, because
                    // an UPDATE yields no rows to fetch.
                    statement.step()
                } finally {
                    // Closing here finalizes the statement, and the next invoke prepares a new
                    // one.
                    statement.close()
                }
            }
            // columnIndex 1 writes value into visitsByRegion, with the same binding and cleanup
            // steps as case 0.
            1 -> {
                val statement = connection.prepare("UPDATE reports SET visitsByRegion = ?, syncTime = ? WHERE soid = ? AND type = ?")
                try {
                    if (value == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, value)
                    }
                    statement.bindLong(2, syncTime)
                    statement.bindLong(3, soid)
                    statement.bindText(4, type)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            // Case 2 targets liveOverview; for example, a null value with syncTime 1000 sets
            // liveOverview to NULL and syncTime to 1000.
            2 -> {
                val statement = connection.prepare("UPDATE reports SET liveOverview = ?, syncTime = ? WHERE soid = ? AND type = ?")
                try {
                    if (value == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, value)
                    }
                    statement.bindLong(2, syncTime)
                    statement.bindLong(3, soid)
                    statement.bindText(4, type)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            // Case 3 targets visitsBySource and keeps the same four-parameter order as every other
            // branch.
            3 -> {
                val statement = connection.prepare("UPDATE reports SET visitsBySource = ?, syncTime = ? WHERE soid = ? AND type = ?")
                try {
                    if (value == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, value)
                    }
                    statement.bindLong(2, syncTime)
                    statement.bindLong(3, soid)
                    statement.bindText(4, type)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            // Case 4 targets brandOverview; rows under the same soid with a different type stay
            // untouched.
            4 -> {
                val statement = connection.prepare("UPDATE reports SET brandOverview = ?, syncTime = ? WHERE soid = ? AND type = ?")
                try {
                    if (value == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, value)
                    }
                    statement.bindLong(2, syncTime)
                    statement.bindLong(3, soid)
                    statement.bindText(4, type)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            // Case 5 targets chatAbandonment, and only matching rows receive the new syncTime.
            5 -> {
                val statement = connection.prepare("UPDATE reports SET chatAbandonment = ?, syncTime = ? WHERE soid = ? AND type = ?")
                try {
                    if (value == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, value)
                    }
                    statement.bindLong(2, syncTime)
                    statement.bindLong(3, soid)
                    statement.bindText(4, type)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            // Case 6 targets the feedBackRatings column, spelled with a capital B in the SQL text.
            6 -> {
                val statement = connection.prepare("UPDATE reports SET feedBackRatings = ?, syncTime = ? WHERE soid = ? AND type = ?")
                try {
                    if (value == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, value)
                    }
                    statement.bindLong(2, syncTime)
                    statement.bindLong(3, soid)
                    statement.bindText(4, type)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            // Case 7 targets operatorOverview, and the statement is prepared and closed within
            // this branch.
            7 -> {
                val statement = connection.prepare("UPDATE reports SET operatorOverview = ?, syncTime = ? WHERE soid = ? AND type = ?")
                try {
                    if (value == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, value)
                    }
                    statement.bindLong(2, syncTime)
                    statement.bindLong(3, soid)
                    statement.bindText(4, type)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            // Case 8 targets brandCalls.
            8 -> {
                val statement = connection.prepare("UPDATE reports SET brandCalls = ?, syncTime = ? WHERE soid = ? AND type = ?")
                try {
                    if (value == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, value)
                    }
                    statement.bindLong(2, syncTime)
                    statement.bindLong(3, soid)
                    statement.bindText(4, type)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            // Case 9 targets brandChats, the sibling of case 8's brandCalls.
            9 -> {
                val statement = connection.prepare("UPDATE reports SET brandChats = ?, syncTime = ? WHERE soid = ? AND type = ?")
                try {
                    if (value == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, value)
                    }
                    statement.bindLong(2, syncTime)
                    statement.bindLong(3, soid)
                    statement.bindText(4, type)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            // Case 10 targets operatorChat, which is distinct from case 7's operatorOverview.
            10 -> {
                val statement = connection.prepare("UPDATE reports SET operatorChat = ?, syncTime = ? WHERE soid = ? AND type = ?")
                try {
                    if (value == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, value)
                    }
                    statement.bindLong(2, syncTime)
                    statement.bindLong(3, soid)
                    statement.bindText(4, type)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            // Case 11 targets chatWaitingTime.
            11 -> {
                val statement = connection.prepare("UPDATE reports SET chatWaitingTime = ?, syncTime = ? WHERE soid = ? AND type = ?")
                try {
                    if (value == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, value)
                    }
                    statement.bindLong(2, syncTime)
                    statement.bindLong(3, soid)
                    statement.bindText(4, type)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            // Case 12 targets timeReport.
            12 -> {
                val statement = connection.prepare("UPDATE reports SET timeReport = ?, syncTime = ? WHERE soid = ? AND type = ?")
                try {
                    if (value == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, value)
                    }
                    statement.bindLong(2, syncTime)
                    statement.bindLong(3, soid)
                    statement.bindText(4, type)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            // Case 13 targets chatActions.
            13 -> {
                val statement = connection.prepare("UPDATE reports SET chatActions = ?, syncTime = ? WHERE soid = ? AND type = ?")
                try {
                    if (value == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, value)
                    }
                    statement.bindLong(2, syncTime)
                    statement.bindLong(3, soid)
                    statement.bindText(4, type)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            // Case 14 targets visitsByDevices, the highest index with its own column.
            14 -> {
                val statement = connection.prepare("UPDATE reports SET visitsByDevices = ?, syncTime = ? WHERE soid = ? AND type = ?")
                try {
                    if (value == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, value)
                    }
                    statement.bindLong(2, syncTime)
                    statement.bindLong(3, soid)
                    statement.bindText(4, type)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            else -> {
                // Reached for 15, any negative number or anything above 14; for example,
                // columnIndex 20 writes value into visitors with the same bindings.
                val statement = connection.prepare("UPDATE reports SET visitors = ?, syncTime = ? WHERE soid = ? AND type = ?")
                try {
                    if (value == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, value)
                    }
                    statement.bindLong(2, syncTime)
                    statement.bindLong(3, soid)
                    statement.bindText(4, type)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
    }
}
