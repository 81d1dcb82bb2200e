/*
 * Sends a reply to a visitor through the repository, always for the portal fixed at construction,
 * and passes the other arguments through in order.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository

class PortalFetcher(
    val remoteSource: VisitorHistoryRepository, val portal: Portal
) {
    suspend fun fetchPortal(
        uuid: String, subject: String, ccEmails: String, content: String, fromAddress: String
    ) = remoteSource.replyVisitor(
        portal, uuid, subject, ccEmails, content, fromAddress
    )
}
