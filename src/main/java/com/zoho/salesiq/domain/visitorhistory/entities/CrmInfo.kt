package com.zoho.salesiq.domain.visitorhistory.entities

import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Each property is read from the JSON key named in its annotation. Keys keep the payload's exact
 * spelling, including spaces, and "\$" escapes a literal dollar sign so Kotlin doesn't treat it as
 * a string template. With no serialVersionUID declared, Java serialization computes one from the
 * class shape, so adding, removing or retyping a property breaks reading instances serialized
 * before the change.
 */
data class CrmInfo(
        @field:JsonKey("Email") val email: String,
        @field:JsonKey("Description") val description: String,
        @field:JsonKey("Full Name") val fullName: String,
        @field:JsonKey("SMCREATORID") val smCreatorId: Long,
        @field:JsonKey("SMOWNERID") val smOwnerId: Long,
        @field:JsonKey("CONTACTID") val contactId: Long,
        @field:JsonKey("Mailing Country") val mailingCountry: String,
        @field:JsonKey("Account Name") val accountName: String,
        @field:JsonKey("Department") val department: String,
        @field:JsonKey("First Visited URL") val firstVisitedURL: String,
        @field:JsonKey("Phone") val phone: String,
        @field:JsonKey("ACCOUNTID") internal val accountId: Long,
        @field:JsonKey("Number Of Chats") val numberOfChats: Long,
        @field:JsonKey("Other City") val otherCity: String,
        @field:JsonKey("Days Visited") val daysVisited: Long,
        @field:JsonKey("\$currency symbol") val currencySymbol: String,
        @field:JsonKey("\$approved") val approved: Boolean,
        @field:JsonKey("Lead Source") val leadSource: String,
        @field:JsonKey("Email Opt Out") val emailOptOut: Boolean,
        @field:JsonKey("Visitor Score") val visitorScore: String,
        @field:JsonKey("Mailing City") val mailingCity: String,
        @field:JsonKey("MODIFIEDBY") val modifiedById: Long,
        @field:JsonKey("Mailing State") val mailingState: String,
        @field:JsonKey("Other State") val otherState: String,
        @field:JsonKey("Contact Owner") val contactOwner: String,
        @field:JsonKey("Modified Time") val modifiedTime: String,
        @field:JsonKey("Created Time") val createdTime: String,
        @field:JsonKey("Contact_Email") val contactEmail: String,
        @field:JsonKey("Last Visited Time") val lastVisitedTime: String,
        @field:JsonKey("Referrer") val referrer: String,
        @field:JsonKey("Other Country") val otherCountry: String,
        @field:JsonKey("Last Activity Time") val lastActivityTime: String,
        @field:JsonKey("Average Time Spent Minutes") val averageTimeSpentMinutes: Double,
        @field:JsonKey("Last Name") val lastName: String,
        @field:JsonKey("ZUID") val zuid: Long,
        @field:JsonKey("First Visited Time") val firstVisitedTime: String
) : Serializable
