/*
 * Runs one insert or one delete of a visitor details entity on a given SQLite connection, picked
 * by mode, as a connection callback.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorDetailsEntity

internal class DaoTransactionLambda(
    private val dao: VisitorDetailsDaoImpl,
    private val entity: VisitorDetailsEntity,
    private val mode: Int,
) : (SQLiteConnection) -> Any {
    override fun invoke(connection: SQLiteConnection): Any {
        // Mode 0 inserts and returns what the insert adapter returns; any other mode, such as 1 or
        // -1, deletes and returns Unit.
        return when (mode) {
            0 -> dao.insertAdapter.insert(
                connection,
                entity
            )

            else -> {
                dao.deleteAdapter.delete(
                    connection,
                    entity
                )
                Unit
            }
        }
    }
}
