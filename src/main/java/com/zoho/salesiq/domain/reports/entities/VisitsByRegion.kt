/*
 * Ordered list of string and count pairs, empty by default.
 */
package com.zoho.salesiq.domain.reports.entities

data class VisitsByRegion(
    val data: List<Pair<String, Long>> = emptyList()
)
