package unnamed

// Passes the data through every migration that should run and records the cleanup of each one applied.
class MigrationCollector(private val migrations: List<Migration>, private val cleanUps: MutableList<CleanUpStep>) : suspend (Any?) -> Any? {
    override suspend fun invoke(startingData: Any?): Any? {
        var data = startingData
        migrations.forEach {
            // Each check sees the output of earlier migrations. The cleanup is recorded before
            // migrate, so it is kept even if migrate throws.
            if (it.shouldMigrate(data)) {
                cleanUps.add(CleanUpStep(it))
                data = it.migrate(data)
            }
        }
        return data
    }
}
