/*
 * Builds a new DatabaseProvider on each call. Forces the lazy resource value and casts it to
 * AppDatabase.
 */
package unnamed

object DefaultProviderLambda : Function0<DatabaseProvider> {
    override fun invoke(): DatabaseProvider {
        return DatabaseProvider(
            ResourceDepartmentsKt.resourceDataLazy.value as AppDatabase
        )
    }
}
