/*
 * Inserts and deletes ShareRequestMemberEntity rows through the query driver. After each statement
 * it calls notifyQueries with the same numeric identifier the statement was executed under.
 */
package unnamed

class ShareRequestMemberDao(
    driver: QueryDriver,
    val adapter: ShareRequestMemberEntityAdapter,
) : BaseQueries(driver, 13) {

    /**
     * INSERT OR REPLACE replaces any existing row that conflicts on a unique or primary key
     * instead of failing, and the binder supplies all five placeholders.
     */
    fun insertRequestMember(
        confId: String,
        userId: String,
        requestType: MeetingPermission,
        addedTime: Long
    ) {
        (driver as QueryDriver).execute(
            1956848060,
            "INSERT OR REPLACE INTO ShareRequestMemberEntity(\n    pkId,\n    confId,\n    userId,\n    requestType,\n    addedTime\n) VALUES (?, ?, ?, ?, ?)",
            InsertRequestMemberBinder(confId, userId, this, requestType, addedTime)
        )
        notifyQueries(1956848060, InsertRequestMemberNotifier)
    }

    /**
     * Deletes every row matching all three values; when nothing matches, no row is deleted and
     * notifyQueries is still called.
     */
    fun deleteRequestMember(
        confId: String,
        userId: String,
        requestType: MeetingPermission
    ) {
        (driver as QueryDriver).execute(
            -93204575,
            "DELETE FROM ShareRequestMemberEntity WHERE confId = ? AND userId = ? AND requestType = ?",
            DeleteRequestMemberBinder(confId, userId, this, requestType)
        )
        notifyQueries(-93204575, DeleteRequestMemberNotifier)
    }
}
