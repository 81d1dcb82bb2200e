package unnamed

/**
 * The [start] and [end] of a selection; [handlesCrossed] tells whether the selection handles are crossed.
 */
data class Selection2(
    val start: SelectionResult,
    val end: SelectionResult,
    val handlesCrossed: Boolean
) {
    /**
     * Prints the name Selection rather than the class name Selection2.
     */
    override fun toString(): String =
        "Selection(start=$start, end=$end, handlesCrossed=$handlesCrossed)"
}
