/*
 * Forwards each binding, reading, stepping and reset call unchanged to the wrapped statement;
 * close is the one method that adds behavior, resetting the delegate before releasing it.
 */
package unnamed

internal class DelegatingStatement(
    val delegate: SqlStatement,
) : SqlStatement {
    override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)

    override fun bindDouble(index: Int, value: Double) = delegate.bindDouble(index, value)

    override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)

    override fun bindText(index: Int, value: String) = delegate.bindText(index, value)

    override fun bindNull(index: Int) = delegate.bindNull(index)

    override fun getColumnCount(): Int = delegate.getColumnCount()

    override fun getColumnName(index: Int): String = delegate.getColumnName(index)

    override fun getColumnText(index: Int): String = delegate.getColumnText(index)

    override fun getDouble(index: Int): Double = delegate.getDouble(index)

    override fun getLong(index: Int): Long = delegate.getLong(index)

    override fun isNull(index: Int): Boolean = delegate.isNull(index)

    override fun step(): Boolean = delegate.step()

    override fun reset() = delegate.reset()

    /**
     * Close is reset followed by release, while this wrapper's release() forwards release alone
     * without a reset, so a caller wanting the statement returned to its initial state before
     * release must use close.
     */
    override fun close() {
        delegate.reset()
        delegate.release()
    }

    override fun hasRow(): Boolean = delegate.hasRow()

    override fun release() = delegate.release()
}
