package com.zoho.salesiq.data.integrations.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as bwd

/**
 * Keep stops the shrinker from removing or renaming this class and its members. The dates, email,
 * link, status, subject and ticket IDs are non-null; the other fields may be null, and both
 * has-flags default to false.
 */
@Keep
data class Ticket(
    @bwd("assignee") val assignee: Assignee?,
    @bwd("assignee_name") val assigneeName: String?,
    @bwd("channel") val channel: String?,
    @bwd("contact_name") val contactName: String?,
    @bwd("created_date") val createdDate: String,
    @bwd("created_time") val createdTime: String,
    @bwd("department") val department: Department?,
    @bwd("description") val description: String?,
    @bwd("email_id") val emailId: String,
    @bwd("has_attachments") val hasAttachments: Boolean = false,
    @bwd("has_comments") val hasComments: Boolean = false,
    @bwd("link") val link: String,
    @bwd("phone") val phone: String?,
    @bwd("status") val status: String,
    @bwd("subject") val subject: String,
    @bwd("ticket_id") val ticketId: String,
    @bwd("ticket_number") val ticketNumber: String,
    @bwd("due_date") val dueDate: String?,
    @bwd("due_time") val dueTime: String?,
    @bwd("priority") val priority: String?,
    @bwd("ticket_due_status") val ticketDueStatus: String?
) {
    /**
     * Nested classes are separate classes to the shrinker, so each needs its own Keep.
     */
    @Keep
    data class Assignee(
        @bwd("name") val name: String
    )

    @Keep
    data class Department(
        @bwd("name") val name: String
    )
}
