package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteStatement

/**
 * Column lookups of the generated queries and the state holders of the view models, for callers
 * that reach these library functions through one object.
 */
object AppUtils2 {
    @JvmStatic
    fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(stmt, name)

    /**
     * -1 when the statement has no such column.
     */
    @JvmStatic
    fun columnIndexOf(stmt: SQLiteStatement, name: String): Int = getColumnIndex(stmt, name)

    @JvmStatic
    fun <T> createStateHolder(value: T): MutableState<T> = mutableStateOf(value)
}

/** The generated queries read text columns as getString; the statement names it getText. */
fun SQLiteStatement.getString(index: Int): String = getText(index)
