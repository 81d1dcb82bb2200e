/*
 * Describes a user attached to an article as creator or modifier, mapped by Gson from snake_case
 * keys such as display_name and image_url. Every field may be null.
 */
package com.zoho.salesiq.domain.articles.entities

import com.google.gson.annotations.SerializedName

data class User(

    @field:SerializedName("display_name")
    val displayName: String?,

    @field:SerializedName("email")
    val email: String?,

    @field:SerializedName("id")
    val id: String?,

    @field:SerializedName("image_url")
    val imageUrl: String?,

    @field:SerializedName("name")
    val name: String?,

    @field:SerializedName("type")
    val type: String?,
)
