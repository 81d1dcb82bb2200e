package com.zoho.salesiq.domain.visitorhistory.entities

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Property names differ from the JSON keys: name reads "title", status reads "action".
 */
data class Campaign (
    @JsonKey("campaign_id")
    val id: String,
    @JsonKey("title")
    val name: String,
    @JsonKey("action")
    val status: String,
    @JsonKey("timestamp")
    val time: Long
): Serializable
