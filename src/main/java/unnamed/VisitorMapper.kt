/*
 * Flow collector stage that converts each emitted list of VisitorEntity rows into domain Visitor
 * objects, field by field, and passes the new list downstream.
 */
package unnamed

import com.zoho.salesiq.data.visitorhistory.datasources.local.entities.VisitorEntity
import com.zoho.salesiq.domain.visitorhistory.entities.Visitor

class VisitorMapper(val downstream: FlowCollector3) : FlowCollector3 {

    override suspend fun emit(value: Any?) {

        // The emitted value must be a list of VisitorEntity; an empty list is passed on as an
        // empty list.
        downstream.emit((value as List<VisitorEntity>).map {
            Visitor(
                uuid = it.uuid, viewId = it.viewId, name = it.name, countryCode = it.countryCode,
                email = it.email, ip = it.ip, source = it.source, sourceInfo = it.sourceInfo,
                timeSpent = it.timeSpent, organization = it.organization, potential = it.potential,
                lastVisited = it.lastVisited
            )
        })
    }
}
