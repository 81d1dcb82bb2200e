package unnamed

/** The chat abandonment section: its points as the report gives them. */
data class AbandonmentSection(val points: List<Pair<Int, Long>>) : ReportSection()
