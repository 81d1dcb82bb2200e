/*
 * Wraps a downstream collector: each emitted list of LiveVisitorCount triples is mapped element by
 * element into LiveVisitorsTracking objects and forwarded in one emit call.
 */
package unnamed

import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitorsTracking

class LiveVisitorsTrackingMapper(val downstream: v46<List<LiveVisitorsTracking>>) :
    v46<List<LiveVisitorCount>>
{
    override suspend fun emit(value: List<LiveVisitorCount>) {
        downstream.emit(
            value.map {
                // The first, second and third components go to the constructor in that order, so
                // the positions must match its parameters.
                LiveVisitorsTracking(
                    it.first,
                    it.second,
                    it.third
                )
            }
        )
    }
}
