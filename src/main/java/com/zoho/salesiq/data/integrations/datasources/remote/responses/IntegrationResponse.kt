/*
 * Gson model for one integration in a JSON response, where connected_account arrives as a nested
 * object rather than the plain string the local row stores.
 */
package com.zoho.salesiq.data.integrations.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IntegrationResponse(
    @SerializedName("connected_account") val connectedAccount: ConnectedAccount?,
    @SerializedName("name") val name: String?,
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("translation_mode") val translationMode: String?,
) {
    /**
     * Nested connected_account object, from which only key_failure is read.
     */
    @Keep
    data class ConnectedAccount(
        @SerializedName("key_failure") val key_failure: String?,
    )
}
