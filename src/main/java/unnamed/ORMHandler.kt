package unnamed

import androidx.sqlite.SQLiteStatement

/**
 * Room's statement column lookup (androidx.room.util) under the name the generated DAO code calls.
 */
object ORMHandler {

    @JvmStatic
    fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(statement, name)
}
