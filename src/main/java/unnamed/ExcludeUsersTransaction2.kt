/*
 * Deletes every pin-member row of one conference whose user id is not in the given list, so the
 * listed ids are the rows kept, inside the caller's transaction scope, and then signals observers
 * of the pin-member tables.
 */
package unnamed

public final class ExcludeUsersTransaction : (TransactionScope) -> Unit {
    @JvmField
    public final val `$confId`: String
    @JvmField
    public final val `$excludedUserIds`: List<String>
    @JvmField
    public final val `$repository`: MeetingsClient
    
    public constructor(
        `$repository`: MeetingsClient,
        `$confId`: String,
        `$excludedUserIds`: List<String>,
    ) {
        this.`$repository` = `$repository`
        this.`$confId` = `$confId`
        this.`$excludedUserIds` = `$excludedUserIds`
    }
    
    public final override fun invoke(transaction: TransactionScope): Unit {
        val _this: MeetingDao = this.`$repository`.roomDao
        val userIdsPlaceholders: String = MeetingDao.placeholderArgs(`$excludedUserIds`.size)
        val driver: DatabaseDriver = _this.driver as DatabaseDriver
        // The number of ? marks comes from the list size, and the binder gets the same conference
        // id and list, so its bound values line up with the conference marker and these
        // placeholders.
        val sql: String = ("DELETE FROM GlobalPinMemberEntity WHERE confId = ? AND userId NOT IN " + userIdsPlaceholders)
        `$excludedUserIds`.size
        driver.execute(null, sql, ExcludedUsersBinder(`$confId`, `$excludedUserIds`))
        // This runs only after the delete has executed, so observers re-read data that already
        // reflects it.
        _this.observeTables(1244712260, GlobalPinMemberTables.INSTANCE)
    }
}
