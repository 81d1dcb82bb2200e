/*
 * Binds firstArg to index 0 and each later argument to the following index.
 */
package unnamed

class BindStringsAction(
	val firstArg: String,
	val args: List<String>,
) : (SqlStatement) -> Unit {
	override fun invoke(stmt: SqlStatement) {
		stmt.bindString(0, firstArg)
		args.forEachIndexed { index, arg -> stmt.bindString(index + 1, arg) }
	}
}
