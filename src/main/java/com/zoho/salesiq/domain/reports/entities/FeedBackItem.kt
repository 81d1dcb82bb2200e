/*
 * One feedback entry holding the visitor's details, rating, written feedback and chat owner, all
 * required.
 */
package com.zoho.salesiq.domain.reports.entities

data class FeedBackItem(
    val visitorName: String,
    val rating: FeedBackRating,
    val chatId: Long,
    val duration: Long,
    val visitorImgUrl: String,
    val visitorEmail: String,
    val feedBack: String,
    val chatOwnerName: String,
    val chatOwnerImgUrl: String
)
