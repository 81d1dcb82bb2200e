package unnamed

/**
 * One row of the live visitors count by priority: how many visitors (count) have the priority, with
 * their previous priority (the live_visitors columns count, priority, previous_priority).
 */
data class LiveVisitorCount(
    val count: Int,
    val priority: Int?,
    val previousPriority: Int?,
)
