/*
 * Sits between two flows: each list of operator report entities it receives is turned into one
 * ChatLoadDistribution and passed downstream. Missing fields get defaults instead of failing.
 */
package unnamed

import com.zoho.salesiq.data.reports.datasources.local.entities.OperatorReportItemEntity
import com.zoho.salesiq.domain.reports.entities.ChatLoadDistribution
import com.zoho.salesiq.domain.reports.entities.ChatLoadItem
import com.zoho.salesiq.domain.reports.entities.OperatorType
import kotlinx.coroutines.flow.FlowCollector

class ChatLoadDistributionCollector(private val downstream: FlowCollector<ChatLoadDistribution>) :
    FlowCollector<List<OperatorReportItemEntity>> {
    override suspend fun emit(value: List<OperatorReportItemEntity>) {
        // Each entity maps to one item in the same order, with null text turned into an empty
        // string and null counts into 0.
        val operators = value.mapTo(mutableListOf()) {
            ChatLoadItem(
                name = it.name ?: "",
                type = if (it.type == OperatorType.OPERATOR.value) {
                    OperatorType.OPERATOR
                } else {
                    OperatorType.BOT
                },
                imageUrl = it.imageUrl ?: "",
                acceptance = it.acceptance ?: 0,
                totalAcceptance = it.totalAcceptance ?: 0,
                totalCloser = it.totalCloser ?: 0,
                closer = it.closer ?: 0,
                totalHours = it.totalHours ?: 0,
                hours = it.hours ?: 0
            )
        }
        // One emission per upstream list; an empty list still emits an empty distribution.
        downstream.emit(ChatLoadDistribution(operators))
    }

}
