/*
 * Builds a new ArticleDepartmentsFetcher on each call from resourceDataLazy.value, which must be a
 * ResourceData or the cast throws.
 */
package unnamed

object SharedInstanceFactory : Function0<ArticleDepartmentsFetcher> {
    override fun invoke(): ArticleDepartmentsFetcher = ArticleDepartmentsFetcher(
        resourceDataLazy.value as ResourceData,
    )
}
