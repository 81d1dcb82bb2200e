/*
 * Binds four SQL parameters from three strings, with first filling both index 0 and index 1.
 */
package unnamed

private class ExecuteStatementLambda(val first: String, val second: String, val third: String) :
    (SqlStatement) -> Unit {
    override fun invoke(it: SqlStatement) {
        it.bindString(0, first);
        it.bindString(1, first);
        it.bindString(2, second);
        it.bindString(3, third)
    }
}
