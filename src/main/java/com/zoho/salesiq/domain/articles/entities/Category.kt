package com.zoho.salesiq.domain.articles.entities

import com.google.gson.annotations.SerializedName

/**
 * The category of an article or FAQ, read from the "category" object stored with it.
 */
data class Category(
    @field:SerializedName("name")
    val name: String?,
)
