package unnamed

/**
 * A bar chart of [segments] under a heading with [centerLabel] (the total) over
 * [centerSubLabelRes]; [showFooter] shows the segments' legend below the chart.
 */
data class BarChartSection(
    val titleRes: Int,
    val iconRes: Int?,
    val centerLabel: String,
    val centerSubLabelRes: Int,
    val showFooter: Boolean,
    val segments: List<Segment>
) : ReportSection()
