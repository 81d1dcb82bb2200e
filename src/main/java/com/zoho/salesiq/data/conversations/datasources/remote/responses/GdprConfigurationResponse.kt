package com.zoho.salesiq.data.conversations.datasources.remote.responses

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The configuration is kept as one plain string and is not parsed further here.
 */
data class GdprConfigurationResponse(@JsonKey("gdpr_configuration") val gdprConfiguration: String)
