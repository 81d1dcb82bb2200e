package com.zoho.salesiq.data.integrations.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Keep stops code shrinking from removing or renaming this class and its JSON-mapped fields.
 */
@Keep
data class IntegrationResponse(
    @JsonKey("connected_account") val connectedAccount: ConnectedAccount?,
    @JsonKey("name") val name: String?,
    @JsonKey("enabled") val enabled: Boolean?,
    @JsonKey("translation_mode") val translationMode: String?,
) {
    /**
     * Nested so that only key_failure is read from connected_account.
     */
    @Keep
    data class ConnectedAccount(
        @JsonKey("key_failure") val key_failure: String?,
    )
}
