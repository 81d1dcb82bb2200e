/*
 * A z3d subclass that only forwards its version and two hash strings to the z3d constructor. All
 * seven of its overrides, a through g, throw IllegalStateException. Any call to one of them on
 * this object fails.
 */
package unnamed

class NoOpMigrationCallback(
    version: Int,
    identityHash: String,
    legacyHash: String
) : z3d(version, identityHash, legacyHash) {

    override fun a(connection: z6d) {
        throw IllegalStateException("NOP delegate should never be called")
    }

    override fun b(connection: z6d) {
        throw IllegalStateException("NOP delegate should never be called")
    }

    override fun c(connection: z6d){
        throw IllegalStateException("NOP delegate should never be called")
    }

    override fun d(connection: z6d) {
        throw IllegalStateException("NOP delegate should never be called")
    }

    override fun e(connection: z6d) {
        throw IllegalStateException("NOP delegate should never be called")
    }
    override fun f(connection: z6d) {
        throw IllegalStateException("NOP delegate should never be called")
    }

    /**
     * g declares a SchemaValidationResult result but never produces one, because it throws like
     * the rest.
     */
    override fun g(connection: z6d): SchemaValidationResult {
        throw IllegalStateException("NOP delegate should never be called")
    }
}
