/*
 * Filter for the suggestion adapter that ignores the query and returns every item as its string
 * form. Results are built in performFiltering and then published to the adapter. An empty result
 * invalidates the adapter; otherwise the adapter is told its data changed.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;

public final class SearchSuggestionFilter extends Filter {
    public final SearchSuggestionAdapter source;

    public SearchSuggestionFilter(SearchSuggestionAdapter searchSuggestionAdapter) {
        this.source = searchSuggestionAdapter;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        // Zero results invalidate the adapter instead of reporting a change.
        if (filterResults.count <= 0) {
            this.source.notifyDataSetInvalidated();
        } else {
            ArrayList arrayList = (ArrayList) filterResults.values;
            this.source.notifyDataSetChanged();
        }
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        // The constraint is never read, so every call yields all items; e.g. three items give a
        // count of 3.
        ArrayList arrayList = new ArrayList();
        for (Object item : this.source.items) {
            arrayList.add(item.toString());
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        filterResults.values = arrayList;
        filterResults.count = arrayList.size();
        return filterResults;
    }
}
