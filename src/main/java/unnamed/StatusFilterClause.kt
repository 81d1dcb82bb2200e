package unnamed

/**
 * Returns a fragment with one placeholder that the caller must bind.
 */
internal object StatusFilterClause : (Int) -> CharSequence {
    override fun invoke(status: Int): CharSequence {
        // For statuses 1 and 5, rows with that status still match when they carry a visitor id.
        return if (status == 1 || status == 5) {
            "(STATUS != ? OR (STATUS == '$status' AND VISITORID IS NOT NULL))"
        } else {
            "STATUS != ? "
        }
    }
}
