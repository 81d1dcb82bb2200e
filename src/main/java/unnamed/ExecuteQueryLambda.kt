/*
 * Calls f(0, value) on each statement it is given.
 */
package unnamed

class ExecuteQueryLambda(
    val value: String
) : (su) -> Unit {

    override fun invoke(statement: su) {
        statement.f(0, value)
    }
}
