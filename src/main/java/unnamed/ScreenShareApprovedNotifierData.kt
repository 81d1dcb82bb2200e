/*
 * Immutable notice of an approved screen share: optional acting user id and name, plus a required
 * admin id.
 */
package unnamed

data class ScreenShareApprovedNotifierData(
    val actionUserId: String?,
    val actionUserName: String?,
    val primaryAdminId: String
) {
    override fun toString(): String = 
        "ScreenShareRequestApprovedNotifierData(actionUserId=$actionUserId, actionUserName=$actionUserName, primaryAdminId=$primaryAdminId)"
}
