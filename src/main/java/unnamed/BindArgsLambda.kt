/*
 * Binds three string parameters to a statement in order: the adapter's encoded form at index 0,
 * then firstArg and secondArg.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class BindArgsLambda(
    val host: MeetingsMemberQueries,
    val adapter: MemberType,
    val firstArg: String,
    val secondArg: String,
) : Lambda<Unit>(1), (SqlStatement) -> Unit {
    override fun invoke(statement: SqlStatement) {
        // The cast throws ClassCastException unless the host's typeAdapter is a TypeColumnAdapter.
        statement.bindString(0, (host.queryListener.typeAdapter as TypeColumnAdapter).encode(adapter))
        statement.bindString(1, firstArg)
        statement.bindString(2, secondArg)
    }
}
