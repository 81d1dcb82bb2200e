/*
 * Invoking this binds the ignore-case flag, key and value into the QueryBinder at positions 0, 1
 * and 2.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class BindStatementAction(
    val key: String?,
    val value: String?,
    val ignoreCase: Boolean
) : Lambda<Unit>(1), Function1<QueryBinder, Unit> {

    override fun invoke(binder: QueryBinder) {
        binder.bindBoolean(0, this.ignoreCase)
        binder.bindString(1, this.key)
        binder.bindString(2, this.value)
    }
}
