package com.zoho.salesiq.data.operators.datasources.remote.responses

import androidx.annotation.Keep

import com.google.gson.JsonElement

import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class BotResponse(
    @JsonKey("all_departments") val allDepartments: Boolean,
    @JsonKey("app_id") val appId: String,
    @JsonKey("audience_sets") val audienceSets: Map<Int, MapValue>,
    @JsonKey("connector") val connector: Connector,
    @JsonKey("created_time") val createdTime: String,
    @JsonKey("creator") val creator: Creator,
    @JsonKey("deleted") val deleted: Boolean,
    @JsonKey("department_ids") val departmentIds: List<String>,
    @JsonKey("description") val description: String,
    @JsonKey("enabled") val enabled: Boolean,
    @JsonKey("id") val id: String,
    @JsonKey("image_fkey") val imageFkey: String?,
    @JsonKey("image_url") val imageUrl: String?,
    @JsonKey("modified_time") val modifiedTime: String,
    @JsonKey("modifier") val modifier: Modifier,
    @JsonKey("name") val name: String,
    @JsonKey("permissions") val permissions: String,
    @JsonKey("published") val published: Boolean,
    @JsonKey("selected_audience_set") val selectedAudienceSet: String,
    @JsonKey("source_type") val sourceType: String,
    @JsonKey("stats") val stats: Stats,
) {
    @Keep
    data class Connector(
        @JsonKey("email_id") val emailId: String,
        @JsonKey("id") val id: String,
        @JsonKey("owner") val owner: Owner,
        @JsonKey("status") val status: String,
        @JsonKey("type") val type: String
    ) {
        @Keep
        data class Owner(
            @JsonKey("email_id") val emailId: String,
            @JsonKey("id") val id: String,
            @JsonKey("name") val name: String
        )
    }
    @Keep
    data class Creator(
        @JsonKey("id") val id: String,
        @JsonKey("name") val name: String
    )
    /**
     * One entry of audienceSets. That map is keyed by Int, so its JSON object keys must be numeric
     * text.
     */
    @Keep
    data class MapValue(
        @JsonKey("audience") val audience: Audience,
        @JsonKey("title") val title: String
    ) {
        /**
         * The value stays a raw JsonElement, so its shape is not fixed here; callers must check
         * whether it is a primitive, array or object before reading it.
         */
        @Keep
        data class Audience(
            @JsonKey("event") val event: String,
            @JsonKey("type") val type: Int,
            @JsonKey("value") val value: JsonElement
        )
    }
    @Keep
    data class Modifier(
        @JsonKey("id") val id: String,
        @JsonKey("name") val name: String
    )
    /**
     * Counts and millisecond times arrive as strings, so callers must parse them and handle text
     * that is not a number.
     */
    @Keep
    data class Stats(
        @JsonKey("last_used_time_in_millis") val lastUsedTimeInMillis: String,
        @JsonKey("number_of_chats") val numberOfChats: String,
        @JsonKey("number_of_transfered_chats") val numberOfTransferedChats: String,
        @JsonKey("total_chat_duration_in_millis") val totalChatDurationInMillis: String
    )
}
