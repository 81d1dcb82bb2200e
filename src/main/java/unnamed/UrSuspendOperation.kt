package unnamed

/**
 * Suspends on the articles repository's fetch with three null arguments, returning its result.
 */
class UrSuspendOperation(private val articlesRepository: ArticlesRepository) {
    suspend fun resume(): Any? = articlesRepository.fetch(null,null,null,)
}
