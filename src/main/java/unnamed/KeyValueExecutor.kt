/*
 * Binds the stored key and value as strings at statement indices 0 and 1.
 */
package unnamed

class KeyValueExecutor(
  val key: String,
  val value: String,
) : (SqlStatement) -> Unit {
  override fun invoke(statement: SqlStatement) {
    statement.bindString(0, key)
    statement.bindString(1, value)
  }
}
