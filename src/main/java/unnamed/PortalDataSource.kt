/*
 * Binds a visitor history repository to one portal, so callers can sync that portal's visitor
 * history views.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository

public class PortalDataSource(private val repository: VisitorHistoryRepository, private val portal: Portal) {
    suspend fun fetchPortal() = repository.syncVisitorHistoryViews(portal)
}
