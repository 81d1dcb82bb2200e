/*
 * Binds sql at index 0, then shifts each argument up by one, so two args land at 1 and 2.
 */
package unnamed

internal class StringArgsBinder(val sql: String, val args: Collection<String?>): Function1<SqlStatement, Unit> {
    override fun invoke(st: SqlStatement) {
        st.bindString(0, sql)
        args.forEachIndexed { index: Int, arg: String? ->
            st.bindString(index + 1, arg)
        }
    }
}
