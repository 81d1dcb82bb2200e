package com.zoho.salesiq.domain.visitorhistory.entities

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All fields are nullable; attenderId is read from the "attender" key as text.
 */
data class LastContacted(
    @JsonKey("actiondatakey")
    val actionDataKey: String?,
    @JsonKey("attendername")
    val attenderName: String?,
    @JsonKey("action")
    val action: String?,
    @JsonKey("attender")
    val attenderId: String?,
): Serializable
