/*
 * Turns each emitted list of visitor history view entities into domain VisitorHistoryView objects
 * and passes the new list to the wrapped collector.
 */
package unnamed

import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorHistoryViewEntity
import com.zoho.salesiq.domain.visitorhistory.entities.VisitorHistoryView

class VisitorHistoryMapper(
    private val upstream: FlowCollector3<List<VisitorHistoryView>>
) : FlowCollector3<List<VisitorHistoryViewEntity>> {

    override suspend fun emit(value: List<VisitorHistoryViewEntity>) {
        // Order and size are kept. One list is sent downstream for each list received, even an
        // empty one.
        upstream.emit(
            value.map { entity ->
                VisitorHistoryView(
                    viewId = entity.viewId,
                    viewName = entity.viewName,
                    isSelected = entity.isSelected
                )
            }
        )
    }
}
