package unnamed;

/**
 * A failed maps search, as handed to SearchResultListener.onSearchError.
 */
public class SearchError {
}
