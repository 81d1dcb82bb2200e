/*
 * Callback pair: a JSON object on success, or an error object.
 */
package unnamed;

import org.json.JSONObject;

public interface SearchResultListener {
    void onSearchResult(JSONObject result);

    void onSearchError(SearchError error);
}
