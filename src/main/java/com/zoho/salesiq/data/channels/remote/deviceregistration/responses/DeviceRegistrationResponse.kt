package com.zoho.salesiq.data.channels.remote.deviceregistration.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Kept through code shrinking so the JSON mapping can still find these fields.
 */
@Keep
data class DeviceRegistrationResponse(
    @JsonKey("success")
    val success: Boolean,

    @JsonKey("installation_id")
    val installationId: String
)
