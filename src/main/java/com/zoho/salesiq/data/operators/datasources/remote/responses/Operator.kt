package com.zoho.salesiq.data.operators.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Keeps this response class and its members from being removed or renamed by code shrinking. Flags
 * such as isChatEnabled and isOwner are mapped as strings, not booleans, so compare them as text.
 * "modifed_time" and "modified_time" are separate keys and fill separate properties.
 */
@Keep
data class Operator(
    @JsonKey("created_time") val createdTime: String,
    @JsonKey("email_id") val emailId: String?,
    @JsonKey("first_name") val firstName: String?,
    @JsonKey("id") val id: String,
    @JsonKey("type") val type: Int,
    @JsonKey("image_url") val imageUrl: String?,
    @JsonKey("is_chat_enabled") val isChatEnabled: String,
    @JsonKey("is_confirmed") val isConfirmed: String,
    @JsonKey("is_deleted") val isDeleted: String,
    @JsonKey("is_enabled") val isEnabled: String,
    @JsonKey("is_owner") val isOwner: String,
    @JsonKey("last_name") val lastName: String?,
    @JsonKey("maximum_concurrent_chat") val maximumConcurrentChat: String?,
    @JsonKey("modifed_time") val modifedTime: String?,
    @JsonKey("nick_name") val nickName: String?,
    @JsonKey("notify") val notify: Notify?,
    @JsonKey("role") val role: String,
    @JsonKey("custom_role") val customRole: CustomRole?,
    @JsonKey("status_code") val statusCode: String,
    @JsonKey("status_message") val statusMessage: String?,
    @JsonKey("wms_id") val wmsId: String?,
    @JsonKey("zuid") val zuid: String,
    @JsonKey("city") val city: String?,
    @JsonKey("country") val country: String?,
    @JsonKey("date_of_birth") val dateOfBirth: String?,
    @JsonKey("departments") val departments: List<String>?,
    @JsonKey("description") val description: String?,
    @JsonKey("language") val language: String?,
    @JsonKey("mobile") val mobile: String?,
    @JsonKey("modified_time") val modifiedTime: String?,
    @JsonKey("phone") val phone: String?,
    @JsonKey("pin_code") val pinCode: String?,
    @JsonKey("state") val state: String?,
    @JsonKey("street") val street: String?,
    @JsonKey("time_zone") val timeZone: String?,
    @JsonKey("activity_code") val activityCode: String?
) {
    // Both visit settings are non-null strings, so a present "notify" object is expected to carry
    // both keys.
    @Keep
    data class Notify(
        @JsonKey("new_visit") val newVisit: String,
        @JsonKey("return_visit") val returnVisit: String
    )

    // Both fields are nullable, so a custom role may arrive with only a name or only an id.
    @Keep
    data class CustomRole(
        @JsonKey("name") val name: String?,
        @JsonKey("id") val id: String?
    )
}
