/*
 * Models a Clearbit-style JSON payload that Gson maps into nested, immutable data classes, with
 * @SerializedName linking each JSON key to a Kotlin property that may be named differently. The
 * root holds company data from the "Reveal" key, person data from the "Enrichment" key, and a
 * "ctime" number. Company and User share the small handle types for Facebook, Twitter and
 * Linkedin. Each of the two main records offers an isValid check that looks at one field only.
 */
package com.zoho.salesiq.domain.visitorhistory.entities

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Either section may be null when its key is absent, so callers must null-check company and user
 * separately. Every nested type is Serializable because Java serialization of a Clearbit object
 * also writes out each object it holds, and any member that was not serializable would make that
 * throw NotSerializableException.
 */
data class Clearbit(
        @SerializedName("Reveal") val company: Company?,
        @SerializedName("Enrichment") val user: User?,
        @SerializedName("ctime") val cTime: Long,
) : Serializable {

    /**
     * Most fields are nullable, but employees, alexaGlobalRank, marketCap, annualRevenue,
     * alexaUsRank and raised are plain Long, and countryCode is a non-null String.
     */
    data class Company(
            @SerializedName("location") val location: String?,
            @SerializedName("facebook") val facebook: Facebook?,
            @SerializedName("countryCode") val countryCode: String,
            @SerializedName("crunchbase") val crunchbase: Crunchbase?,
            @SerializedName("type") val type: String?,
            @SerializedName("logo") val logo: String?,
            @SerializedName("state") val state: String?,
            @SerializedName("industry") val industry: String?,
            @SerializedName("stateCode") val stateCode: String?,
            @SerializedName("phone") val phone: String?,
            @SerializedName("employees") val employees: Long,
            @SerializedName("twitter") val twitter: Twitter?,
            @SerializedName("postalCode") val postalCode: String?,
            @SerializedName("employeesRange") val employeesRange: String?,
            @SerializedName("legalName") val legalName: String?,
            @SerializedName("tags") val tags: List<String>?,
            @SerializedName("foundedYear") val foundedYear: String?,
            @SerializedName("tech") val tech: List<String>?,
            @SerializedName("alexaGlobalRank") val alexaGlobalRank: Long,
            @SerializedName("country") val country: String?,
            @SerializedName("sector") val sector: String?,
            @SerializedName("description") val description: String?,
            @SerializedName("city") val city: String?,
            @SerializedName("subIndustry") val subIndustry: String?,
            @SerializedName("emailAddresses") val emailAddresses: List<String>?,
            @SerializedName("timeZone") val timeZone: String?,
            @SerializedName("marketCap") val marketCap: Long,
            @SerializedName("annualRevenue") val annualRevenue: Long,
            @SerializedName("ticker") val ticker: String?,
            @SerializedName("linkedin") val linkedin: Linkedin?,
            @SerializedName("alexaUsRank") val alexaUsRank: Long,
            @SerializedName("name") val name: String?,
            @SerializedName("domain") val domain: String?,
            @SerializedName("raised") val raised: Long,
            @SerializedName("fuzzy") val fuzzy: Boolean?
    ) : Serializable {
        // Only the name field is tested, so a Company with a name counts as valid even if every
        // other field is null.
        fun isValid(): Boolean {
            return name != null
        }
    }

    /**
     * The JSON key "name" is read into companyName, not into fullName.
     */
    data class User(
            @SerializedName("fullName") val fullName: String?,
            @SerializedName("avatar") val avatar: String?,
            @SerializedName("gender") val gender: String?,
            @SerializedName("role") val role: String?,
            @SerializedName("bio") val bio: String?,
            @SerializedName("title") val title: String?,
            @SerializedName("seniority") val seniority: String?,
            @SerializedName("location") val location: String?,
            @SerializedName("name") val companyName: String?,
            @SerializedName("facebook") val facebook: Facebook?,
            @SerializedName("github") val github: Github?,
            @SerializedName("twitter") val twitter: Twitter?,
            @SerializedName("linkedin") val linkedin: Linkedin?
    ) : Serializable {
        /**
         * The same rule as Company.isValid, but keyed on fullName: companyName and the social
         * profiles are not consulted.
         */
        fun isValid(): Boolean = fullName != null
    }

    /**
     * Used by both Company and User, and both of its fields may be null.
     */
    data class Facebook(
            @SerializedName("likes") val likes: Int?,
            @SerializedName("handle") val handle: String?
    ) : Serializable

    /**
     * Holds only a handle, which may be null.
     */
    data class Crunchbase(
            @SerializedName("handle") val handle: String?,
    ) : Serializable

    /**
     * Shared by Company and User, and holds only a handle.
     */
    data class Linkedin(
            @SerializedName("handle") val handle: String?,
    ) : Serializable

    /**
     * Both counts are nullable Int, so a missing count stays null rather than becoming zero.
     */
    data class Twitter(
            @SerializedName("following") val following: Int?,
            @SerializedName("followers") val followers: Int?,
            @SerializedName("handle") val handle: String?,
    ) : Serializable

    /**
     * Only User refers to this type, and it holds a single nullable handle.
     */
    data class Github(
            @SerializedName("handle") val handle: String?,
    ) : Serializable
}
