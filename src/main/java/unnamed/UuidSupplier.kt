/*
 * Stateless supplier returning a new random version-4 UUID string on each call.
 */
package unnamed

import java.util.UUID

object UuidSupplier : () -> String {
    override fun invoke(): String = UUID.randomUUID().toString()
}
