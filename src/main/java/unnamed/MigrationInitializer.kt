/*
 * Suspend initializer that runs its fixed migration list against the given scope through the
 * factory's runner.
 */
package unnamed

class MigrationInitializer(private val migrations: List<Migration>) : suspend (MigrationScope) -> Unit {
    override suspend fun invoke(scope: MigrationScope) {
        MigrationFactory.runner.runMigrations(migrations, scope)
    }
}
