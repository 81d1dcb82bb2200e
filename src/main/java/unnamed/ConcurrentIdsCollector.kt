/*
 * Runs the invalidator's id collection on the immediate dispatcher. It returns an empty set when
 * the scope is already cancelled or when the collection throws an SQLException.
 */
package unnamed

import android.database.SQLException

class ConcurrentIdsCollector (private val multiTableInvalidator: MultiTableInvalidator) {

    suspend operator fun invoke(scope: ScopeProvider): Set<Int> {
        if (scope.checkCancelled()) {
            return emptySet()
        }
        return try {
            scope.runOn(DispatcherType.IMMEDIATE) {
                multiTableInvalidator.collectIds(it)
            }
        } catch (e: SQLException) {
            emptySet()
        }
    }
}
