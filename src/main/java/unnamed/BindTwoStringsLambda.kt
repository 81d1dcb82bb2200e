/*
 * Binds the held strings to the statement at index 0 and then index 1.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class BindTwoStringsLambda(
 val first: String,
 val second: String
) : Lambda<Unit>(1), Function1<SqlStatement, Unit> {
    override fun invoke(statement: SqlStatement) {
        statement.bindString(0, first)
        statement.bindString(1, second)
    }
}
