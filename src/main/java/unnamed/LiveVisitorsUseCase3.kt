/*
 * Loads a live visitor by passing portal, visitor id, extras and the bulk flag straight to the
 * repository's addVisitor.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

import java.util.Hashtable

class LiveVisitorsUseCase3(private val liveVisitorsRepository: LiveVisitorsRepository) {
    suspend fun loadLiveVisitors(
        portal: Portal,
        visitorId: Long,
        extras: Hashtable<String, Any?>?,
        isInBulk: Boolean
    ): SiqResult<*> {
        // The cast throws ClassCastException unless the repository is a
        // LiveVisitorsRepositoryImpl; null extras pass through unchanged.
        return (liveVisitorsRepository as LiveVisitorsRepositoryImpl).addVisitor(
            portal,
            visitorId,
            extras,
            isInBulk
        )
    }
}
