package unnamed

// Cleanup action recorded for a migration that was applied.
class CleanUpStep(private val migration: Migration) {
    /**
     * Callers run this only after the migration transaction has returned.
     */
    suspend operator fun invoke() {
        migration.cleanUp()
    }
}
