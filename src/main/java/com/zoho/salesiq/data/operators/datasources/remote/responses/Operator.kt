/*
 * Describes one operator record from a remote operator response, which Gson fills by reflection.
 * Each JSON key maps to a property through @SerializedName, and the nested notify and custom_role
 * objects map to the nested classes. Flags such as is_owner and numbers such as
 * maximum_concurrent_chat stay as raw strings, and nothing here parses them. The keys modifed_time
 * and modified_time are read into two separate properties.
 */
package com.zoho.salesiq.data.operators.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from stripping or renaming this class and its fields, which Gson reads by
 * reflection. Gson does not check Kotlin non-null types, so a key missing from the JSON leaves
 * even a non-null property holding null.
 */
@Keep
data class Operator(
    @SerializedName("created_time") val createdTime: String,
    @SerializedName("email_id") val emailId: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: Int,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("is_chat_enabled") val isChatEnabled: String,
    @SerializedName("is_confirmed") val isConfirmed: String,
    @SerializedName("is_deleted") val isDeleted: String,
    @SerializedName("is_enabled") val isEnabled: String,
    @SerializedName("is_owner") val isOwner: String,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("maximum_concurrent_chat") val maximumConcurrentChat: String?,
    @SerializedName("modifed_time") val modifedTime: String?,
    @SerializedName("nick_name") val nickName: String?,
    @SerializedName("notify") val notify: Notify?,
    @SerializedName("role") val role: String,
    @SerializedName("custom_role") val customRole: CustomRole?,
    @SerializedName("status_code") val statusCode: String,
    @SerializedName("status_message") val statusMessage: String?,
    @SerializedName("wms_id") val wmsId: String?,
    @SerializedName("zuid") val zuid: String,
    @SerializedName("city") val city: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("date_of_birth") val dateOfBirth: String?,
    @SerializedName("departments") val departments: List<String>?,
    @SerializedName("description") val description: String?,
    @SerializedName("language") val language: String?,
    @SerializedName("mobile") val mobile: String?,
    @SerializedName("modified_time") val modifiedTime: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("pin_code") val pinCode: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("street") val street: String?,
    @SerializedName("time_zone") val timeZone: String?,
    @SerializedName("activity_code") val activityCode: String?
) {
    // Holds the new_visit and return_visit values as the strings received.
    @Keep
    data class Notify(
        @SerializedName("new_visit") val newVisit: String,
        @SerializedName("return_visit") val returnVisit: String
    )

    // Both properties and the custom_role object itself are nullable, so a response without a
    // custom role still maps.
    @Keep
    data class CustomRole(
        @SerializedName("name") val name: String?,
        @SerializedName("id") val id: String?
    )
}
