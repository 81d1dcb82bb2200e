/*
 * Adapts TimedTask2 to SqlStatement, shifting zero-based indexes to one-based and binding null for
 * any null value.
 */
package unnamed

class StatementWrapper(val statement: TimedTask2) : SqlStatement {
    
    override fun close() {
        statement.close()
    }

    override fun execute(): Long {
        return statement.getPriority()
    }

    override fun bindString(index: Int, value: String?) {
        if (value == null) {
            statement.bindNull(index + 1)
            return
        }
        statement.bindString(index + 1, value)
    }
    /**
     * Mapping is not supported, so every call throws.
     */
    override fun map(mapper: (Any?) -> Any?): Any {
        throw UnsupportedOperationException()
    }
    override fun bindBoolean(index: Int, value: Boolean?) {
        if (value == null) {
            statement.bindNull(index + 1)
            return
        }
        // Booleans are stored as 1 or 0, so true at index 0 binds 1L to parameter 1.
        statement.bindLong(index + 1, if (value) 1L else 0L)
    }
    override fun bindLong(index: Int, value: Long?) {
        if (value == null) {
            statement.bindNull(index + 1)
            return
        }
        statement.bindLong(index + 1, value)
    }

}
