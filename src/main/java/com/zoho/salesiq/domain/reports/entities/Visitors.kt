/*
 * Holds three visit counts as Longs, each defaulting to zero when omitted.
 */
package com.zoho.salesiq.domain.reports.entities

data class Visitors(val totalVisits: Long = 0, val newVisitors: Long = 0, val returningVisitors: Long = 0)
