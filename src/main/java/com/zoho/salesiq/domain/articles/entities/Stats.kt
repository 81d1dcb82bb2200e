/*
 * Holds an article's usage figures, mapped by Gson from snake_case JSON keys. Each count arrives
 * as a nullable String, so callers must parse numbers themselves.
 */
package com.zoho.salesiq.domain.articles.entities

import com.google.gson.annotations.SerializedName

data class Stats(

    @field:SerializedName("disliked")
    val disliked: String?,

    @field:SerializedName("liked")
    val liked: String?,

    @field:SerializedName("used")
    val used: String?,

    @field:SerializedName("viewed")
    val viewed: String?,

    @field:SerializedName("last_used_time")
    val lastUsedTime: String?
)
