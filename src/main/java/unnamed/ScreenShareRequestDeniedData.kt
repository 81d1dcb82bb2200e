package unnamed

class ScreenShareRequestDeniedData(
    val actionUserId: String?,
    val actionUserName: String?,
    val primaryAdminId: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenShareRequestDeniedData) return false

        if (actionUserId != other.actionUserId) return false
        if (actionUserName != other.actionUserName) return false
        if (primaryAdminId != other.primaryAdminId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = actionUserId?.hashCode() ?: 0
        result = 31 * result + (actionUserName?.hashCode() ?: 0)
        result = 31 * result + primaryAdminId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScreenShareRequestDeniedNotifierData(" +
            "actionUserId=$actionUserId, " +
            "actionUserName=$actionUserName, " +
            "primaryAdminId=$primaryAdminId)"
    }
}
