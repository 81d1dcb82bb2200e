package unnamed

/**
 * A table section: heading cells, one list of cells a row and an optional footer row.
 * [rowsSource] looks a row's source entry up by its first cell's text, where a report keeps one.
 * [pageSize] is what the live insights tables set (LiveInsightsSectionsContinuation.kt); the renderer reads it not yet.
 */
data class TableReportSection(
    val title: Int,
    val headerCell: List<ReportCell>,
    val rowsSource: ((String) -> Any?)? = null,
    val rows: List<List<ReportCell>>,
    val footer: List<ReportCell>? = null,
    val pageSize: Int? = null
) : ReportSection()
