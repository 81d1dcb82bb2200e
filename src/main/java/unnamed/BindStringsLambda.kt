/*
 * Binds firstValue at index 0 and each later string at the next index of a SqlStatement, so "a"
 * with ["b", "c"] fills indices 0, 1 and 2 in that order.
 */
package unnamed

import kotlin.jvm.functions.Function1

class BindStringsLambda(val firstValue: String, values: List<String>) : Function1<SqlStatement, Unit> {
    val remainingValues: Collection<String> = values

    override fun invoke(statement: SqlStatement) {
        var i = 0
        statement.bindString(0, firstValue)
        for (value in remainingValues) {
            val next = i + 1
            if (i < 0) {
                ListFactory.throwCountOverflow()
            }
            statement.bindString(next, value)
            i = next
        }
    }

}
