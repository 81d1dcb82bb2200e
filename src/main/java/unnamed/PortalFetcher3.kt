/*
 * Fetches a portal by passing ai4.b and the source's fetch block to kmi.Z.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal

class PortalFetcher3(val portalSource: PortalDepartmentSync, val sessionStore: ConversationLocalDataSource) : TranslationStore {

    suspend fun fetchPortal(portal: Portal) = kmi.Z(ai4.b) {
        portalSource.fetchPortal(portal)
    }
}
