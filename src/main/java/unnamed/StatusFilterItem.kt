package unnamed

/** One operator status of the report detail view's status filter: its id and its label's string id. */
data class StatusFilterItem(val id: String, val labelRes: Int)
