/*
 * Deletes every SpotLightMemberEntity row whose confId equals the given id through the driver,
 * then calls notifyQueries with the same identifier and SpotLightMemberTableKeys.
 */
package unnamed

/**
 * Deletes all spotlight members of a conference.
 */
public class DeleteSpotLightMembersTransaction2(
	public val database: MeetingsClient,
	public val confId: String
) : Function1<TransactionScope, Unit> {
	public override fun invoke(scope: TransactionScope) {
	   val transcriptDao = database.transcriptDao
	   (transcriptDao.driver as DatabaseDriver).execute(
	      -1166531481,
	      "DELETE FROM SpotLightMemberEntity WHERE confId = ?",
	      ConfIdBinder(confId)
	   )
	   transcriptDao.notifyQueries(-1166531481, SpotLightMemberTableKeys)
	}
}
