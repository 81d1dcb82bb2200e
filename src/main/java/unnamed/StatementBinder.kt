/*
 * Binds sql at index 0, then each arg at the next index, so two args land at 1 and 2.
 */
package unnamed

class StatementBinder(val sql: String?, args: List<String?>) : (SqlStatement) -> Unit {
    val args: Collection<String?> = args

    override fun invoke(statement: SqlStatement) {
        statement.bindString(0, sql)
        args.forEachIndexed { index, arg -> statement.bindString(index + 1, arg)}
    }
}
