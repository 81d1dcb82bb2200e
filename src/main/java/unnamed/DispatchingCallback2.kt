/*
 * Failure listener for a search task. It casts target to a ZMapsSearchView, so any other target
 * throws ClassCastException. It then replaces the view's suggestions with a single row holding its
 * no-results text and opens the drop-down.
 */
package unnamed

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.zoho.maps.zmaps_bean.searchbox.ZMapsSearchView
import java.util.ArrayList

/**
 * Unified facade wrapping multiple external callback mechanisms
 * into a single funnel point that delegates to the target method reference.
 */
class DispatchingCallback2(val target: Any, val kind: Int) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        val searchView = target as ZMapsSearchView
        val context = searchView.context

        if (exception is ApiException) {
            exception.statusCode
            exception.statusCode
            exception.localizedMessage
            // A one-element list means the drop-down shows exactly the no-results row, drawn with
            // noResultsRowLayout and tied back to searchView.
            val rows = ArrayList<Any?>()
            rows.add(searchView.noResultsText)
            searchView.setAdapter(SearchSuggestionAdapter(context, searchView.noResultsRowLayout, rows, searchView))
            searchView.showDropDown()
        } else {
            // Any other exception ends in the same one-row no-results display.
            exception.localizedMessage
            val rows = ArrayList<Any?>()
            rows.add(searchView.noResultsText)
            searchView.setAdapter(SearchSuggestionAdapter(context, searchView.noResultsRowLayout, rows, searchView))
            searchView.showDropDown()
        }
    }
}
