package com.zoho.salesiq.data.faqs.datasource.remote.responses

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Remote FAQ record with each field bound to its JSON key. Only id is non-null. Nested objects
 * (article, category, owner, questions, stats, modifier) stay raw JsonObject, and times and ids
 * stay unparsed strings, so callers must read them.
 */
data class FaqResponse(
    @field:JsonKey("id")
    val id: Long,
    @field:JsonKey("answer")
    val answer: String?,
    @field:JsonKey("article")
    val article: JsonObject?,
    @field:JsonKey("category")
    val category: JsonObject?,
    @field:JsonKey("created_time")
    val createdTime: String?,
    @field:JsonKey("department_id")
    val departmentId: String?,
    @field:JsonKey("drafted_answer")
    val draftedAnswer: String?,
    @field:JsonKey("default_question")
    val defaultQuestion: String?,
    @field:JsonKey("enabled")
    val enabled: Boolean?,
    @field:JsonKey("last_modified_time")
    val lastModifiedTime: String?,
    @field:JsonKey("owner")
    val owner: JsonObject?,
    @field:JsonKey("owner_id")
    val ownerId: String?,
    @field:JsonKey("published")
    val published: Boolean?,
    @field:JsonKey("published_time")
    val publishedTime: String?,
    @field:JsonKey("questions")
    val questions: JsonObject?,
    @field:JsonKey("stats")
    val stats: JsonObject?,
    @field:JsonKey("type")
    val type: String?,
    @field:JsonKey("version")
    val version: String?,
    @field:JsonKey("modifier")
    val modifier: JsonObject?
)
