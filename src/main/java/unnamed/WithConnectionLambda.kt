/*
 * Wraps block in a coroutine lambda that reads the connection from the Ref only when it runs.
 */
package unnamed

import kotlin.jvm.internal.Ref

fun withConnectionBlock(
    block: suspend (ConnectionScope) -> Any?,
    connection: Ref.ObjectRef<Connection>
): suspend CoroutineScope.() -> Any? = {
    block(connection.element)
}
