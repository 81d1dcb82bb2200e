/*
 * Visit counts across eight source fields, each defaulting to zero when not supplied.
 */
package com.zoho.salesiq.domain.reports.entities

data class VisitsBySource(
    val referral: Long = 0,
    val direct: Long = 0,
    val facebook: Long = 0,
    val bing: Long = 0,
    val social: Long = 0,
    val adwords: Long = 0,
    val campaigns: Long = 0,
    val search: Long = 0
)
