/*
 * Runs UpdateVideoRestrictedTransaction against the room's meeting DAO with the room, group flag,
 * fid and type.
 */
package unnamed

private suspend fun CoroutineScope.scopedLaunch(room: MeetingsClient, groupEntity: Boolean,fid: String, type: String) {
    ThemeUtils
        .runTransaction(room.meetingDao, UpdateVideoRestrictedTransaction(room, groupEntity, fid, type))
}
