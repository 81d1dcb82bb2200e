/*
 * Asks the conversations helper to create an operator conversation in the current portal for the
 * given operator ids, and returns the string the result yields through getOrNull.
 */
package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

public class OperatorIdsLookup(
    private val conversationsHelper: ConversationsJavaHelper,
    private val operatorIds: List<Long>,
) {
    public suspend fun lookup(): String? {
        // The portal is read when lookup runs, not when the object is built.
        val portal: Portal = AppUtils.getCurrentPortal()
        val param: List<Long> = CollectionUtils.copyToList(operatorIds)
        val result: SiqResult<String> = conversationsHelper.createOperatorConversation.loadPortal(portal, param)
        return result.getOrNull()
    }
}
