package unnamed

/** One topic's bar in the chat topics section: the tag, its chat count and its average rating. */
data class TopicBarEntry(val label: String, val value: Int, val rating: Float)
