package unnamed

class MigrationRunner {

    // Applies the migrations through the transactor, then runs the cleanups of the migrations that were applied.
    suspend fun runMigrations(migrations: List<Migration>, db: MigrationScope) {
        val cleanups = mutableListOf<CleanUpStep>()
        val collector = MigrationCollector(migrations, cleanups)

        (db as MigrationTransactor).transact(collector)

        // Run cleanup actions and throw the first exception, but suppress others.
        var firstError: Throwable? = null
        // Every recorded cleanup runs in the order its migration was applied, even after an
        // earlier one fails. If the transaction threw, none run.
        for (step in cleanups) {
            try {
                step()
            } catch (e: Throwable) {
                if (firstError == null) {
                    firstError = e
                } else {
                    firstError.addSuppressed(e)
                }
            }
        }

        if (firstError != null) {
            throw firstError
        }
    }

    fun getInitializer(migrations: List<Migration>): suspend (MigrationScope) -> Unit {
        return MigrationInitializer(migrations)
    }
}
