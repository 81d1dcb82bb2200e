package unnamed

class StatementBinder4(
    val query: String,
    args: List<String>
) : Function1<SqlStatement, Unit> {

    val args: Collection<String> = args

    // Binds the query at position 0 and each argument at the positions after it
    override operator fun invoke(statement: SqlStatement) {
        var i = 0
        statement.bindString(0, query)
        for (arg in args) {
            val current = i
            i = current + 1
            // Argument k binds at index k+1, and this check throws once the counter wraps past
            // Int.MAX_VALUE.
            if (current < 0) {
                ListFactory.throwIndexOverflow()
            }
            statement.bindString(i, arg)
        }
    }
}
