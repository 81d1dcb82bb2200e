/*
 * Wraps the GDPR configuration, which arrives as a single string under the gdpr_configuration key.
 */
package com.zoho.salesiq.data.conversations.datasources.remote.responses

import com.google.gson.annotations.SerializedName

data class GdprConfigurationResponse(@SerializedName("gdpr_configuration") val gdprConfiguration: String)
