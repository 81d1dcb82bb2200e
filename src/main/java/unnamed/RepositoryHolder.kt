/*
 * Exposes the given ArticlesRepository under the BaseRepository type and holds nothing else.
 */
package unnamed

class RepositoryHolder(
    repository: ArticlesRepository
) {
    val repository: BaseRepository = repository
}
