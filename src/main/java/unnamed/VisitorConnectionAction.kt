/*
 * Runs one database step for a single visitor entity on a given SQLiteConnection, with actionType
 * choosing which step.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity as Entity

class VisitorConnectionAction(
    private val actionType : Int,
    private val repository : VisitorListDaoImpl,
    private val visitorEntity : Entity
) : Function1<SQLiteConnection,Any> {
    override fun invoke(connection: SQLiteConnection): Any {
        // actionType 0 inserts the entity and returns Unit; any other value returns the result of
        // fetchAdapter.fetch for the entity.
        return when(actionType){
            0 -> {
                repository.insertAdapter.insert(connection, visitorEntity)
                Unit
            }
            else -> repository.fetchAdapter.fetch(connection , visitorEntity)
        }
    }
}
