/*
 * Function object that returns a new random UUID from UUID.randomUUID on every call.
 */
package unnamed

import java.util.UUID

object RandomUuidFactory : () -> UUID {override fun invoke(): UUID = UUID.randomUUID()}
