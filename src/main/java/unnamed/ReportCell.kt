package unnamed

import com.zoho.salesiq.domain.reports.entities.OperatorStatus

/**
 * One cell of a report table. [columnId] is the string id of the column's heading; [image] is an
 * image url or a drawable id.
 */
data class ReportCell(
    val image: Any? = null,
    val text: String? = null,
    val subText: String? = null,
    val email: String? = null,
    val status: OperatorStatus? = null,
    val isOperator: Boolean = false,
    val isBot: Boolean = false,
    val chatId: Long? = null,
    val columnId: Int? = null
)

/** A heading cell: it carries only its column's string id. */
fun headerCell(columnId: Int): ReportCell = ReportCell(columnId = columnId)
