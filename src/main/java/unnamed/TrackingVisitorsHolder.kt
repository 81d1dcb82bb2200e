/*
 * Holds the live visitors DAO given at construction and exposes it as dao.
 */
package unnamed

import com.zoho.salesiq.data.livevisitors.datasources.local.dao.LiveVisitorsDao

class TrackingVisitorsHolder(trackingVisitorsDao: LiveVisitorsDao) {
    val dao: LiveVisitorsDao = trackingVisitorsDao
}
