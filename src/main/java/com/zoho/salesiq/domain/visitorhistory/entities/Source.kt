package com.zoho.salesiq.domain.visitorhistory.entities

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Each count is tagged by its SerializedName string, so renaming a property leaves that tag unchanged.
 */
data class Source(
    @field:SerializedName("1") val direct: Long,
    @field:SerializedName("2") val referrals: Long,
    @field:SerializedName("3") val searchEngine: Long,
    @field:SerializedName("4") val campaigns: Long,
    @field:SerializedName("5") val adwords: Long,
    @field:SerializedName("6") val socialMedia: Long
) : Serializable
