/*
 * Maps each emitted visitor-info entity to its domain form, using the portal's soid, the visitor
 * id and the repository's Gson, and forwards it to the wrapped collector.
 */
package unnamed

import com.zoho.salesiq.data.conversations.datasources.local.entities.ConversationVisitorInfoEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo

class VisitorInfoFlowMapper(
    private val collector: FlowCollector3<ConversationVisitorInfo?>,
    private val portal: Portal,
    private val visitorId: Long,
    private val gsonHolder: ConversationRepository2
) : FlowCollector3<ConversationVisitorInfoEntity?> {

    override suspend fun emit(value: ConversationVisitorInfoEntity?) {
        collector.emit(
            value?.let {
                ConversationVisitorInfoMapper.toDomain(
                    it,
                    portalId = portal.soid,
                    visitorId = visitorId,
                    gson = gsonHolder.gson
                )
            }
        )
    }
}
