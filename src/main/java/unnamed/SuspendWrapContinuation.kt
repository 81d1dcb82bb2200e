package unnamed

/**
 * Holds only the owner; each resume calls searchFaqs with null arguments.
 */
internal class SuspendWrapContinuation(private val owner: FaqSearchService) {

    // Re-enters the owner's suspend call and hands back its boxed result.
    suspend fun invokeSuspend(): Any? {
        return owner.searchFaqs(null, null)
    }
}
