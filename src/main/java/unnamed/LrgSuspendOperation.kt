package unnamed

/**
 * Suspends on the visitor repository's getEmailDraft with a null argument, returning its result.
 */
class LrgSuspendOperation(private val visitorRepositoryImpl: VisitorRepositoryImpl) {
    suspend fun resume(): Any? = visitorRepositoryImpl.getEmailDraft(null)
}
