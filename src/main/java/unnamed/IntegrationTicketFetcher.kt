/*
 * Fetches a ticket for the named integration within the current portal through the helper's chat
 * preferences.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqResult

suspend fun IntegrationTicketFetcher(
    helper: ConversationsJavaHelper,
    integrationName: String,
    ticketId: String,
): SiqResult<String> {
    return helper.chatPreferences.fetch(AppUtils.getCurrentPortal(), integrationName, ticketId)
}
