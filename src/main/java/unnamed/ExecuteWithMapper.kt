/*
 * Runs a SQL statement's mapWith with the stored cursor mapper and returns its result.
 */
package unnamed

class ExecuteWithMapper(
  private val mapper: (Cursor3) -> CursorResult,
) : Function1<SqlStatement, Any?> {
  override fun invoke(execute: SqlStatement): Any? = execute.mapWith(mapper)
}
