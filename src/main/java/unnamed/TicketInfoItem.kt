package unnamed

/**
 * One row of a support ticket's details: a heading and its value. The first row (the ticket
 * itself) also carries the subject and status shown in its header.
 */
class TicketInfoItem(
    val heading: String?,
    val text: String?,
    val subject: String? = null,
    val status: String? = null
)
