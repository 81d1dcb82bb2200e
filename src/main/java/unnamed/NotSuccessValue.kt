/*
 * A data class of status checks whose defaults are all non-success: Failure for network,
 * notifications and battery, Warning for sound and channels, and a do-not-disturb state with no
 * access and a filter risk. dataSaver and fullScreenNotificationPermission are fixed in the class
 * body, so copy and the componentN functions skip them, and equals compares only the six
 * constructor properties.
 */
package unnamed

public data class NotSuccessValue(
    public val networkCheck: ResultStatus = ResultStatus.Failure,
    public val systemNotifications: ResultStatus = ResultStatus.Failure,
    public val batteryOptimization: ResultStatus = ResultStatus.Failure,
    public val notificationSound: ResultStatus = ResultStatus.Warning,
    public val notificationChannels: ResultStatus = ResultStatus.Warning,
    public val doNotDisturb: DoNotDisturbState = DoNotDisturbState(
        hasAccess = ResultStatus.Failure,
        hasFilterRisk = true
    )
) {
    /**
     * Always Failure for every instance, because neither the constructor nor copy can set it.
     */
    public val dataSaver: ResultStatus = ResultStatus.Failure
    public val fullScreenNotificationPermission: ResultStatus = ResultStatus.Warning

    // The fixed statuses still take part in the hash and the text form.
    override fun hashCode(): Int {
        // The hash follows the same order as toString, with the two fixed statuses placed before
        // doNotDisturb. They never differ between instances, so values that are equal under equals
        // still hash the same.
        var result = networkCheck.hashCode()
        result = result * 31 + systemNotifications.hashCode()
        result = result * 31 + batteryOptimization.hashCode()
        result = result * 31 + notificationSound.hashCode()
        result = result * 31 + notificationChannels.hashCode()
        result = result * 31 + dataSaver.hashCode()
        result = result * 31 + fullScreenNotificationPermission.hashCode()
        result = result * 31 + doNotDisturb.hashCode()
        return result
    }

    override fun toString(): String =
        "NotSuccessValue(networkCheck=" + networkCheck + ", systemNotifications=" + systemNotifications +
            ", batteryOptimization=" + batteryOptimization + ", notificationSound=" + notificationSound +
            ", notificationChannels=" + notificationChannels + ", dataSaver=" + dataSaver +
            ", fullScreenNotificationPermission=" + fullScreenNotificationPermission +
            ", doNotDisturb=" + doNotDisturb + ")"
}
