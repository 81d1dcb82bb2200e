/*
 * Rating tallies for a report; all five counts default to zero.
 */
package com.zoho.salesiq.domain.reports.entities

data class FeedBackRatings(
    val total: Long = 0L,
    val goodRating: Long = 0L,
    val okRating: Long = 0L,
    val badRating: Long = 0L,
    val noRating: Long = 0L
)
