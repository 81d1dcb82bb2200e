/*
 * Binds sql at index 0 and each arg at the next index, so args[0] goes to index 1.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class StatementBinderLambda(
    val sql: String,
    args: List<String?>
) : Lambda<Unit>(1), Function1<SqlStatement, Unit> {
    val args: Collection<String?> = args

    override fun invoke(statement: SqlStatement) {
        statement.bindString(0, sql)
        args.forEachIndexed { i, arg ->
            statement.bindString(i + 1, arg)
        }
    }
}
