/*
 * Three rating levels a FeedBackItem carries; declaration order fixes each ordinal.
 */
package com.zoho.salesiq.domain.reports.entities

enum class FeedBackRating {
    HAPPY,
    NEUTRAL,
    BAD
}
