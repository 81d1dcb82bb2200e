package com.zoho.salesiq.domain.articles.entities

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The category of an article or FAQ, read from the "category" object stored with it.
 */
data class Category(
    @field:JsonKey("name")
    val name: String?,
)
