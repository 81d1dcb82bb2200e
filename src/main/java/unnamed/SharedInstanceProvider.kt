/*
 * Supplies the ArticlesRepository returned by the companion getInstance on each call.
 */
package unnamed

object SharedInstanceProvider : () -> ArticlesRepository {

    override operator fun invoke(): ArticlesRepository = ArticlesRepository.Companion.getInstance()
}
