/*
 * Wraps an ArticleConverter and exposes it typed as an ArticlesRepository.
 */
package unnamed

class ArticlesRepositoryHolder(articlesRepository: ArticleConverter) {
    val articlesRepository: ArticlesRepository = articlesRepository
}
