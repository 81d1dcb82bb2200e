/*
 * Binds a nullable Boolean as NULL or 1/0 at position index + 1.
 */
package unnamed

class BindBooleanArgument(
    private val flag: Boolean?,
    private val index: Int,
) : (BindableStatement) -> Unit {
    override fun invoke(stmt: BindableStatement) = when (flag) {
        null -> stmt.bindNull(index + 1)
        else -> stmt.bindLong(index + 1, if (flag) 1L else 0L)
    }
}
