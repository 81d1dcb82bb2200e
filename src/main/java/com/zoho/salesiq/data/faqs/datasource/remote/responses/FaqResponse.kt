/*
 * Holds one FAQ record as Gson parses it from JSON, mapping each snake_case key onto a Kotlin
 * property. The nested parts (article, category, owner, questions, stats, modifier) stay as raw
 * JsonObject trees for callers to read later.
 */
package com.zoho.salesiq.data.faqs.datasource.remote.responses

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class FaqResponse(
    @field:SerializedName("id")
    val id: Long,
    @field:SerializedName("answer")
    val answer: String?,
    @field:SerializedName("article")
    val article: JsonObject?,
    @field:SerializedName("category")
    val category: JsonObject?,
    @field:SerializedName("created_time")
    val createdTime: String?,
    @field:SerializedName("department_id")
    val departmentId: String?,
    @field:SerializedName("drafted_answer")
    val draftedAnswer: String?,
    @field:SerializedName("default_question")
    val defaultQuestion: String?,
    @field:SerializedName("enabled")
    val enabled: Boolean?,
    @field:SerializedName("last_modified_time")
    val lastModifiedTime: String?,
    @field:SerializedName("owner")
    val owner: JsonObject?,
    @field:SerializedName("owner_id")
    val ownerId: String?,
    @field:SerializedName("published")
    val published: Boolean?,
    @field:SerializedName("published_time")
    val publishedTime: String?,
    @field:SerializedName("questions")
    val questions: JsonObject?,
    @field:SerializedName("stats")
    val stats: JsonObject?,
    @field:SerializedName("type")
    val type: String?,
    @field:SerializedName("version")
    val version: String?,
    @field:SerializedName("modifier")
    val modifier: JsonObject?
)
