package com.zoho.salesiq.domain.visitorhistory.entities

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * JSON keys are capitalised and one contains a space; closingDate stays unparsed text.
 */
data class CrmPotential(
    @JsonKey("Amount")
    val amount: Long,
    @JsonKey("Currency")
    val currency: String,
    @JsonKey("Closing Date")
    val closingDate: String
) : Serializable
