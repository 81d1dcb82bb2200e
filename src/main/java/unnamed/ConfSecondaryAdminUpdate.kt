package unnamed

// Makes the user a CALL_SECONDARY_ADMIN of the conference unless they are the primary admin or a participant.
class ConfSecondaryAdminUpdate(
    private val repository: MeetingsClient,
    private val confId: String,
    private val userId: String
) : Function1<TransactionScope, Unit>{

    /**
     * Only rows with viewType 'user' change, so existing primary admins and participants keep
     * their roles.
     */
    override fun invoke(transaction: TransactionScope) {
        val meetingDao = repository.meetingDao
        (meetingDao.driver as DatabaseDriver)
            .execute(
                608997131,
                "UPDATE MeetingsMemberEntity SET role = 'CALL_SECONDARY_ADMIN' WHERE confId = ? AND userId = ? AND viewType = 'user' AND role != 'CALL_PRIMARY_ADMIN' AND role != 'CALL_PARTICIPANT'",
                ConfUserBinder(confId, userId)
            )
        // Reuses the statement's identifier so member-table listeners learn of the role change.
        meetingDao.notifyListeners(608997131, MemberTablesNotifier.INSTANCE)
    }
}
