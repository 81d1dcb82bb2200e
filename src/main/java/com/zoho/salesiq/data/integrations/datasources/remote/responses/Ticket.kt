/*
 * Holds one ticket record parsed with Gson, where each Kotlin property is bound to a snake_case
 * JSON key by its SerializedName annotation; the nested Assignee and Department types each carry
 * just a name.
 */
package com.zoho.salesiq.data.integrations.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class. Dates and times arrive as
 * separate strings, such as created_date and created_time.
 */
@Keep
data class Ticket(
    @SerializedName("assignee") val assignee: Assignee?,
    @SerializedName("assignee_name") val assigneeName: String?,
    @SerializedName("channel") val channel: String?,
    @SerializedName("contact_name") val contactName: String?,
    @SerializedName("created_date") val createdDate: String,
    @SerializedName("created_time") val createdTime: String,
    @SerializedName("department") val department: Department?,
    @SerializedName("description") val description: String?,
    @SerializedName("email_id") val emailId: String,
    @SerializedName("has_attachments") val hasAttachments: Boolean = false,
    @SerializedName("has_comments") val hasComments: Boolean = false,
    @SerializedName("link") val link: String,
    @SerializedName("phone") val phone: String?,
    @SerializedName("status") val status: String,
    @SerializedName("subject") val subject: String,
    @SerializedName("ticket_id") val ticketId: String,
    @SerializedName("ticket_number") val ticketNumber: String,
    @SerializedName("due_date") val dueDate: String?,
    @SerializedName("due_time") val dueTime: String?,
    @SerializedName("priority") val priority: String?,
    @SerializedName("ticket_due_status") val ticketDueStatus: String?
) {
    /**
     * The object under the assignee key, reduced to its name; assigneeName is a separate flat
     * string.
     */
    @Keep
    data class Assignee(
        @SerializedName("name") val name: String
    )

    /**
     * The object under the department key, likewise reduced to its name.
     */
    @Keep
    data class Department(
        @SerializedName("name") val name: String
    )
}
