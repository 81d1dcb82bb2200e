package unnamed

class CaseInsensitiveMatchFlow(val `$this_unsafeFlow`: v46<Set<String?>>, val `$this_search`: Array<out String?>) : v46<Set<String?>> {
    override suspend fun emit(value: Set<String?>) {
        // Collects every searched string that matches one of the emitted values, ignoring case
        val intersection = buildSet {
            // The set keeps the search-side spelling and adds each search string at most once.
            for (local in `$this_search`) {
                for (tag in value) {
                    if (npe.F(local, tag, true)) add(local)
                } }
        }
        // When nothing matches, nothing is emitted, rather than an empty or null set.
        val result = intersection.ifEmpty { null } ?: return
        `$this_unsafeFlow`.emit(result)
    }
}
