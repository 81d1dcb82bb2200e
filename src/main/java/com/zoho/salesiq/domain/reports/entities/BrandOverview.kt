/*
 * All visit figures, averages and bounce rate included, are Long, so none holds fractions.
 */
package com.zoho.salesiq.domain.reports.entities

data class BrandOverview(
    val totalVisits: Long = 0,
    val avgVisitDuration: Long = 0,
    val totalPageViews: Long = 0,
    val avgPageViews: Long = 0,
    val bounceRate: Long = 0,
    val avgTimeOnPage: Long = 0,
)
