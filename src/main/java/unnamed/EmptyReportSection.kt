package unnamed

/** A section with no data yet: only its heading (title and icon, if any) is shown. */
data class EmptyReportSection(val titleRes: Int, val iconRes: Int?) : ReportSection()
