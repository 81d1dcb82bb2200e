package unnamed

/**
 * A grid of figure cards, [columnCount] to a row. Each row entry is the card's label string id,
 * its figure and its colour.
 */
data class CardSection(
    val titleRes: Int,
    val columnCount: Int,
    val rows: List<Triple<Int, String, Any>>
) : ReportSection()
