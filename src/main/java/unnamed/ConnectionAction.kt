/*
 * Writes one widget entity on the given database connection: kind 0 inserts it through the DAO's
 * insert adapter, and any other kind updates it through the update adapter.
 */
package unnamed

import androidx.sqlite.SQLiteConnection as DbConnection
import com.zoho.salesiq.data.widgets.datasources.local.entities.WidgetEntity

class ConnectionAction(val owner: WidgetsDao, val entity: WidgetEntity, val kind: Int) : (DbConnection) -> Unit {
    override fun invoke(connection: DbConnection) {
        when (kind) {
            0 -> owner.insertAdapter.insert(connection, entity)
            else -> owner.updateAdapter.handle(connection, entity)
        }
    }
}
