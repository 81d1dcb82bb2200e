/*
 * Binds one row to statement parameters 0 through 4 in order: a null thread id, the title, the
 * body, the author's value and the timestamp.
 */
package unnamed

class SqlBindLambda(private val title: String, private val body: String, private val database: AppDatabase, private val author: ValueType, private val timestamp: Long) : (StatementBinder) -> Unit {
    // always bound as null
    private val threadId: Long? = null

    override fun invoke(statement: StatementBinder) {
        statement.bindLong(0, threadId)
        statement.bindString(1, title)
        statement.bindString(2, body)
        statement.bindString(3, author.value)
        statement.bindLong(4, timestamp)
    }
}
