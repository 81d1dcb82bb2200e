/*
 * Suspendable step that loads a database connection from the source and stores it in a shared
 * reference cell that the caller reads afterwards.
 */
package unnamed

import androidx.sqlite.SQLiteConnection as DbConnection
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class ConnectionLoadLambda(
    private val connection: Ref.ObjectRef<DbConnection>,
    private val source: ConnectionSource,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        connection.element = source.load()
    }
}
