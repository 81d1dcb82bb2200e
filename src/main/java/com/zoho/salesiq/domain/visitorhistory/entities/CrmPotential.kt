/*
 * Gson binds capitalised JSON keys, including the spaced "Closing Date", to camel-case fields;
 * closingDate stays an unparsed string.
 */
package com.zoho.salesiq.domain.visitorhistory.entities

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class CrmPotential(
    @SerializedName("Amount")
    val amount: Long,
    @SerializedName("Currency")
    val currency: String,
    @SerializedName("Closing Date")
    val closingDate: String
) : Serializable
