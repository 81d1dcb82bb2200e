/*
 * Reads the last contact action from JSON; every field is nullable, so a missing key leaves null,
 * and "attender" fills attenderId.
 */
package com.zoho.salesiq.domain.visitorhistory.entities

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class LastContacted(
    @SerializedName("actiondatakey")
    val actionDataKey: String?,
    @SerializedName("attendername")
    val attenderName: String?,
    @SerializedName("action")
    val action: String?,
    @SerializedName("attender")
    val attenderId: String?,
): Serializable
