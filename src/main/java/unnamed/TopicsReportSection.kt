package unnamed

/** The chat topics and performance section: one bar a topic. */
data class TopicsReportSection(val entries: List<TopicBarEntry>) : ReportSection()
