package com.zoho.salesiq.domain.visitorhistory.entities

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Each count is tagged by its JsonKey string, so renaming a property leaves that tag unchanged.
 */
data class Source(
    @field:JsonKey("1") val direct: Long,
    @field:JsonKey("2") val referrals: Long,
    @field:JsonKey("3") val searchEngine: Long,
    @field:JsonKey("4") val campaigns: Long,
    @field:JsonKey("5") val adwords: Long,
    @field:JsonKey("6") val socialMedia: Long
) : Serializable
