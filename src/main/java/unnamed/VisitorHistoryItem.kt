package unnamed

/**
 * View state of the visitor history screens, as their view models post it: the list screen uses
 * LOADING, LOAD_COMPLETED, RETRY, EMPTY and SEARCH_EMPTY, a visitor's history LOADING,
 * LOAD_COMPLETED and the two NO_INTERNET states.
 */
enum class VisitorHistoryItem {
    LOADING,
    LOAD_COMPLETED,
    NO_INTERNET_CACHED_DATA,
    NO_INTERNET_NO_DATA,
    RETRY,
    EMPTY,
    SEARCH_EMPTY
}
