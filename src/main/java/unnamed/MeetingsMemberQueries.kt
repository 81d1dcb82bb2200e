/*
 * Writes member rows of MeetingsMemberEntity through a SQLDelight driver: it can update the member
 * type, update ringing, delete, and insert in two ways. Each method binds its arguments by
 * zero-based index. It encodes viewType, memberType and role to strings through the applier's
 * adapters and Booleans to 1 or 0. It then calls notifyQueries so queries watching
 * MeetingsMemberEntity re-run. Within each method the same number goes to both execute and
 * notifyQueries, and both updates touch only rows whose viewType is 'user'.
 */
package unnamed

/**
 * applier is public and holds the column adapters, and the driver is handed to TransacterImpl,
 * which also supplies transactions.
 */
class MeetingsMemberQueries(
  driver: SqlDriver,
  public val applier: MeetingsMemberEntity.Applier
) : TransacterImpl(driver) {
  public fun updateMemberType(
    memberType: MemberType,
    confId: String,
    userId: String
  ) {
    // Only the 'user' row changes, so a member's rows of other view types keep their memberType,
    // and matching no row is not an error.
    driver.execute(1852499499,
        """UPDATE MeetingsMemberEntity SET memberType = ? WHERE confId = ? AND userId = ? AND viewType = 'user'""") {
          bindString(0, applier.memberTypeAdapter.encode(memberType))
          bindString(1, confId)
          bindString(2, userId)
        }
    // Runs even when no row matched, so observers re-query after every call.
    notifyQueries(1852499499,
        { emit ->
          emit("MeetingsMemberEntity")
        })
  }

  /**
   * Unlike the updates, viewType comes from the caller, so one call removes just that view's row.
   */
  public fun deleteMember(
    confId: String,
    userId: String,
    viewType: ViewType
  ) {
    driver.execute(871679612,
        """DELETE FROM MeetingsMemberEntity WHERE confId = ? AND userId = ? AND viewType = ?""") {
          bindString(0, confId)
          bindString(1, userId)
          // viewType goes through the same adapter the inserts use, so a given value yields the
          // same stored string.
          bindString(2, applier.viewTypeAdapter.encode(viewType))
        }
    notifyQueries(871679612,
        { emit ->
          emit("MeetingsMemberEntity")
        })
  }

  /**
   * Sets every column from the arguments, except that ringing is always written as false.
   */
  public fun insertOrReplaceMember(
    confId: String,
    userId: String,
    name: String?,
    viewType: ViewType,
    memberType: MemberType,
    role: MemberRole,
    audioEnabled: Boolean,
    enableAudioRestricted: Boolean,
    enableVideoRestricted: Boolean,
    videoEnabled: Boolean,
    speaking: Boolean,
    addedTime: Long,
    audioWeight: Long,
    stagePosition: Long,
    stageStreamId: String?,
    gridStreamId: String?,
    gridPageNumber: Long?,
    firstJoinedTime: Long?,
    joinedTime: Long?,
    pinnedSeq: Long?
  ) {
    // On a conflict SQLite deletes the old row and inserts this one, so no earlier column value
    // survives, and trimMargin strips the leading bars from the SQL.
    driver.execute(1513057675,
        """INSERT OR REPLACE INTO MeetingsMemberEntity(
             |    pkId,
             |    confId,
             |    userId,
             |    name,
             |    viewType,
             |    memberType,
             |    role,
             |    audioEnabled,
             |    enableAudioRestricted,
             |    enableVideoRestricted,
             |    videoEnabled,
             |    speaking,
             |    ringing,
             |    addedTime,
             |    audioWeight,
             |    stagePosition,
             |    stageStreamId,
             |    gridStreamId,
             |    gridPageNumber,
             |    firstJoinedTime,
             |    joinedTime,
             |    pinnedSeq
             |) VALUES (?,  ?, ?, ?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin()) {
          // pkId is left null for SQLite to assign; a conflict is a row with the same confId,
          // userId and viewType (the unique index), so another view type's row stays.
          bindLong(0, null)
          bindString(1, confId)
          bindString(2, userId)
          bindString(3, name)
          bindString(4, applier.viewTypeAdapter.encode(viewType))
          bindString(5, applier.memberTypeAdapter.encode(memberType))
          bindString(6, applier.roleAdapter.encode(role))
          // Booleans are stored as integers, so true binds 1L and false binds 0L.
          bindLong(7, when(audioEnabled) {
            true -> 1L
            false -> 0L
          })
          bindLong(8, when(enableAudioRestricted) {
            true -> 1L
            false -> 0L
          })
          bindLong(9, when(enableVideoRestricted) {
            true -> 1L
            false -> 0L
          })
          bindLong(10, when(videoEnabled) {
            true -> 1L
            false -> 0L
          })
          bindLong(11, when(speaking) {
            true -> 1L
            false -> 0L
          })
          // ringing is a constant false here, so re-inserting a member clears a flag set by
          // updateRinging.
          bindLong(12, when(false) {
            true -> 1L
            false -> 0L
          })
          bindLong(13, addedTime)
          bindLong(14, audioWeight)
          bindLong(15, stagePosition)
          bindString(16, stageStreamId)
          bindString(17, gridStreamId)
          // Nullable Longs bind SQL NULL when they are null.
          bindLong(18, gridPageNumber)
          bindLong(19, firstJoinedTime)
          bindLong(20, joinedTime)
          bindLong(21, pinnedSeq)
        }
    notifyQueries(1513057675,
        { emit ->
          emit("MeetingsMemberEntity")
        })
  }

  /**
   * Adds a member with fewer fields than insertOrReplaceMember and never overwrites an existing
   * row.
   */
  public fun insertOrIgnoreMember(
    confId: String,
    userId: String,
    name: String?,
    viewType: ViewType,
    memberType: MemberType,
    role: MemberRole,
    audioEnabled: Boolean,
    enableAudioRestricted: Boolean,
    enableVideoRestricted: Boolean,
    videoEnabled: Boolean,
    speaking: Boolean,
    addedTime: Long,
    stageStreamId: String?,
    gridStreamId: String?,
    firstJoinedTime: Long?,
    joinedTime: Long?
  ) {
    // INSERT OR IGNORE skips a row that would break a constraint, leaving the existing row,
    // including its audioWeight, stagePosition, gridPageNumber and pinnedSeq, unchanged.
    driver.execute(1823838105,
        """INSERT OR IGNORE INTO MeetingsMemberEntity(
             |    pkId,
             |    confId,
             |    userId,
             |    name,
             |    viewType,
             |    memberType,
             |    role,
             |    audioEnabled,
             |    enableAudioRestricted,
             |    enableVideoRestricted,
             |    videoEnabled,
             |    speaking,
             |    ringing,
             |    addedTime,
             |    audioWeight,
             |    stagePosition,
             |    stageStreamId,
             |    gridStreamId,
             |    gridPageNumber,
             |    firstJoinedTime,
             |    joinedTime,
             |    pinnedSeq
             |) VALUES (?, ?,  ?, ?, ?,?, ?, ?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin()) {
          bindLong(0, null)
          bindString(1, confId)
          bindString(2, userId)
          bindString(3, name)
          bindString(4, applier.viewTypeAdapter.encode(viewType))
          bindString(5, applier.memberTypeAdapter.encode(memberType))
          bindString(6, applier.roleAdapter.encode(role))
          bindLong(7, when(audioEnabled) {
            true -> 1L
            false -> 0L
          })
          bindLong(8, when(enableAudioRestricted) {
            true -> 1L
            false -> 0L
          })
          bindLong(9, when(enableVideoRestricted) {
            true -> 1L
            false -> 0L
          })
          bindLong(10, when(videoEnabled) {
            true -> 1L
            false -> 0L
          })
          bindLong(11, when(speaking) {
            true -> 1L
            false -> 0L
          })
          bindLong(12, when(false) {
            true -> 1L
            false -> 0L
          })
          bindLong(13, addedTime)
          // For a new row, audioWeight, stagePosition, gridPageNumber and pinnedSeq start at 0
          // rather than NULL.
          bindLong(14, 0L)
          bindLong(15, 0L)
          bindString(16, stageStreamId)
          bindString(17, gridStreamId)
          bindLong(18, 0L)
          bindLong(19, firstJoinedTime)
          bindLong(20, joinedTime)
          bindLong(21, 0L)
        }
    // Notifies even when the insert was ignored and nothing changed.
    notifyQueries(1823838105,
        { emit ->
          emit("MeetingsMemberEntity")
        })
  }

  /**
   * Sets ringing on the member's 'user' row only, so for example ringing true stores 1.
   */
  public fun updateRinging(
    confId: String,
    userId: String,
    ringing: Boolean
  ) {
    driver.execute(-375121491,
        """UPDATE MeetingsMemberEntity SET ringing = ? WHERE confId = ? AND userId = ? AND viewType = 'user'""") {
          bindLong(0, when(ringing) {
            true -> 1L
            false -> 0L
          })
          bindString(1, confId)
          bindString(2, userId)
        }
    notifyQueries(-375121491,
        { emit ->
          emit("MeetingsMemberEntity")
        })
  }
}
