/*
 * Holds an articles repository, exposed to Java callers as a plain field.
 */
package unnamed

class ArticlesRepositoryHolder2(articlesRepository: AppDatabase) {
    @JvmField
    val articlesRepository: ArticlesRepository = articlesRepository
}
