/*
 * Binds two fixed strings to positions 0 and 1 of a SqlStatement when invoked as a function.
 */
package unnamed

class TwoValueBinder(
    val firstValue: String,
    val secondValue: String
) : (SqlStatement) -> Unit {
    override fun invoke(statement: SqlStatement) {
        statement.bind(position = 0, value = firstValue)
        statement.bind(position = 1, value = secondValue)
    }
}
