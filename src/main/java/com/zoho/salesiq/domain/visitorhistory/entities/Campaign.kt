/*
 * Gson maps JSON keys onto differently named fields, such as "title" to name and "action" to
 * status; Serializable allows Java object serialization.
 */
package com.zoho.salesiq.domain.visitorhistory.entities

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class Campaign (
    @SerializedName("campaign_id")
    val id: String,
    @SerializedName("title")
    val name: String,
    @SerializedName("action")
    val status: String,
    @SerializedName("timestamp")
    val time: Long
): Serializable
