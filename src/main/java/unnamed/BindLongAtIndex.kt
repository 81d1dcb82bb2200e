/*
 * Binds a nullable Long to a statement, shifting the zero-based index to a one-based position;
 * null binds NULL.
 */
package unnamed

class BindLongAtIndex(
    private val value: Long?,
    private val index: Int
) : (BindableStatement) -> Unit {
    
    override fun invoke(statement: BindableStatement) {
        if (value == null) {
            statement.bindNull(index + 1)
        } else {
            statement.bindLong(index + 1, value)
        }
    }
}
