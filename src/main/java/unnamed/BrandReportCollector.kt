/*
 * Turns each ReportsEntity pushed into it into a BrandReport and forwards the result to the
 * downstream collector. It sits between a flow of stored report rows and a consumer of domain
 * reports. Each report section is held in the entity as JSON text. emit parses every section that
 * is present, reads its numeric fields with zero defaults, and records in loadedSections which
 * sections existed. A null entity skips all parsing and is forwarded as null.
 */
package unnamed

import com.zoho.salesiq.data.reports.datasources.local.entities.ReportsEntity
import com.zoho.salesiq.domain.reports.entities.BrandCalls
import com.zoho.salesiq.domain.reports.entities.BrandChats
import com.zoho.salesiq.domain.reports.entities.BrandOverview
import com.zoho.salesiq.domain.reports.entities.BrandReport
import com.zoho.salesiq.domain.reports.entities.Visitors
import com.zoho.salesiq.domain.reports.entities.VisitsByDevices
import com.zoho.salesiq.domain.reports.entities.VisitsByRegion
import com.zoho.salesiq.domain.reports.entities.VisitsBySource

import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONArray
import org.json.JSONObject

/**
 * Wraps the collector that receives the built reports; each call to emit ends in exactly one
 * downstream emit unless parsing throws first.
 */
class BrandReportCollector(
    private val downstream: FlowCollector<BrandReport?>
) : FlowCollector<ReportsEntity?> {

    override suspend fun emit(value: ReportsEntity?) {
        // The whole mapping runs inside let, so a null value gives a null report rather than an
        // all-zero one.
        val report = value?.let { entity ->
            // Availability flags
            val availabilityFlags = mutableSetOf<String>()
            // A flag depends only on whether the JSON string is non-null, not on its content, so a
            // section stored as {} is still marked loaded while all its numbers come out 0. For an
            // entity holding only visitors, loadedSections is just brand_visitors.
            if (entity.brandOverview != null) availabilityFlags += "brand_overview"
            if (entity.visitors != null) availabilityFlags += "brand_visitors"
            if (entity.visitsByDevices != null) availabilityFlags += "brand_devices"
            if (entity.visitsBySource != null) availabilityFlags += "brand_source"
            if (entity.visitsByRegion != null) availabilityFlags += "brand_region"
            if (entity.brandChats != null) availabilityFlags += "brand_chats"
            if (entity.brandCalls != null) availabilityFlags += "brand_calls"


            // The JSONObject and JSONArray constructors throw JSONException on malformed text, and
            // nothing here catches it, so one bad section aborts emit before downstream receives
            // anything.
            val brandOverviewJson = entity.brandOverview?.let { JSONObject(it) }
            val visitorsJson = entity.visitors?.let { JSONObject(it) }
            val devicesJson = entity.visitsByDevices?.let { JSONObject(it) }
            val sourceJson = entity.visitsBySource?.let { JSONObject(it) }
            // Region data is the one section stored as a JSON array rather than an object.
            val regionJson = entity.visitsByRegion?.let { JSONArray(it) }
            val chatsJson = entity.brandChats?.let { JSONObject(it) }
            val callsJson = entity.brandCalls?.let { JSONObject(it) }

            // optLong yields 0 for an absent or non-numeric key and truncates fractions, so a
            // bounceRate of 42.7 becomes 42. The avgTotalVisits key fills avgVisitDuration.
            val brandOverview = BrandOverview(
                totalVisits = brandOverviewJson?.optLong("totalVisits") ?: 0,
                avgVisitDuration = brandOverviewJson?.optLong("avgTotalVisits") ?: 0,
                totalPageViews = brandOverviewJson?.optLong("totalPageViews") ?: 0,
                avgPageViews = brandOverviewJson?.optLong("avgPageViews") ?: 0,
                bounceRate = brandOverviewJson?.optLong("bounceRate") ?: 0,
                avgTimeOnPage = brandOverviewJson?.optLong("avgTimeOnPage") ?: 0
            )

            // A missing section still produces a section object whose fields are all 0, so
            // consumers must check loadedSections to tell absent data from real zeros.
            val visitors = Visitors(
                totalVisits = visitorsJson?.optLong("totalVisits") ?: 0,
                newVisitors = visitorsJson?.optLong("newVisitors") ?: 0,
                returningVisitors = visitorsJson?.optLong("returningVisitors") ?: 0
            )

            val visitsByDevices = VisitsByDevices(
                mobile = devicesJson?.optLong("mobile") ?: 0,
                desktop = devicesJson?.optLong("desktop") ?: 0,
                others = devicesJson?.optLong("others") ?: 0
            )
            val regions = if (regionJson != null) {
                (0 until regionJson.length()).mapNotNull { index ->
                    val region = regionJson.optJSONObject(index)
                    // optJSONObject returns null for an element that is not an object, and
                    // mapNotNull drops it; for [{"regionName":"A","visits":5}, 3] the result is
                    // the single pair A to 5, in array order.
                    if (region != null) {
                        region.optString("regionName", "") to region.optLong("visits", 0)
                    } else null
                }
            } else emptyList()

            val visitsByRegion = VisitsByRegion(data = regions)

            val visitsBySource = VisitsBySource(
                referral = sourceJson?.optLong("referral") ?: 0,
                direct = sourceJson?.optLong("direct") ?: 0,
                facebook = sourceJson?.optLong("facebook") ?: 0,
                bing = sourceJson?.optLong("bing") ?: 0,
                social = sourceJson?.optLong("social") ?: 0,
                adwords = sourceJson?.optLong("adwords") ?: 0,
                campaigns = sourceJson?.optLong("campaigns") ?: 0,
                search = sourceJson?.optLong("search") ?: 0
            )

            val brandChats = BrandChats(
                totalChats = chatsJson?.optLong("totalChats") ?: 0,
                attended = chatsJson?.optLong("attended") ?: 0,
                missed = chatsJson?.optLong("missed") ?: 0,
                incoming = chatsJson?.optLong("incoming") ?: 0,
                outgoing = chatsJson?.optLong("outgoing") ?: 0,
                closed = chatsJson?.optLong("closed") ?: 0
            )

            val brandCalls = BrandCalls(
                totalCalls = callsJson?.optLong("totalCalls") ?: 0,
                attended = callsJson?.optLong("attended") ?: 0,
                missed = callsJson?.optLong("missed") ?: 0,
                incoming = callsJson?.optLong("incoming") ?: 0,
                outgoing = callsJson?.optLong("outgoing") ?: 0
            )

            // Every section is always filled in, whether present or not; loadedSections carries
            // the set of keys built above, in the order they were added.
            BrandReport(
                brandOverview = brandOverview,
                visitors = visitors,
                visitsByDevices = visitsByDevices,
                visitsBySource = visitsBySource,
                visitsByRegion = visitsByRegion,
                brandChats = brandChats,
                brandCalls = brandCalls,
                loadedSections = availabilityFlags
            )
        }

        // Runs for null and non-null input alike, so downstream sees one value per upstream
        // emission, and its suspension passes straight through.
        downstream.emit(report)
    }
}
