/*
 * Binds one meeting row's values to a SQL statement when invoked with it, placing them at
 * positions 0 through 7 in constructor order.
 */
package unnamed

class ExecuteBinder(
    val driver: MeetingsMemberQueries,
    val id: MeetingId,
    val deviceId: String,
    val status: MeetingStatus,
    val enabled: Boolean,
    val startTime: Long?,
    val endTime: Long?,
    val title: String?,
    val description: String?,
) : (SqlStatement) -> Unit {

    override operator fun invoke(statement: SqlStatement) {
        // The id and the status are turned into strings by the driver's adapters before binding,
        // while the other six values are bound as they are.
        statement.bindString(parameterIndex = 0, driver.adapters.meetingIdAdapter.encode(id));
        statement.bindString(parameterIndex = 1, deviceId);
        statement.bindString(parameterIndex = 2, driver.adapters.statusAdapter.encode(status));
        statement.bindBoolean(parameterIndex = 3, enabled);
        statement.bindLong(parameterIndex = 4,startTime);
        statement.bindLong(parameterIndex = 5,endTime);
        statement.bindString(parameterIndex = 6, title);
        statement.bindString(parameterIndex = 7, description);
    }
}
