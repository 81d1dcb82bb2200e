/*
 * Keeps the given ArticlesRepository and exposes it as an ArticlesDataSource.
 */
package unnamed

class RepositoryHolder2(repository: ArticlesRepository) {
    val repository: ArticlesDataSource = repository
}
