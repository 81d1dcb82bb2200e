/*
 * Holds one CRM contact record as parsed from JSON, with contact details, owner and creator IDs,
 * visit statistics and timestamps. Each property is bound to its JSON key by name, so renaming a
 * property does not change which key it reads. Times stay as raw strings, and no parsing or checks
 * happen here.
 */
package com.zoho.salesiq.domain.visitorhistory.entities

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class CrmInfo(
        @field:SerializedName("Email") val email: String,
        @field:SerializedName("Description") val description: String,
        @field:SerializedName("Full Name") val fullName: String,
        @field:SerializedName("SMCREATORID") val smCreatorId: Long,
        @field:SerializedName("SMOWNERID") val smOwnerId: Long,
        @field:SerializedName("CONTACTID") val contactId: Long,
        @field:SerializedName("Mailing Country") val mailingCountry: String,
        @field:SerializedName("Account Name") val accountName: String,
        @field:SerializedName("Department") val department: String,
        @field:SerializedName("First Visited URL") val firstVisitedURL: String,
        @field:SerializedName("Phone") val phone: String,
        @field:SerializedName("ACCOUNTID") internal val accountId: Long,
        @field:SerializedName("Number Of Chats") val numberOfChats: Long,
        @field:SerializedName("Other City") val otherCity: String,
        @field:SerializedName("Days Visited") val daysVisited: Long,
        @field:SerializedName("\$currency symbol") val currencySymbol: String,
        @field:SerializedName("\$approved") val approved: Boolean,
        @field:SerializedName("Lead Source") val leadSource: String,
        @field:SerializedName("Email Opt Out") val emailOptOut: Boolean,
        @field:SerializedName("Visitor Score") val visitorScore: String,
        @field:SerializedName("Mailing City") val mailingCity: String,
        @field:SerializedName("MODIFIEDBY") val modifiedById: Long,
        @field:SerializedName("Mailing State") val mailingState: String,
        @field:SerializedName("Other State") val otherState: String,
        @field:SerializedName("Contact Owner") val contactOwner: String,
        @field:SerializedName("Modified Time") val modifiedTime: String,
        @field:SerializedName("Created Time") val createdTime: String,
        @field:SerializedName("Contact_Email") val contactEmail: String,
        @field:SerializedName("Last Visited Time") val lastVisitedTime: String,
        @field:SerializedName("Referrer") val referrer: String,
        @field:SerializedName("Other Country") val otherCountry: String,
        @field:SerializedName("Last Activity Time") val lastActivityTime: String,
        @field:SerializedName("Average Time Spent Minutes") val averageTimeSpentMinutes: Double,
        @field:SerializedName("Last Name") val lastName: String,
        @field:SerializedName("ZUID") val zuid: Long,
        @field:SerializedName("First Visited Time") val firstVisitedTime: String
) : Serializable
