package com.zoho.salesiq.domain.articles.entities

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Counts are held as strings, not numbers, so parse them before comparing or summing.
 */
data class Stats(

    @field:JsonKey("disliked")
    val disliked: String?,

    @field:JsonKey("liked")
    val liked: String?,

    @field:JsonKey("used")
    val used: String?,

    @field:JsonKey("viewed")
    val viewed: String?,

    @field:JsonKey("last_used_time")
    val lastUsedTime: String?
)
