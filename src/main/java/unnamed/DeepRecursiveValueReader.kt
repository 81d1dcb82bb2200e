/*
 * Dispatches on the lexer's peeked token code to the matching reader and fails on any code not
 * listed.
 */
package unnamed

import kotlin.DeepRecursiveScope

class DeepRecursiveValueReader(private val outer: JsonTreeParser) {
    suspend fun read(scope: DeepRecursiveScope<Unit, JsonPrimitive2>): JsonPrimitive2 = when (outer.lexer.peekToken()) {
        1.toByte() -> outer.readPrimitive(true)
        0.toByte() -> outer.readPrimitive(false)
        // Only objects receive the deep-recursive scope, so nested objects recurse through it
        // rather than through the thread stack.
        6.toByte() -> outer.readObject(scope)
        8.toByte() -> outer.readArray()
        else -> outer.lexer.fail(
            "Can't begin reading element, unexpected token"
        )
    }
}
