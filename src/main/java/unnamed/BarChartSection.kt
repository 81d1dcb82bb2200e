package unnamed

/**
 * A bar chart of [segments] under a heading with [centerLabel] (the total) over
 * [centerSubLabelRes]; [showFooter] shows the segments' legend below the chart. [totalVisibleBelowLabel],
 * [unit] and [showHorizontalGridLines] are what the operator report's charts set (ReportSections.kt).
 */
data class BarChartSection(
    val titleRes: Int,
    val iconRes: Int? = null,
    val centerLabel: String,
    val centerSubLabelRes: Int,
    val showFooter: Boolean,
    val segments: List<Segment>,
    val totalVisibleBelowLabel: Boolean = false,
    val unit: ChartUnitType? = null,
    val showHorizontalGridLines: Boolean = false
) : ReportSection()
