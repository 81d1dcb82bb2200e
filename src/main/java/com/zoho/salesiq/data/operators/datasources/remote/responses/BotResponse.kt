/*
 * Gson data classes that model one bot record in a remote response. Each @SerializedName maps a
 * snake_case JSON key onto a camelCase property. Nested JSON objects become the nested data
 * classes below, which Gson fills in the same single pass.
 */
package com.zoho.salesiq.data.operators.datasources.remote.responses

import androidx.annotation.Keep

import com.google.gson.JsonElement

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the JSON object under audience_sets into a map with Int keys, so each key string is
 * parsed as an integer, and a non-numeric key makes parsing throw.
 */
@Keep
data class BotResponse(
    @SerializedName("all_departments") val allDepartments: Boolean,
    @SerializedName("app_id") val appId: String,
    @SerializedName("audience_sets") val audienceSets: Map<Int, MapValue>,
    @SerializedName("connector") val connector: Connector,
    @SerializedName("created_time") val createdTime: String,
    @SerializedName("creator") val creator: Creator,
    @SerializedName("deleted") val deleted: Boolean,
    @SerializedName("department_ids") val departmentIds: List<String>,
    @SerializedName("description") val description: String,
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("id") val id: String,
    @SerializedName("image_fkey") val imageFkey: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("modified_time") val modifiedTime: String,
    @SerializedName("modifier") val modifier: Modifier,
    @SerializedName("name") val name: String,
    @SerializedName("permissions") val permissions: String,
    @SerializedName("published") val published: Boolean,
    @SerializedName("selected_audience_set") val selectedAudienceSet: String,
    @SerializedName("source_type") val sourceType: String,
    @SerializedName("stats") val stats: Stats,
) {
    /**
     * One linked connector account; status and type stay as raw strings and are not checked
     * against any fixed set here.
     */
    @Keep
    data class Connector(
        @SerializedName("email_id") val emailId: String,
        @SerializedName("id") val id: String,
        @SerializedName("owner") val owner: Owner,
        @SerializedName("status") val status: String,
        @SerializedName("type") val type: String
    ) {
        @Keep
        data class Owner(
            @SerializedName("email_id") val emailId: String,
            @SerializedName("id") val id: String,
            @SerializedName("name") val name: String
        )
    }
    /**
     * Same shape as Modifier, but kept as a separate type so the two roles cannot be mixed up.
     */
    @Keep
    data class Creator(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String
    )
    /**
     * One audienceSets entry; for example {"3": {"title": ...}} becomes key 3 mapping to this
     * value.
     */
    @Keep
    data class MapValue(
        @SerializedName("audience") val audience: Audience,
        @SerializedName("title") val title: String
    ) {
        /**
         * value stays a raw JsonElement, so any JSON shape (string, number, array or object)
         * parses, and callers must check its kind before reading it.
         */
        @Keep
        data class Audience(
            @SerializedName("event") val event: String,
            @SerializedName("type") val type: Int,
            @SerializedName("value") val value: JsonElement
        )
    }
    @Keep
    data class Modifier(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String
    )
    /**
     * Counts and durations are typed as String; Gson's string adapter also accepts JSON numbers
     * here, so callers must parse them before doing arithmetic.
     */
    @Keep
    data class Stats(
        @SerializedName("last_used_time_in_millis") val lastUsedTimeInMillis: String,
        @SerializedName("number_of_chats") val numberOfChats: String,
        @SerializedName("number_of_transfered_chats") val numberOfTransferedChats: String,
        @SerializedName("total_chat_duration_in_millis") val totalChatDurationInMillis: String
    )
}
