package com.zoho.salesiq.domain.articles.entities

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Used for an article's creator and modifier; every field is nullable, including the string id.
 */
data class User(

    @field:JsonKey("display_name")
    val displayName: String?,

    @field:JsonKey("email")
    val email: String?,

    @field:JsonKey("id")
    val id: String?,

    @field:JsonKey("image_url")
    val imageUrl: String?,

    @field:JsonKey("name")
    val name: String?,

    @field:JsonKey("type")
    val type: String?,
)
