package com.zoho.salesiq.data.articles.datasource.remote.responses

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only id is non-null; any other field may be absent. Category, creator, modifier and stats stay
 * raw JsonObject values, so their inner keys are read by callers. publishedTime is a Long, while
 * createdTime and modifiedTime are kept as Strings.
 */
data class ArticlesResponse(
    @field:JsonKey("id")
    val id: String,

    @field:JsonKey("app_ids")
    val appIds: List<String>?,

    @field:JsonKey("associated_with_all_apps")
    val associatedWithAllApps: Boolean?,

    @field:JsonKey("category")
    val category: JsonObject?,

    @field:JsonKey("channels")
    val channels: List<String>?,

    @field:JsonKey("content")
    val content: String?,

    @field:JsonKey("created_time")
    val createdTime: String?,

    @field:JsonKey("creator")
    val creator: JsonObject?,

    @field:JsonKey("department_id")
    val departmentId: String?,

    @field:JsonKey("description")
    val description: String?,

    @field:JsonKey("enabled")
    val enabled: Boolean?,

    @field:JsonKey("featuring_upto")
    val featuringUpTo: String?,

    @field:JsonKey("modified_time")
    val modifiedTime: String?,

    @field:JsonKey("modifier")
    val modifier: JsonObject?,

    @field:JsonKey("published")
    val published: Boolean?,

    @field:JsonKey("stats")
    val stats: JsonObject?,

    @field:JsonKey("title")
    val title: String?,

    @field:JsonKey("published_time")
    val publishedTime: Long?,

    @field:JsonKey("published_title")
    val publishedTitle: String?,

    @field:JsonKey("type")
    val type: String?,

    @field:JsonKey("writer_url")
    val writerUrl: String?
)
