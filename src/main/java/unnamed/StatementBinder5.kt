/*
 * Binds one share-request member row. Index 0 gets the id, and indices 1 to 4 get the name, the
 * type, the wrapped permission value and the timestamp.
 */
package unnamed

class StatementBinder5(
  private val name: String,
  private val type: String,
  private val `this$0`: `ShareRequestMemberDao$Impl`,
  private val valueHolder: MeetingPermission,
  private val timestamp: Long,
) : Function1<SqlStatement, Unit> {
  /**
   * Never assigned, so the id bound at index 0 is always null.
   */
  private val optionalId: Long? = null

  override operator fun invoke(sqlStatement: SqlStatement) {
    sqlStatement.bindLong(0, optionalId)
    sqlStatement.bindString(1, name)
    sqlStatement.bindString(2, type)
    // the adapter is read but unused; the wrapped value is bound directly
    `this$0`.`__converters`.username
    sqlStatement.bindString(3, valueHolder.value)
    sqlStatement.bindLong(4, timestamp)
  }
}
