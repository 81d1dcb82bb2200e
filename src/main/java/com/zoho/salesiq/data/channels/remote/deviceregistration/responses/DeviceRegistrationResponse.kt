/*
 * Gson maps the success flag and installation_id of a device registration reply onto this
 * Keep-protected data class.
 */
package com.zoho.salesiq.data.channels.remote.deviceregistration.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceRegistrationResponse(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("installation_id")
    val installationId: String
)
