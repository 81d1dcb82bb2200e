/*
 * Forwards each fetch directly to the repository's syncVisitors with the same portal, sync time
 * and optional timeout.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class LiveVisitorsInteractor(private val liveVisitorsRepository: LiveVisitorsRepository) {
    suspend fun fetchVisitors(portal: Portal, syncTime: Long, timeoutInSecs: Long?) = liveVisitorsRepository.syncVisitors(portal, syncTime, timeoutInSecs)

}
