/*
 * Keeps the constructor's converter and exposes it as the articles repository.
 */
package unnamed

class ArticlesHolder(articlesRepository: ArticleConverter) {
    val articles: ArticlesRepository = articlesRepository
}
