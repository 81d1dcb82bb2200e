/*
 * Runs one UPDATE whose IN list comes from meetingDao.x0(userIds.size), binds confId and the ids
 * through RoleUpdateBinder, then calls H0 with a fixed key and MeetingsMemberNotifyKeys.
 */
package unnamed

// Promotes the given users of the conference to secondary admin.
private class SecondaryAdminRoleUpdate(
    private val meetingsClient: MeetingsClient,
    private val confId: String,
    private val userIds: List<String>,
) : (jof) -> Unit {
    override fun invoke(transaction: jof) {
        val meetingDao = meetingsClient.meetingDao
        val placeholders = meetingDao.x0(userIds.size)
        val driver = meetingDao.b as ru
        // Listed users whose viewType is not 'user' or whose role is 'NONE' are left unchanged.
        driver.d(
            null,
            "UPDATE MeetingsMemberEntity SET role = 'CALL_SECONDARY_ADMIN' WHERE confId = ? AND userId IN " + placeholders +
                " AND viewType = 'user' AND role != 'NONE'",
            RoleUpdateBinder(confId, userIds),
        )
        meetingDao.H0(1282648289, MeetingsMemberNotifyKeys.INSTANCE)
    }
}
