/*
 * Runs one of three behaviours picked by caseId, each casting the captured first and second values
 * to the types it needs. Case 0 runs both actions in order when the argument is false; cases 26
 * and 28 insert a message list or a single message through the DAO cache on the given connection.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity



/** Single-argument lambda whose body is chosen by [caseId]; [first] and [second] are the captured values. */
class MultiplexFunction1(
    val caseId: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            val firstAction = first as Function0<*>
            val secondAction = second as Function0<*>
            // A non-Boolean argument throws ClassCastException, and true does nothing.
            if (!(p1 as Boolean)) {
                firstAction.invoke()
                secondAction.invoke()
            }
            Unit
        }
        26 -> {
            val dao = first as MessagesDaoImpl
            val messages = second as List<MessageEntity>
            val connection = p1 as SQLiteConnection
            dao.cache.insert(connection, messages)
            Unit
        }
        28 -> {
            val dao = first as MessagesDaoImpl
            val entity = second as MessageEntity
            val connection = p1 as SQLiteConnection
            dao.cache.insert(connection, entity)
            Unit
        }
        // Any other kind does nothing.
        else -> Unit
    }
}
