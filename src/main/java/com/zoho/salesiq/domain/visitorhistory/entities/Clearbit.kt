package com.zoho.salesiq.domain.visitorhistory.entities

import java.io.Serializable

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Either section may be absent on its own, but cTime is required. Every nested type implements
 * Serializable because serializing a Clearbit walks all its fields, and a field type that is not
 * Serializable would make it throw NotSerializableException.
 */
data class Clearbit(
        @JsonKey("Reveal") val company: Company?,
        @JsonKey("Enrichment") val user: User?,
        @JsonKey("ctime") val cTime: Long,
) : Serializable {

    data class Company(
            @JsonKey("location") val location: String?,
            @JsonKey("facebook") val facebook: Facebook?,
            @JsonKey("countryCode") val countryCode: String,
            @JsonKey("crunchbase") val crunchbase: Crunchbase?,
            @JsonKey("type") val type: String?,
            @JsonKey("logo") val logo: String?,
            @JsonKey("state") val state: String?,
            @JsonKey("industry") val industry: String?,
            @JsonKey("stateCode") val stateCode: String?,
            @JsonKey("phone") val phone: String?,
            @JsonKey("employees") val employees: Long,
            @JsonKey("twitter") val twitter: Twitter?,
            @JsonKey("postalCode") val postalCode: String?,
            @JsonKey("employeesRange") val employeesRange: String?,
            @JsonKey("legalName") val legalName: String?,
            @JsonKey("tags") val tags: List<String>?,
            @JsonKey("foundedYear") val foundedYear: String?,
            @JsonKey("tech") val tech: List<String>?,
            @JsonKey("alexaGlobalRank") val alexaGlobalRank: Long,
            @JsonKey("country") val country: String?,
            @JsonKey("sector") val sector: String?,
            @JsonKey("description") val description: String?,
            @JsonKey("city") val city: String?,
            @JsonKey("subIndustry") val subIndustry: String?,
            @JsonKey("emailAddresses") val emailAddresses: List<String>?,
            @JsonKey("timeZone") val timeZone: String?,
            @JsonKey("marketCap") val marketCap: Long,
            @JsonKey("annualRevenue") val annualRevenue: Long,
            @JsonKey("ticker") val ticker: String?,
            @JsonKey("linkedin") val linkedin: Linkedin?,
            @JsonKey("alexaUsRank") val alexaUsRank: Long,
            @JsonKey("name") val name: String?,
            @JsonKey("domain") val domain: String?,
            @JsonKey("raised") val raised: Long,
            @JsonKey("fuzzy") val fuzzy: Boolean?
    ) : Serializable {
        // A company counts as valid only when name is present. Every other field, including domain
        // and legalName, may still be null.
        fun isValid(): Boolean {
            return name != null
        }
    }

    /**
     * companyName is bound to the JSON key "name", not to a key matching the property.
     */
    data class User(
            @JsonKey("fullName") val fullName: String?,
            @JsonKey("avatar") val avatar: String?,
            @JsonKey("gender") val gender: String?,
            @JsonKey("role") val role: String?,
            @JsonKey("bio") val bio: String?,
            @JsonKey("title") val title: String?,
            @JsonKey("seniority") val seniority: String?,
            @JsonKey("location") val location: String?,
            @JsonKey("name") val companyName: String?,
            @JsonKey("facebook") val facebook: Facebook?,
            @JsonKey("github") val github: Github?,
            @JsonKey("twitter") val twitter: Twitter?,
            @JsonKey("linkedin") val linkedin: Linkedin?
    ) : Serializable {
        /**
         * Only fullName decides validity, so a user with just companyName or social handles still
         * returns false.
         */
        fun isValid(): Boolean = fullName != null
    }

    /**
     * Facebook, Twitter and Linkedin are used by both Company and User, so a field added here
     * appears in both sections.
     */
    data class Facebook(
            @JsonKey("likes") val likes: Int?,
            @JsonKey("handle") val handle: String?
    ) : Serializable

    data class Crunchbase(
            @JsonKey("handle") val handle: String?,
    ) : Serializable

    data class Linkedin(
            @JsonKey("handle") val handle: String?,
    ) : Serializable

    data class Twitter(
            @JsonKey("following") val following: Int?,
            @JsonKey("followers") val followers: Int?,
            @JsonKey("handle") val handle: String?,
    ) : Serializable

    data class Github(
            @JsonKey("handle") val handle: String?,
    ) : Serializable
}
