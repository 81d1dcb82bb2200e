/*
 * Holds one article record decoded by Gson from a remote response, with each Kotlin property bound
 * to its JSON key through SerializedName. Nested objects such as category, creator, modifier and
 * stats stay as raw JsonObject values, so readers must pull their inner keys out themselves.
 */
package com.zoho.salesiq.data.articles.datasource.remote.responses

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class ArticlesResponse(
    @field:SerializedName("id")
    val id: String,

    @field:SerializedName("app_ids")
    val appIds: List<String>?,

    @field:SerializedName("associated_with_all_apps")
    val associatedWithAllApps: Boolean?,

    @field:SerializedName("category")
    val category: JsonObject?,

    @field:SerializedName("channels")
    val channels: List<String>?,

    @field:SerializedName("content")
    val content: String?,

    @field:SerializedName("created_time")
    val createdTime: String?,

    @field:SerializedName("creator")
    val creator: JsonObject?,

    @field:SerializedName("department_id")
    val departmentId: String?,

    @field:SerializedName("description")
    val description: String?,

    @field:SerializedName("enabled")
    val enabled: Boolean?,

    @field:SerializedName("featuring_upto")
    val featuringUpTo: String?,

    @field:SerializedName("modified_time")
    val modifiedTime: String?,

    @field:SerializedName("modifier")
    val modifier: JsonObject?,

    @field:SerializedName("published")
    val published: Boolean?,

    @field:SerializedName("stats")
    val stats: JsonObject?,

    @field:SerializedName("title")
    val title: String?,

    @field:SerializedName("published_time")
    val publishedTime: Long?,

    @field:SerializedName("published_title")
    val publishedTitle: String?,

    @field:SerializedName("type")
    val type: String?,

    @field:SerializedName("writer_url")
    val writerUrl: String?
)
