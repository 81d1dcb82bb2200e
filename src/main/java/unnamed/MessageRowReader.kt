package unnamed

import androidx.sqlite.SQLiteStatement
import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity

/**
 * Reads the current row of a `SELECT * FROM messages` statement into a MessageEntity, columns looked up
 * by name (MessagesDaoImpl's single-row reads written in this form).
 */
internal fun SQLiteStatement.readMessageRow(): MessageEntity {
    fun col(name: String) = AppUtils2.columnIndexOf(this, name)
    fun text(name: String) = col(name).let { if (isNull(it)) null else getText(it) }
    fun long(name: String) = col(name).let { if (isNull(it)) null else getLong(it) }
    fun flag(name: String) = long(name)?.let { it != 0L }
    return MessageEntity(
        getLong(col("id")).toInt(), getLong(col("soid")), text("chat_id"), long("time"), text("text"),
        text("message"), text("translated_message"), text("type"), long("sequence_id")?.toInt(),
        text("sender_id"), text("sender_name"), text("sender_type"), flag("is_non_synced_message"),
        getText(col("client_message_id")), getText(col("message_uid")), text("status"), text("reply_to"),
        text("meta"), flag("is_edited"), long("edited_time"), long("deleted_time"), long("last_message_time"),
        long("progress")?.toInt(), flag("is_non_sync_message"), text("mark_downs"), text("recording_data"),
        text("template_data")
    )
}

/** Binds a nullable text or number the way Room's generated statements do: null as SQL NULL. */
internal fun SQLiteStatement.bindOrNull(index: Int, value: Any?) {
    when (value) {
        null -> bindNull(index)
        is String -> bindText(index, value)
        is Number -> bindLong(index, value.toLong())
        else -> bindText(index, value.toString())
    }
}

/** Runs one statement with its arguments bound in order; returns the number of rows it changed. */
internal fun androidx.sqlite.SQLiteConnection.runUpdate(sql: String, vararg args: Any?): Int {
    val stmt = prepare(sql)
    try {
        args.forEachIndexed { i, value -> stmt.bindOrNull(i + 1, value) }
        stmt.step()
    } finally {
        stmt.close()
    }
    return prepare("SELECT changes()").use { if (it.step()) it.getLong(0).toInt() else 0 }
}
