/*
 * Describes an operator conversation as parsed by Gson: identifiers, timestamps kept as strings,
 * raw last-message JSON, an owner and participants. The Keep annotations stop code shrinkers from
 * removing or renaming these reflectively read classes.
 */
package com.zoho.salesiq.data.operators.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The owner_id key is read as a whole Participant object. Gson fills fields by reflection, so
 * missing keys can still leave nulls in the non-null properties.
 */
@Keep
data class OperatorConversation(
    @SerializedName("chat_id")
    val chatId: String,
    @SerializedName("created_time")
    val createdTime: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("modified_time")
    val modifiedTime: String?,
    @SerializedName("last_message_info")
    val lastMessageInfo: JsonElement?,
    @SerializedName("owner_id")
    val owner: Participant,
    @SerializedName("participants")
    val participants: List<Participant>
) {
    /**
     * One shape serves both the owner and each participant entry.
     */
    @Keep
    data class Participant(
        @SerializedName("email")
        val email: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("image_key")
        val imageKey: String,
        @SerializedName("is_bot")
        val isBot: Boolean,
        @SerializedName("name")
        val name: String
    )
}
