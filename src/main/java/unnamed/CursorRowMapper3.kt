/*
 * Turns one cursor row into a value of the caller's choosing. It reads 24 columns by fixed index,
 * decodes three of them through adapters held by the query object, and passes every value to the
 * mapper lambda in column order.
 */
package unnamed

internal class CursorRowMapper3(
    private val mapper: (Long, String, String, String?, Any?, Any?, Any?, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Long, Long, Long, String?, String?, Long?, Long?, Long?, Long?, String?, String?) -> Any?,
    private val adapterBundle: MeetingsMemberQueries
) : Function1<CursorReader, Any?> {
    override fun invoke(cursor: CursorReader): Any? {
        // Reads go through the Android reader type, so any other CursorReader makes this cast
        // throw ClassCastException.
        val row = cursor as AndroidCursorReader
        // Columns read with !! must be non-null in the row; a null there throws
        // NullPointerException instead of reaching the mapper.
        val id = row.readLong(0)!!
        val meetingKey = row.readString(1)!!
        val userId = row.readString(2)!!
        val displayName = row.readString(3)
        // Columns 4 to 6 are decoded with the adapters from queryListener, so their values reach
        // the mapper as Any?.
        val names = cursor.decodeStringAt(4, adapterBundle.queryListener.namesAdapter)
        val email = cursor.decodeStringAt(5, adapterBundle.queryListener.emailAdapter)
        val attributes = cursor.decodeStringAt(6, adapterBundle.queryListener.attributesAdapter)
        val isFirstJoin = row.readBoolean(7)!!
        val isMyOwnEntry = row.readBoolean(8)!!
        val isHost = row.readBoolean(9)!!
        val isCoHost = row.readBoolean(10)!!
        val isPanelist = row.readBoolean(11)!!
        val isLocked = row.readBoolean(12)!!
        val queueState = row.readLong(13)!!
        val handRaiseState = row.readLong(14)!!
        val queuePosition = row.readLong(15)!!
        val qualifier = row.readString(16)
        val cameraMode = row.readString(17)
        val micMode = row.readLong(18)
        val loudspeakerMode = row.readLong(19)
        val cameraPosition = row.readLong(20)
        val focusMode = row.readLong(21)
        val screenShareState = row.readString(22)
        val permissionState = row.readString(23)
        return mapper(
            id, meetingKey, userId, displayName, names, email, attributes,
            isFirstJoin, isMyOwnEntry, isHost, isCoHost, isPanelist, isLocked,
            queueState, handRaiseState, queuePosition, qualifier,
            cameraMode, micMode, loudspeakerMode, cameraPosition,
            focusMode, screenShareState, permissionState
        )
    }
}
