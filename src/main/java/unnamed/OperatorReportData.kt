package unnamed

/**
 * The operator report sections the report view model shows, in its order; a section the
 * stored report lacks is null.
 */
data class OperatorReportData(
    val customerHappiness: Any? = null,
    val chatsReceivedAnswered: Any? = null,
    val chatsAtPresent: Any? = null,
    val avgResponseTime: Any? = null,
    val avgResolvedTime: Any? = null,
    val operatorGoalAchievement: Any? = null,
)
