/*
 * Combines seven required section objects; only loadedSections has a default, an empty set of
 * strings.
 */
package com.zoho.salesiq.domain.reports.entities

data class BrandReport(
    val brandOverview: BrandOverview, val visitors: Visitors, val visitsByDevices: VisitsByDevices,
    val visitsByRegion: VisitsByRegion, val visitsBySource: VisitsBySource, val brandChats: BrandChats, val brandCalls: BrandCalls, val loadedSections: Set<String> = emptySet()
)
