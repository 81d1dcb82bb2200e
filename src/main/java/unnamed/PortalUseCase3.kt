/*
 * Fetches the time zone for a screen name from the store and returns that result unchanged.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult

class PortalUseCase3 (
    val portalRepository: ConversationStore
) {
    suspend fun loadPortal(screenName: String?): SiqResult<String?> {
        return portalRepository.fetchTimeZone(screenName)
    }
}
