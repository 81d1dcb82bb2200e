package unnamed

data class FeedbackData(val data: List<*>) : ReportSection() {
    // The title resource id is fixed, so it only adds a constant to the hash
    override fun hashCode(): Int = data.hashCode() + 1670123824

    /**
     * The title appears as its fixed resource id, not as resolved text.
     */
    override fun toString(): String = "FeedBackData(title=2132084944, data=$data)"
}
