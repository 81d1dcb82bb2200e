/*
 * Binds a nullable string to a statement parameter, using bindNull when it is absent.
 */
package unnamed

class SqlStringBinder(
    private val string: String?,
    private val index: Int
): (BindableStatement) -> Unit {

    override operator fun invoke(it: BindableStatement) {
        if (string == null) {
            // Parameters are 1-based, so index 0 binds the first placeholder.
            it.bindNull(index + 1)
        } else {
            it.bindString(index + 1, string)
        }
    }
}
