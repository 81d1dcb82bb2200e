package unnamed

/**
 * Load state of a visitor's history screen, as its view model posts it.
 */
enum class VisitorHistoryItem {
    LOADING,
    LOAD_COMPLETED,
    NO_INTERNET_CACHED_DATA,
    NO_INTERNET_NO_DATA
}
